package com.dorvarel.birthstones;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the spinner in place of the refresh item while a page of Website74433 loads. */
class ChromeClient extends WebChromeClient {
  private final Website74433 page;

  ChromeClient(Website74433 page) {
    this.page = page;
  }

  @Override
  public void onProgressChanged(WebView view, int progress) {
    // Progress runs from 0 to 100. Any value below 100 counts as still loading and shows the
    // spinner.
    page.showProgress = progress < 100;
    if (page.showProgress) {
      page.showActionBarProgress();
    } else {
      page.hideActionBarProgress();
    }
  }
}
