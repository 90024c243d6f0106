package com.dorvarel.birthstones;

import android.app.Activity;
import android.widget.LinearLayout;

/**
 * Lifecycle hooks of the pages. This app runs no ad service and every page passes
 * AdPlacement.NONE, so no ad view is added and the hooks have nothing to do.
 */
public final class LifecycleHelper {

  private LifecycleHelper() {
  }

  /**
   * The layout is left unchanged for every placement.
   */
  static void setupAds(Activity activity, LinearLayout layout, AdPlacement placement) {
  }

  static void onStart(Activity activity) {
  }

  static void onResume(Activity activity) {
  }

  static void onPause(Activity activity) {
  }

  static void onStop(Activity activity) {
  }

  static void onDestroy(Activity activity) {
  }

  /**
   * This returns nothing, so it can never consume or cancel a back press.
   */
  static void onBackPressed(Activity activity) {
  }
}
