package com.dorvarel.birthstones;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

/** Shows the spinner in place of the refresh item while a page of Website74430 loads. */
class PageChromeClientAlt extends WebChromeClient {
  private final Website74430 page;

  PageChromeClientAlt(Website74430 page) {
    this.page = page;
  }

  @Override
  public void onProgressChanged(WebView view, int progress) {
    // Progress runs from 0 to 100. Anything below 100 means still loading and shows the spinner.
    page.showProgress = progress < 100;
    if (page.showProgress) {
      page.showProgress();
    } else {
      page.hideProgress();
    }
  }
}
