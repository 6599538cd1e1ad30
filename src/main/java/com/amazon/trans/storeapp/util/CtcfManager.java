package com.amazon.trans.storeapp.util;

import android.text.TextUtils;

/**
 * Utility class to manage CTCF time
 * 
 */

public class CtcfManager {

	/**
	 * Created lazily on the first getInstance call. After that, every caller shares this one
	 * instance.
	 */
	private static CtcfManager instance;
	private String activeTransition;
	private  String destinationActivityForActiveTransition;
	private final String TAG = this.getClass().getSimpleName();
	private static final String joiner = "-";

	private CtcfManager() {

	}

	private static synchronized void init() {
		instance = new CtcfManager();
	}

	public static CtcfManager getInstance() {
		if (instance == null) {
			init();
		}
		return instance;
	}

	/**
	 * Start the ctcf timer for a new transition between source and destination activity
	 * 
	 * @param sourceName
	 * @param destinationActivity
	 */
	public void startFeatureCounter(String sourceName, String destinationActivity) {
		// At most one transition is tracked. Starting a new one replaces the active one, which is
		// only logged.
		if (activeTransition != null) {
			LogUtils.e(TAG, "Timer still active for transition: " + activeTransition
					+ ", removing this timer.");
		}
		// Key is source, a dash, then destination, e.g. "A" and "B" give "A-B".
		activeTransition = sourceName + joiner + destinationActivity;
		destinationActivityForActiveTransition = destinationActivity;
		LogUtils.d(TAG, "starting Timer for transition: " + activeTransition);
	}

	/**
	 * Stop the ctcf timer for the active transition when its destination activity is reached
	 * 
	 * @param activityName
	 */
	public void stopFeatureCounter(String activityName) {
		// An empty name or no active transition logs an error and leaves the state unchanged.
		if (TextUtils.isEmpty(activityName) || TextUtils.isEmpty(destinationActivityForActiveTransition) || (activeTransition == null)) {
			LogUtils.e(TAG, "Error while stopping timer.");
		} else if (destinationActivityForActiveTransition.equals(activityName)) {
			LogUtils.d(TAG, "stopping Timer for transition: " + activeTransition);
			activeTransition = null;
			destinationActivityForActiveTransition = null;
		} else {
			LogUtils.e(TAG, "Could not stop timer. Expected activity name=" + destinationActivityForActiveTransition + " actual activity name received= " + activityName);
		}
	}

}
