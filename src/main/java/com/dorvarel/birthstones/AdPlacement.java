package com.dorvarel.birthstones;

/** Where a page puts an ad; every page passes NONE. */
public enum AdPlacement {
  /**
   * This is the only constant, and setupAds ignores the placement it is given.
   */
  NONE
}
