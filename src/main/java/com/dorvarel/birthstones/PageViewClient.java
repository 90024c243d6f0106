package com.dorvarel.birthstones;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebViewClient;
import android.webkit.WebView;

/** Keeps web and file links in the WebView and hands other links to the app that handles them. */
class PageViewClient extends WebViewClient {
  private final Activity page;

  PageViewClient(Activity page) {
    this.page = page;
  }

  @Override
  public boolean shouldOverrideUrlLoading(WebView view, String url) {
    Uri uri = Uri.parse(url);
    // The scheme is null for a URL without one. Such URLs fail every check and go to the intent
    // branch.
    String scheme = uri.getScheme();
    if ("http".equals(scheme) || "https".equals(scheme) || "file".equals(scheme)) {
      // Returning false lets the WebView load the URL itself.
      return false;
    }
    try {
      page.startActivity(new Intent(Intent.ACTION_VIEW, uri));
      return true;
    } catch (ActivityNotFoundException e) {
      // When no app handles the URL, the WebView gets it back and tries to load it.
      return false;
    }
  }
}
