package com.dorvarel.birthstones;

import android.app.Activity;

/** Analytics set-up of the pages. This app runs no analytics service, so there is nothing to start. */
public final class AnalyticsHelper {

  private AnalyticsHelper() {
  }

  /**
   * This does nothing, so calling it once, repeatedly or never makes no difference.
   */
  static void init(Activity activity) {
  }
}
