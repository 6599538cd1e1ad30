/*
 * Picks the activity's screen orientation from the device model: user-landscape on one named
 * model, user-portrait on every other.
 */
package com.amazon.helix.util;

import android.content.pm.ActivityInfo;
import android.os.Build;

public final class ViewUtils {

  private static final String PAYPOINT_DEVICE_MODEL = "Paypoint-T3";

  /**
   * Throws so the class cannot be instantiated, even by reflection.
   */
  private ViewUtils() {
    throw new UnsupportedOperationException(
        "This is a utility class and cannot be instantiated");
  }

  public static int getScreenOrientation() {
    return Build.MODEL.equals(PAYPOINT_DEVICE_MODEL) ?
        ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_USER_PORTRAIT;
  }

}
