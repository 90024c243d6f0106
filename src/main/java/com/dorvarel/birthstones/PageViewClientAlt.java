package com.dorvarel.birthstones;

/** The PageViewClient of Website74430. */
class PageViewClientAlt extends PageViewClient {
  /**
   * This only narrows the page type. Behaviour is exactly that of PageViewClient.
   */
  PageViewClientAlt(Website74430 page) {
    super(page);
  }
}
