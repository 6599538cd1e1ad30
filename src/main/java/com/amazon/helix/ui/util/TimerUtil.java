package com.amazon.helix.ui.util;

import android.content.SharedPreferences;
import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.amazon.helix.R;
import com.amazon.helix.constants.AlertType;
import com.amazon.helix.ui.activity.HelixActivity;
import com.amazon.helix.ui.events.TimerEvent;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import lombok.NonNull;

import org.apache.commons.lang3.time.DurationFormatUtils;
import org.greenrobot.eventbus.EventBus;

import timber.log.Timber;

/**
 * Timer util class that has methods to generate alerts and manage the timer needed for those alerts.
 */
public final class TimerUtil {

	/**
	 * One-second ticks match the seconds resolution of TIMER_FORMAT_STRING.
	 */
	private static final long COUNTDOWN_INTERVAL = 1000;

	/**
	 * DurationFormatUtils pattern. With no hour token, minutes are not capped at 59, so 90 minutes
	 * shows "90 : 00".
	 */
	private static final String TIMER_FORMAT_STRING = "mm : ss";

	private static final String TIMER_COMPLETION_STRING = "00 : 00";

	/**
	 * Shared by all callers and keyed by AlertType. It holds at most one live timer per type.
	 */
	private static final Map<AlertType, CountDownTimer> timers = new HashMap<>();

	/**
	 * Private constructor so nobody can initiate util class.
	 */
	private TimerUtil() {
	}

	/**
	 * Get the formatted string for any given time in milliseconds.
	 *
	 * @param timeInMillis the time in milliseconds
	 * @param format the format to build the string in
	 * @return a formatted string
	 */
	public static String getTimerString(final long timeInMillis, final String format) {
		return DurationFormatUtils.formatDuration(timeInMillis, format);
	}

	/**
	 * Get number of milliseconds remaining from the current date and time until the target time.
	 *
	 * @param targetTime of the alert
	 * @return the number of milliseconds left before the target time is reached
	 */
	public static long getTimerMillis(@NonNull final Date targetTime) {
		if (targetTime == null) {
			throw new IllegalArgumentException("targetDate is null");
		}

		// Clamped so a target already in the past yields 0, never a negative duration. A target
		// 5,000 ms ahead gives 5000.
		return Math.max(0, targetTime.getTime() - System.currentTimeMillis());
	}

	/**
	 * Get number of milliseconds remaining from the current date and time until the target time.
	 *
	 * @param targetTimeMillis of the alert
	 * @return the number of milliseconds left before the target time is reached
	 */
	public static long getTimerMillis(final long targetTimeMillis) {
		return Math.max(0, targetTimeMillis - System.currentTimeMillis());
	}

	/**
	 * Create a countdown timer to be displayed with formatting on the screen.
	 *
	 * @param timerInMillis the duration of the timer
	 * @param timerText the view to display the timer on
	 * @param eventBus the event bus used for delivery events
	 * @param alertType the type of alert the timer belongs to
	 * @return a count down timer object to be managed
	 */
	public static CountDownTimer createTimer(final long timerInMillis,
											 final TextView timerText,
											 final EventBus eventBus,
											 final AlertType alertType) {

		// Cancels the earlier timer of the same type so only one counts down per alert. With a
		// null alertType nothing is cancelled, but the new timer is still stored under the null
		// key.
		if (alertType != null && timers.containsKey(alertType) && timers.get(alertType) != null) {
			timers.get(alertType).cancel();
		}
		// The timer is returned unstarted; the caller must call start().
		final CountDownTimer timer = new CountDownTimer(timerInMillis, COUNTDOWN_INTERVAL) {
			@Override
			public void onTick(long millisUntilFinished) {
				// 65,000 ms remaining shows "01 : 05".
				timerText.setText(getTimerString(millisUntilFinished, TIMER_FORMAT_STRING));
			}

			@Override
			public void onFinish() {
				// Set explicitly because the last onTick need not land on exactly zero.
				timerText.setText(TIMER_COMPLETION_STRING);
				if (eventBus != null) {
					eventBus.post(new TimerEvent(null, alertType, TimerEvent.TimerEventType.COMPLETION));
				}
				// Clears the slot so a later createTimer for this type has nothing to cancel.
				timers.remove(alertType);
			}
		};

		timers.put(alertType, timer);

		return timer;
	}

	/**
	 * Check if a timer has been estimated for this alertType and the timer is running.
	 *
	 * @param preferences the application shared preferences
	 * @param alertType the type of alert whose timer needs to be checked
	 * @return true, if a timer exists for the alert and targetTime is greater than startTime
	 */
	public static boolean isTimerActive(@NonNull final SharedPreferences preferences,
										@NonNull final AlertType alertType) {
		if (preferences == null) {
			throw new IllegalArgumentException("sharedPreferences is null");
		}

		if (alertType == null) {
			throw new IllegalArgumentException("alertType is null");
		}

		final long startTime = getTimerStartTimestamp(preferences, alertType);

		// startTime > 0 is checked first, so an unsupported type (start 0) never reaches the
		// target lookup. Both values default to 0, so a missing start or target reads as inactive.
		return startTime > 0 && startTime < preferences.getLong(getTimerTargetPreferenceKey(alertType), 0);
	}

	/**
	 * Get the timer's start timestamp from shared preference.
	 * @param preferences the application shared preferences
	 * @param alertType the type of alert whose start timestamp needs to be checked
	 * @return the timestamp timer is started
	 */
	public static long getTimerStartTimestamp(final SharedPreferences preferences, @NonNull final AlertType alertType) {
		if (alertType == null) {
			throw new IllegalArgumentException("alertType is null");
		}

		final String timerPreferenceKey = getTimerStartPreferenceKey(alertType);

		// Only EXPIRED_PACKAGE_SCAN and PENDING_DELIVERY_SCAN have keys. Any other type is logged
		// and reads as 0.
		if (timerPreferenceKey == null) {
			Timber.e("Alert Type : %s not supported", alertType.name());
			return 0L;
		}
		return preferences.getLong(timerPreferenceKey, 0);
	}

