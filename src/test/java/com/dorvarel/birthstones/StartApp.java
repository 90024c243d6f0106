/*
 * Runs the app's launcher activity once under Robolectric, as a JUnit run started from main. It
 * prints the page title, each section-list entry with the selected one starred, and the URL the
 * WebView last loaded.
 */
package com.dorvarel.birthstones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the app as Android would, under Robolectric, and prints what its first screen shows. Not a test. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

  public static void main(String[] args) {
    // The exit code is 0 only if the run succeeds. For example, it is 1 when no Spinner is shown,
    // because shown then returns null and the loop throws.
    System.exit(JUnitCore.runClasses(StartApp.class).wasSuccessful() ? 0 : 1);
  }

  @Test
  public void start() throws ClassNotFoundException {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    // The manifest's launch intent names the class, so this follows whichever activity is marked
    // as the launcher rather than a fixed one.
    Class<? extends Activity> launcher =
        Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
    Activity page = Robolectric.buildActivity(launcher, launch).setup().get();
    System.out.println("Page: " + page.getTitle());
    Spinner sections = PagesTest.shown(page.getWindow().getDecorView(), Spinner.class);
    for (int i = 0; i < sections.getCount(); i++) {
      // The entry the spinner has selected gets an asterisk; the others are indented to line up
      // with it.
      System.out.println((i == sections.getSelectedItemPosition() ? "  * " : "    ") + sections.getItemAtPosition(i));
    }
    System.out.println("WebView: " + shadowOf((WebView) page.findViewById(R.id.webView1)).getLastLoadedUrl());
  }
}
