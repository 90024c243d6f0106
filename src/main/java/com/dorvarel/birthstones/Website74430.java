/*
 * Shows one web page in a WebView inside an activity with an action bar. The page is a bundled
 * asset named by the launching intent, or else a saved WebView state, or else a default URL from a
 * string resource. onCreate configures the action bar, cookie syncing, the chrome, page and
 * download handlers and the WebView settings, and then chooses what to load. The remaining
 * callbacks pause and resume the WebView and cookie syncing around LifecycleHelper. The refresh
 * menu item doubles as the progress indicator, and the back key walks the WebView history first.
 */
package com.dorvarel.birthstones;

import android.app.Dialog;
import android.content.Intent;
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
import java.lang.reflect.Method;

public class Website74430 extends SherlockActivity {

  WebView webView;
  /**
   * -1 marks the mode as not yet chosen, so onCreate fetches it from ActionBarHelper; onStart
   * reuses the settled value.
   */
  int actionBarMode = -1;
  
  private int lastIndex = -1;
  
  private static NavigationHelper navigationHelper = new NavigationHelper();
  
  private MenuItem refreshItem;
  
  // calls a WebView method by name through reflection, ignoring any failure
  private void invokeWebViewMethod(String name) {
    // Only public no-argument WebView methods are found. Any lookup or invocation exception is
    // swallowed, so an absent method is a no-op.
    if (webView != null) {
      try {
        Method method = WebView.class.getMethod(name);
        method.invoke(webView);
      } catch (NoSuchMethodException e) {

      } catch (IllegalAccessException e) {

      } catch (InvocationTargetException e) {

      }
    }
  }
  
  boolean busy = false;

  // sets the visibility of the progress indicator
  protected final void showProgress() {
  	// Does nothing until onCreateOptionsMenu has stored the refresh item. hideProgress clears the
  	// action view to drop the spinner.
  	if (refreshItem != null) {
  		refreshItem.setActionView(R.layout.actionbar_indeterminate_progress);
  	}
  }
  protected final void hideProgress() {
  	if (refreshItem != null) {
  		refreshItem.setActionView(null);
  	}
  }

  /**
   * Checked in onCreateOptionsMenu, so a spinner requested before the menu was built appears once
   * the item exists.
   */
  boolean showProgress = false;
  boolean geolocationEnabled = false;
  
  private boolean overviewZoom = true;
  
  @Override
  public void onBackPressed() {
    LifecycleHelper.onBackPressed(this);
    super.onBackPressed();
  }
  
