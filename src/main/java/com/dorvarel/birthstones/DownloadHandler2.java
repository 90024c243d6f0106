package com.dorvarel.birthstones;

/** The DownloadHandler of Website74433. */
class DownloadHandler2 extends DownloadHandler {
  /**
   * This only narrows the page type. Behaviour is exactly that of DownloadHandler.
   */
  DownloadHandler2(Website74433 page) {
    super(page);
  }
}
