package com.dorvarel.birthstones;

import android.app.Activity;
import android.content.Context;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.view.MenuItem;

/** Sets up the pages' action bar and handles the menu items the pages share. */
public final class ActionBarHelper {

  private ActionBarHelper() {
  }

  static void setNavigation(ActionBar bar, boolean showUp, NavigationHelper.SectionList sections) {
    bar.setDisplayHomeAsUpEnabled(showUp);
    if (sections != null) {
      bar.setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
      // The list is installed before a selection is made, because the selected index refers to the
      // list's entries.
      bar.setListNavigationCallbacks(sections, sections);
      bar.setSelectedNavigationItem(sections.selected);
    }
  }

  /** The bar's display options (ActionBar.DISPLAY_* flags). */
  static int getActionBarMode(Context context) {
    return context.getResources().getInteger(R.integer.action_bar_mode);
  }

  static void applyActionBarMode(Activity activity, ActionBar bar, int mode) {
    updateActionBar(bar, mode);
  }

  // Up is left as setNavigation put it.
  static void updateActionBar(ActionBar bar, int mode) {
    if (bar != null) {
      // The mask covers every flag except DISPLAY_HOME_AS_UP, so the HOME_AS_UP bit of mode is
      // ignored. A null bar is skipped.
      bar.setDisplayOptions(mode, ~ActionBar.DISPLAY_HOME_AS_UP);
    }
  }

  static boolean handleOptionsItem(Activity activity, MenuItem item) {
    // Only the About item is handled here. A false result lets the caller handle every other item.
    if (item.getItemId() == R.id.about) {
      activity.showDialog(0);
      return true;
    }
    return false;
  }
}
