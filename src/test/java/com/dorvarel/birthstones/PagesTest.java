/*
 * Drives the three section pages under Robolectric and checks their behaviour end to end. It
 * covers the launch target and section list, which asset page each opens, how a path extra stays
 * inside the page's own asset folder, state restore, switching sections, refresh and progress,
 * back, About, link and download hand-off, and the bar's display options. The helper open builds a
 * page that has been created, started and resumed, and web reaches the shadow of its WebView. The
 * helper shown finds the first visible view of a type, which is how the section Spinner and the
 * progress spinner are found.
 */
package com.dorvarel.birthstones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.Spinner;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class PagesTest {

  /**
   * The tests pass the path to load inside the page's asset folder under this extra key; open sets
   * it only when a path is given.
   */
  private static final String PAGE = "com.dorvarel.birthstones.NAVIGATION_PAGE";

  private static <T extends Activity> T open(Class<T> page, String extra) {
    Intent intent = new Intent(RuntimeEnvironment.getApplication(), page);
    if (extra != null) {
      intent.putExtra(PAGE, extra);
    }
    // setup runs create, start and resume with this explicit intent, so the page sees the extra as
    // if it had been launched with it.
    return Robolectric.buildActivity(page, intent).setup().get();
  }

  private static ShadowWebView web(Activity page) {
    return shadowOf((WebView) page.findViewById(R.id.webView1));
  }

  /** The first view of the given type shown in the tree, or null. */
  static <T extends View> T shown(View view, Class<T> type) {
    // The search is depth first, over children in order; a matching view that is hidden is passed
    // over. On a view that is not a group, the loop below does not run, and null is returned.
    if (type.isInstance(view) && view.isShown()) {
      return type.cast(view);
    }
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      T found = shown(((ViewGroup) view).getChildAt(i), type);
      if (found != null) {
        return found;
      }
    }
    return null;
  }

  @Test
  public void startOpensFirstPageWithSectionList() {
    Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
        .getLaunchIntentForPackage("com.dorvarel.birthstones");
    // The launcher is taken from the manifest's launch intent, so this checks which page the app
    // really opens first.
    assertEquals(Website74428.class.getName(), launch.getComponent().getClassName());
    Website74428 first = Robolectric.buildActivity(Website74428.class, launch).setup().get();
    assertEquals("file:///android_asset/Website74428/index.html", web(first).getLastLoadedUrl());
    ActionBar bar = first.getSupportActionBar();
    assertEquals(ActionBar.NAVIGATION_MODE_LIST, bar.getNavigationMode());
    assertEquals(0, bar.getSelectedNavigationIndex());
    // The bar's list navigation shows as a Spinner in the decor view. Its labels are the sections'
    // manifest labels, as SectionList loads them, in PAGES order.
    Spinner sections = shown(first.getWindow().getDecorView(), Spinner.class);
    assertEquals(3, sections.getCount());
    assertEquals("Birthstones by Month", sections.getItemAtPosition(0).toString());
    assertEquals("Stone Meanings", sections.getItemAtPosition(2).toString());
  }

  @Test
  public void eachPageOpensItsDefaultContent() {
    assertEquals("file:///android_asset/Website74428/index.html", web(open(Website74428.class, null)).getLastLoadedUrl());
    assertEquals("file:///android_asset/Website74430/index.html", web(open(Website74430.class, null)).getLastLoadedUrl());
    assertEquals("file:///android_asset/Website74433/index.html", web(open(Website74433.class, null)).getLastLoadedUrl());
  }

  @Test
  public void navigationExtraOpensAssetPageButNoParentSegment() {
    assertEquals("file:///android_asset/Website74428/garnet.html",
        web(open(Website74428.class, "/garnet.html")).getLastLoadedUrl());
    assertEquals("file:///android_asset/Website74433/ruby.html",
        web(open(Website74433.class, "/ruby.html")).getLastLoadedUrl());
    // Each path tries to leave the folder: by a literal parent segment, a percent-encoded one, or
    // backslashes. Each must fall back to the page's default index.html.
    for (String escape : new String[] {"/../Website74428/index.html", "/%2E%2E/x.html", "\\..\\x.html"}) {
      assertEquals(escape, "file:///android_asset/Website74433/index.html",
          web(open(Website74433.class, escape)).getLastLoadedUrl());
    }
  }

  @Test
  public void recreationRestoresHistoryInsteadOfDefault() {
    ActivityController<Website74430> controller = Robolectric.buildActivity(Website74430.class).setup();
    // This only records a history entry in the shadow, without loading it. The page rebuilt from
    // the saved bundle must end on cleaning.html, not its default page.
    web(controller.get()).pushEntryToHistory("file:///android_asset/Website74430/cleaning.html");
    Bundle saved = new Bundle();
    controller.saveInstanceState(saved);
    Website74430 again = Robolectric.buildActivity(Website74430.class).setup(saved).get();
    assertEquals("file:///android_asset/Website74430/cleaning.html", web(again).getLastLoadedUrl());
  }

  @Test
  public void sectionListOpensOtherPageAndClosesCurrent() {
    Website74430 page = open(Website74430.class, null);
    assertEquals(1, page.getSupportActionBar().getSelectedNavigationIndex());
    // Opening the page selects its own entry, index 1. The navigation call for that entry returns
    // early, so nothing is started and the page stays open.
    assertNull(shadowOf(page).getNextStartedActivity());
    assertFalse(page.isFinishing());

    page.getSupportActionBar().setSelectedNavigationItem(2);
    // Idling the main looper lets queued selection callbacks run before the checks.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(Website74433.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    assertTrue(page.isFinishing());
  }

  @Test
  public void refreshReloadsAndProgressSwapsSpinner() {
    Website74433 page = open(Website74433.class, null);
    // One click on refresh must cause exactly one reload.
    shadowOf(page).clickMenuItem(R.id.refresh);
    assertEquals(1, web(page).getReloadInvocations());

    View decor = page.getWindow().getDecorView();
    // Progress 40 is below 100, so ChromeClient sets showProgress and shows the spinner. At 100
    // both are reversed and no ProgressBar is shown.
    web(page).getWebChromeClient().onProgressChanged(page.webView, 40);
    assertTrue(page.showProgress);
    assertNotNull(shown(decor, ProgressBar.class));
    web(page).getWebChromeClient().onProgressChanged(page.webView, 100);
    assertFalse(page.showProgress);
    assertNull(shown(decor, ProgressBar.class));
  }

  @Test
  public void backWalksHistoryThenLeaves() {
    Website74428 page = open(Website74428.class, null);
    // With two entries, the first back press can go back. It goes back once and keeps the page
    // open.
    web(page).pushEntryToHistory("file:///android_asset/Website74428/index.html");
    web(page).pushEntryToHistory("file:///android_asset/Website74428/garnet.html");
    page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    assertEquals(1, web(page).getGoBackInvocations());
    assertFalse(page.isFinishing());

    page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    page.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    // With one entry left there is nothing to go back to. The go-back count stays at 1, and the
    // press finishes the page instead.
    assertEquals(1, web(page).getGoBackInvocations());
    assertTrue(page.isFinishing());
  }

  @Test
  public void aboutShowsDialogWithAppName() {
    Website74430 page = open(Website74430.class, null);
    // Clicking about makes handleOptionsItem call showDialog(0). The title must be the app name
    // and the message must include the version name, checked here against 1.0.
    shadowOf(page).clickMenuItem(R.id.about);
    AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
    assertTrue(dialog.isShowing());
    assertEquals("Birthstones", shadowOf(dialog).getTitle().toString());
    assertTrue(shadowOf(dialog).getMessage().toString().contains("1.0"));
  }

  @Test
  public void webLinksStayOtherLinksGoOut() {
    Website74428 page = open(Website74428.class, null);
    // An https link stays in the WebView, so the call returns false. A mailto link is handed out
    // as an ACTION_VIEW intent, so it returns true.
    assertFalse(web(page).getWebViewClient().shouldOverrideUrlLoading(page.webView, "https://example.org/gems"));
    assertTrue(web(page).getWebViewClient().shouldOverrideUrlLoading(page.webView, "mailto:gems@example.org"));
    Intent out = shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, out.getAction());
    assertEquals("mailto:gems@example.org", out.getDataString());

    // With activity checks on, Robolectric throws ActivityNotFoundException for an intent that no
    // registered activity handles. The geo link therefore falls back to false.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    assertFalse(web(page).getWebViewClient().shouldOverrideUrlLoading(page.webView, "geo:0,0"));
  }

  @Test
  public void downloadsGoOutOrToastWhenNoAppOpensThem() {
    Website74430 page = open(Website74430.class, null);
    // Only the URL and MIME type matter here; DownloadHandler ignores the other arguments.
    web(page).getDownloadListener().onDownloadStart("https://example.org/a.pdf", "", "", "application/pdf", 10);
    Intent out = shadowOf(page).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, out.getAction());
    assertEquals("https://example.org/a.pdf", out.getDataString());
    assertEquals("application/pdf", out.getType());

    // Once activity checks are on, no app can take the PDF, so the no_download_app toast must
    // appear.
    shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
    web(page).getDownloadListener().onDownloadStart("https://example.org/b.pdf", "", "", "application/pdf", 10);
    assertEquals(page.getString(R.string.no_download_app), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void actionBarModeOnBarAfterCreateAndRestart() {
    ActivityController<Website74433> controller = Robolectric.buildActivity(Website74433.class).setup();
    SherlockActivity page = controller.get();
    int mode = page.getResources().getInteger(R.integer.action_bar_mode);
    assertEquals(mode, page.getSupportActionBar().getDisplayOptions());
    // The display options are overwritten with only DISPLAY_SHOW_TITLE. The check after pause,
    // stop and restart therefore passes only if the mode is applied again on restart.
    page.getSupportActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_TITLE);
    controller.pause().stop().restart();
    assertEquals(mode, page.getSupportActionBar().getDisplayOptions());
  }
}
