/*
 * Hosts a WebView page under an ActionBarSherlock action bar, loading a bundled asset page, saved
 * WebView state or a default URL from resources. onCreate sets up the action bar and the WebView
 * (JavaScript, DOM and database storage, zoom, downloads) and picks the page; onSaveInstanceState
 * stores the WebView state it can later restore. Lifecycle callbacks forward to LifecycleHelper
 * and pause or resume the WebView and cookie syncing. The refresh menu item reloads the page, and
 * the back key walks the WebView history before leaving.
 */
package com.dorvarel.birthstones;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;

import java.lang.reflect.InvocationTargetException;

public class Website74433 extends SherlockActivity {
    /**
     * Static, so one instance is shared by every instance of this activity; onCreate asks it for
     * the "list" navigation option.
     */
    private static NavigationHelper navigationHelper = new NavigationHelper();
    WebView webView;
    private MenuItem refreshItem;
    /**
     * -1 is the "not yet chosen" marker that onCreate replaces with ActionBarHelper's mode.
     */
    int actionBarMode = -1;
    private int pendingState = -1;
    boolean loadingFlag = false;
    /**
     * refreshItem does not exist until the menu is inflated, so this flag lets onCreateOptionsMenu
     * show the progress view straight away.
     */
    boolean showProgress = false;
    boolean geolocationEnabled = false;
    /**
     * Drives all four zoom and viewport settings in onCreate together.
     */
    private boolean zoomEnabled = true;

    // Calls a no-argument WebView method by name; it may not exist on every API level.
    private void invokeWebViewMethod(String name) {
        if (this.webView != null) {
            try {
                // On API levels without the method, getMethod throws NoSuchMethodException, which
                // is swallowed, so the call quietly does nothing.
                WebView.class.getMethod(name).invoke(this.webView);
            } catch (NoSuchMethodException ignored) {
            } catch (IllegalAccessException ignored) {
            } catch (InvocationTargetException ignored) {
            }

        }
    }

    // True if neither the URL nor its decoded path contains a ".." segment.
    private static boolean hasNoParentSegments(String url) {
        String decodedPath = Uri.parse(url).getPath();
        // Both the raw URL and Uri's decoded path are checked because an encoded segment only
        // shows up after decoding: "/a/%2E%2E/b" splits into "a", "%2E%2E", "b", but its decoded
        // path "/a/../b" yields "..".
        String[] candidates = {url, decodedPath == null ? "" : decodedPath};
        for (String candidate : candidates) {
            // Splits on forward and back slashes alike, so "a\..\b" is caught too.
            for (String segment : candidate.split("[/\\\\]")) {
                if ("..".equals(segment)) {
                    return false;
                }
            }
        }
        return true;
    }

    protected final void showActionBarProgress() {
        // refreshItem is null before onCreateOptionsMenu runs, so the call is skipped then.
        if(refreshItem != null) {
            this.refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
        }
    }

    protected final void hideActionBarProgress() {
        if(refreshItem != null) {
            this.refreshItem.setActionView(null);
        }
    }

