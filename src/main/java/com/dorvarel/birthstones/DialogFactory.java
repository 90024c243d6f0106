/*
 * Builds the About dialog that ActionBarHelper opens as dialog 0. It reads the installed version
 * name and formats it into the about text, under the app-name title, with a single OK button.
 */
package com.dorvarel.birthstones;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageManager;

/** Builds the pages' dialogs. */
public final class DialogFactory {

  private DialogFactory() {
  }

  /** Dialog 0: the About dialog. */
  static Dialog createDialog(Activity activity) {
    String version;
    try {
      // The app looks up its own package, so this lookup is expected to succeed; if it throws, the
      // error is rethrown unchecked rather than shown without a version.
      version = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
    } catch (PackageManager.NameNotFoundException e) {
      throw new IllegalStateException(e);
    }
    return new AlertDialog.Builder(activity)
        .setTitle(R.string.app_name)
        .setMessage(activity.getString(R.string.about_text, version))
        .setPositiveButton(android.R.string.ok, null)
        .create();
  }
}
