package com.dorvarel.birthstones;

/** The PageViewClient of Website74433. */
class ViewClient extends PageViewClient {
  /**
   * This only narrows the page type. Behaviour is exactly that of PageViewClient.
   */
  ViewClient(Website74433 page) {
    super(page);
  }
}