  /** Called when the activity is first created. */
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.website74430);

    
    if (actionBarMode == -1) {
      actionBarMode=ActionBarHelper.getActionBarMode(this);
    }
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
        ActionBarHelper.setNavigation(ab,false,navigationHelper.getNavigationOption(this,"list"));
        ActionBarHelper.applyActionBarMode(this,ab,actionBarMode);
    }

    // The singleton created here is what CookieSyncManager.getInstance returns in onPause and
    // onResume, so this must run first.
    CookieSyncManager.createInstance(this);

    

    webView = (WebView) findViewById(R.id.webView1);

    webView.setWebChromeClient(new PageChromeClientAlt(this));

    if (geolocationEnabled) {
      webView.getSettings().setGeolocationEnabled(true);
    }

    webView.setWebViewClient(new PageViewClientAlt(this));

    webView.getSettings().setJavaScriptEnabled(true);
    webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

    webView.getSettings().setLightTouchEnabled(true);

    webView.getSettings().setDatabaseEnabled(true);
    String databasePath = "/data/data/" + this.getPackageName() + "/databases/";
    webView.getSettings().setDatabasePath(databasePath);
    webView.getSettings().setDomStorageEnabled(true);

    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ECLAIR_MR1) {
      webView.getSettings().setPluginState(WebSettings.PluginState.ON);
    }

    // Zoom out the page if set to overviewZoom
    webView.getSettings().setBuiltInZoomControls(overviewZoom);
    // All four settings follow overviewZoom. By default the page opens zoomed out over a wide
    // viewport and can be zoomed.
    webView.getSettings().setSupportZoom(overviewZoom);
    webView.getSettings().setLoadWithOverviewMode(overviewZoom);
    webView.getSettings().setUseWideViewPort(overviewZoom);
    
    // file downloads
    webView.setDownloadListener(new DownloadHandlerAlt(this));
    
    // The extra may be missing, which makes page null, so the test below covers both null and
    // empty.
    String page = "";
    Intent intent = this.getIntent();
    if (intent != null) {
      page = intent.getStringExtra("com.dorvarel.birthstones.NAVIGATION_PAGE");
    }
    
    if (page != null && !page.equals("")) {
      String url = "file:///android_asset/Website74430" + page;
      webView.loadUrl(url);
    } else if (savedInstanceState != null) {
      webView.restoreState(savedInstanceState);
    } else {
      webView.loadUrl(getString(R.string.Website74430_webview_content));
    }
    
    // ads if applicable
    LinearLayout adLayout = (LinearLayout)findViewById(R.id.contentLayout);
    LifecycleHelper.setupAds(this, adLayout, AdPlacement.NONE);
    // analytics if applicable
    AnalyticsHelper.init(this);
  }
  
  @Override
  protected Dialog onCreateDialog(int id) {
    Dialog dialog;
    switch(id) {
      case 0:
        dialog = DialogFactory.createDialog(this);
        break;
      default:
        dialog = super.onCreateDialog(id);
        break;
    }
    return dialog;
  }
  
  // creates the menu items
  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    MenuInflater inflater = this.getSupportMenuInflater();
    inflater.inflate(R.menu.webview_options_menu, menu);
    inflater.inflate(R.menu.default_options_menu, menu);
    refreshItem = menu.findItem(R.id.refresh);
    if (showProgress) {
        showProgress();
    }
    return super.onCreateOptionsMenu(menu);
  }
  
  @Override
  protected void onDestroy() {
    LifecycleHelper.onDestroy(this);
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean rc = false;
    // Back navigates the WebView history and reports the key handled; with no history the default
    // handling takes over.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack())
    {
      webView.goBack();
      rc = true;
    } else {
      rc = super.onKeyDown(keyCode, event);
    }
    return rc;
  }
  
  // falls through to super if not handled
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
	  switch(item.getItemId()) {
		  case R.id.refresh:
			  if (webView != null) webView.reload();
        return true;
		  default: 
        // Items other than refresh go to ActionBarHelper first, and to super only if it declines.
        return ActionBarHelper.handleOptionsItem(this,item) || super.onOptionsItemSelected(item);
		  }
  }

  
  @Override
  protected void onPause()
  {
    LifecycleHelper.onPause(this);
    super.onPause();
    // The WebView is paused after the activity itself, and onResume resumes it before cookie sync
    // restarts.
    invokeWebViewMethod("onPause");
    
    CookieSyncManager.getInstance().stopSync();
  }

  @Override
  protected void onPrepareDialog(int id, Dialog dialog) {
    super.onPrepareDialog(id, dialog);
  }

  @Override
  protected void onResume()
  {
    super.onResume();

    invokeWebViewMethod("onResume");

    CookieSyncManager.getInstance().startSync();
    
    LifecycleHelper.onResume(this);
  }

  @Override
  protected void onSaveInstanceState(Bundle outState)
  {
    super.onSaveInstanceState(outState);
    // The WebView history saved here is what onCreate restores when the intent carries no page.
    webView.saveState(outState);
  }
  
  @Override
  protected void onStart() {
    super.onStart();
    LifecycleHelper.onStart(this);
    ActionBarHelper.updateActionBar(getSupportActionBar(), actionBarMode);
  }
  
  @Override
  protected void onStop() {
  	super.onStop();
  	LifecycleHelper.onStop(this);
  }
  
}