    @Override
    public void onBackPressed() {
        LifecycleHelper.onBackPressed(this);
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.website74433);
        // -1 means no action bar mode chosen yet; only then is the mode looked up.
        if (this.actionBarMode == -1) {
            this.actionBarMode = ActionBarHelper.getActionBarMode(this);
        }
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            ActionBarHelper.setNavigation(actionBar, false, navigationHelper.getNavigationOption(this, "list"));
            ActionBarHelper.applyActionBarMode(this, actionBar, this.actionBarMode);
        }
        // Creates the CookieSyncManager instance that onPause and onResume later fetch with
        // getInstance.
        CookieSyncManager.createInstance(this);
        this.webView = (WebView) findViewById(R.id.webView1);
        this.webView.setWebChromeClient(new ChromeClient(this));
        if (this.geolocationEnabled) {
            this.webView.getSettings().setGeolocationEnabled(true);
        }
        this.webView.setWebViewClient(new ViewClient(this));
        this.webView.getSettings().setJavaScriptEnabled(true);
        this.webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.webView.getSettings().setLightTouchEnabled(true);
        this.webView.getSettings().setDatabaseEnabled(true);
        this.webView.getSettings().setDatabasePath("/data/data/" + getPackageName() + "/databases/");
        this.webView.getSettings().setDomStorageEnabled(true);
        // Plugin state is only set on API levels above ECLAIR_MR1.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1){
            this.webView.getSettings().setPluginState(WebSettings.PluginState.ON);
        }
        this.webView.getSettings().setBuiltInZoomControls(this.zoomEnabled);
        this.webView.getSettings().setSupportZoom(this.zoomEnabled);
        this.webView.getSettings().setLoadWithOverviewMode(this.zoomEnabled);
        this.webView.getSettings().setUseWideViewPort(this.zoomEnabled);
        this.webView.setDownloadListener(new DownloadHandler2(this));
        String page = "";
        Intent intent = getIntent();
        if (intent != null) {
            // getStringExtra returns null when the extra is absent, which the check below handles.
            page = intent.getStringExtra("com.dorvarel.birthstones.NAVIGATION_PAGE");
        }
        if (page != null && !page.equals("")
                && hasNoParentSegments("file:///android_asset/Website74433" + page)) {
            String url = "file:///android_asset/Website74433" + page;
            this.webView.loadUrl(url);
        } else if (savedInstanceState != null) {
            this.webView.restoreState(savedInstanceState);
        } else {
            this.webView.loadUrl(getString(R.string.Website74433_webview_content));
        }

        LifecycleHelper.setupAds(this, (LinearLayout) findViewById(R.id.contentLayout), AdPlacement.NONE);
        AnalyticsHelper.init(this);
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        switch (id) {
            case 0:
                // Dialog id 0 is built by DialogFactory; every other id is left to the superclass.
                dialog = DialogFactory.createDialog(this);
                break;
            default:
                dialog = super.onCreateDialog(id);
                break;
        }
        return dialog;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getSupportMenuInflater();
        inflater.inflate(R.menu.webview_options_menu, menu);
        inflater.inflate(R.menu.default_options_menu, menu);
        // Kept so the progress methods can swap this item's action view.
        this.refreshItem = menu.findItem(R.id.refresh);
        if (this.showProgress) {
            showActionBarProgress();
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        LifecycleHelper.onDestroy(this);
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled = true;
        // The back key steps back through the page history while there is one; otherwise the
        // activity's default handling applies.
        if (keyCode != KeyEvent.KEYCODE_BACK || !this.webView.canGoBack()) {
            handled = super.onKeyDown(keyCode, event);
        } else {
            this.webView.goBack();
        }
        return handled;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = true;
        switch (item.getItemId()) {
            case R.id.refresh:
                if (this.webView != null) {
                    this.webView.reload();
                }
                break;
            default:
                // ActionBarHelper gets the item first and the superclass second; false is returned
                // only when both decline it.
                if (!ActionBarHelper.handleOptionsItem(this, item) && !super.onOptionsItemSelected(item)) {
                    handled = false;
                }
                break;
        }
        return handled;
    }

    @Override
    protected void onPause() {
        LifecycleHelper.onPause(this);
        super.onPause();
        // Pauses the WebView where the API has onPause, then stops cookie syncing until onResume
        // restarts it.
        invokeWebViewMethod("onPause");
        CookieSyncManager.getInstance().stopSync();
    }

    @Override
    protected void onPrepareDialog(int id, Dialog dialog) {
        super.onPrepareDialog(id, dialog);
    }

    @Override
    protected void onResume() {
        super.onResume();
        invokeWebViewMethod("onResume");
        CookieSyncManager.getInstance().startSync();
        LifecycleHelper.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // onCreate reads this state back only when no valid page extra arrives.
        this.webView.saveState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LifecycleHelper.onStart(this);
        // Reapplies the action bar mode that onCreate chose on every start.
        ActionBarHelper.updateActionBar(getSupportActionBar(), this.actionBarMode);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LifecycleHelper.onStop(this);
    }
}