	/**
	 * Check whether the target time stored for the alert has not been reached yet.
	 *
	 * @param preferences the application shared preferences
	 * @param alertType the type of alert whose remind later timer needs to be checked
	 * @return true, if no target time is stored or the current time is before it
	 */
	public static boolean isWithinTimeLimit(@NonNull final SharedPreferences preferences, final AlertType alertType) {
		if (preferences == null) {
			throw new IllegalArgumentException("sharedPreferences is null");
		}

		final Date targetTime = getTimerTargetTime(preferences, alertType);

		//Timer is not active for current alert
		if (targetTime == null) {
			return true;
		}

		// Strict comparison: at exactly the target millisecond this returns false.
		return System.currentTimeMillis() < targetTime.getTime();
	}

	/**
	 * Get the targettime for the timer from shared preference.
	 * @param preferences the application shared preferences
	 * @param alertType the type of alert whose end timestamp needs to be checked
	 * @return the target time of the timer, or null if none is stored
	 */
	public static Date getTimerTargetTime(@NonNull final SharedPreferences preferences, final AlertType alertType) {
		if (preferences == null) {
			throw new IllegalArgumentException("sharedPreferences is null");
		}

		final String timerPreferenceKey = getTimerTargetPreferenceKey(alertType);

		if (timerPreferenceKey == null) {
			Timber.e("Alert Type : %s not supported", alertType.name());
			return null;
		}

		final long timeInMillis = preferences.getLong(timerPreferenceKey, 0);

		// 0 doubles as the "not stored" default, so a stored 0 also reads as no target.
		if (timeInMillis == 0L) {
			return null;
		}

		return new Date(timeInMillis);
	}

	@Nullable
	public static String getTimerStartPreferenceKey(final AlertType alertType) {
		String timerPreferenceKey = null;

		// The four key methods must stay in step. A newly supported AlertType needs a branch in
		// each, otherwise that lookup returns null.
		if (alertType == AlertType.EXPIRED_PACKAGE_SCAN) {
			timerPreferenceKey = "ScanExpiredPackagesAlertTimerStartTimestamp";
		} else if (alertType == AlertType.PENDING_DELIVERY_SCAN) {
			timerPreferenceKey = "PendingScanAlertTimerStartTimestamp";
		}

		return timerPreferenceKey;
	}

	@Nullable
	public static String getTimerTargetPreferenceKey(final AlertType alertType) {
		String timerPreferenceKey = null;

		if (alertType == AlertType.EXPIRED_PACKAGE_SCAN) {
			timerPreferenceKey = "ScanExpiredPackagesAlertTimerTargetTimestamp";
		} else if (alertType == AlertType.PENDING_DELIVERY_SCAN) {
			timerPreferenceKey = "PendingScanAlertTimerTargetTimestamp";
		}

		return timerPreferenceKey;
	}

	@Nullable
	public static String getRemindLaterTimestampPreferenceKey(final AlertType alertType) {
		String remindLaterTimestampSharedPreferenceKey = null;

		if (alertType == AlertType.EXPIRED_PACKAGE_SCAN) {
			remindLaterTimestampSharedPreferenceKey = "ScanExpiredPackagesAlertRemindLaterTimeStamp";
		} else if (alertType == AlertType.PENDING_DELIVERY_SCAN) {
			remindLaterTimestampSharedPreferenceKey = "PendingScanAlertRemindLaterTimeStamp";
		}

		return remindLaterTimestampSharedPreferenceKey;
	}

	@Nullable
	public static String getRemindLaterCountPreferenceKey(final AlertType alertType) {
		String remindLaterCountSharedPreferenceKey = null;

		if (alertType == AlertType.EXPIRED_PACKAGE_SCAN) {
			remindLaterCountSharedPreferenceKey = "ScanExpiredPackagesAlertRemindLaterCount";
		} else if (alertType == AlertType.PENDING_DELIVERY_SCAN) {
			remindLaterCountSharedPreferenceKey = "PendingScanAlertRemindLaterCount";
		}

		return remindLaterCountSharedPreferenceKey;
	}

	/**
	 * Create string for timer for alert dialog notification.
	 *
	 * @param activity the helix activity
	 * @param millisUntilFinished the timer duration in milliseconds.
	 * @return string for display on dialog
	 */
	public static String getDisplayTime(final HelixActivity activity, final long millisUntilFinished) {
		// Seconds are truncated. 90 min 59 s (5,459,000 ms) gives hours 1 and mins 30.
		int mins = (int) ((millisUntilFinished / (1000 * 60)) % 60);
		// The % 24 drops whole days, so 25 hours shows as 1 hour.
		int hours = (int) ((millisUntilFinished / (1000 * 60 * 60)) % 24);

		String time;

		if (hours == 0) {
			//show just minutes
			time = activity.getString(R.string.minutes, mins);
		} else {
			String minutesText = "";
			// Zero minutes are left out when hours are shown, so exactly 2 hours shows only the
			// hours text.
			if (mins != 0) {
				minutesText = String.format(" : %s", activity.getString(R.string.minutes, mins));
			}
			// The first hours picks the plural form and the second fills its format argument.
			time = String.format("%s%s", activity.getResources().getQuantityString(R.plurals.hours, hours, hours),
					minutesText);
		}
		return time;

	}

}
