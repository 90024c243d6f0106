/*
 * Answers a WebView download by asking Android for an app that can view the URL as the given MIME
 * type, and shows a short toast when no installed app can take it.
 */
package com.dorvarel.birthstones;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;
import android.widget.Toast;

/** Hands a download to an app that can open it, or says that none can. */
class DownloadHandler implements DownloadListener {
  private final Activity page;

  DownloadHandler(Activity page) {
    this.page = page;
  }

  @Override
  public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimeType,
      long contentLength) {
    Intent intent = new Intent(Intent.ACTION_VIEW);
    // Data and type are set together so the MIME type is kept; the user agent, disposition and
    // length are not used.
    intent.setDataAndType(Uri.parse(url), mimeType);
    try {
      page.startActivity(intent);
    } catch (ActivityNotFoundException e) {
      // Without this catch, a download no app can open would throw out of the WebView callback.
      Toast.makeText(page, R.string.no_download_app, Toast.LENGTH_SHORT).show();
    }
  }
}
