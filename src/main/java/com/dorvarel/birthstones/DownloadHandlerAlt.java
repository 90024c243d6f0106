package com.dorvarel.birthstones;

/** The DownloadHandler of Website74430. */
class DownloadHandlerAlt extends DownloadHandler {
  /**
   * This only narrows the page type. Behaviour is exactly that of DownloadHandler.
   */
  DownloadHandlerAlt(Website74430 page) {
    super(page);
  }
}
