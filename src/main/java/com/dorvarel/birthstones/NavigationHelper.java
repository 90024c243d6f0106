package com.dorvarel.birthstones;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;

import java.util.Arrays;

/** Builds the action bar's navigation options. */
public class NavigationHelper {

  /** The app's sections, in the order the list shows them. */
  static final Class<?>[] PAGES = {Website74428.class, Website74430.class, Website74433.class};

  /** For "list", the section list with the calling page selected; no other option exists. */
  SectionList getNavigationOption(Context context, String option) {
    // The cast requires an Activity. Any other context throws ClassCastException for "list". A
    // null or other option gives null.
    return "list".equals(option) ? new SectionList((Activity) context) : null;
  }

  /** The section list: the adapter of the bar's list navigation and its listener. */
  static class SectionList extends ArrayAdapter<CharSequence> implements ActionBar.OnNavigationListener {
    private final Activity page;
    final int selected;

    SectionList(Activity page) {
      super(page, R.layout.sherlock_spinner_item);
      setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
      this.page = page;
      // This is the page's position in PAGES, or -1 when the page is not one of the sections.
      selected = Arrays.asList(PAGES).indexOf(page.getClass());
      PackageManager pm = page.getPackageManager();
      for (Class<?> section : PAGES) {
        try {
          // Labels come from each section's manifest entry. A section missing from the manifest
          // makes construction fail.
          add(pm.getActivityInfo(new ComponentName(page, section), 0).loadLabel(pm));
        } catch (PackageManager.NameNotFoundException e) {
          throw new IllegalStateException(e);
        }
      }
    }

    // Another section replaces the current page; the call for the entry already selected opens nothing.
    @Override
    public boolean onNavigationItemSelected(int position, long itemId) {
      if (position == selected) {
        return false;
      }
      // The position indexes PAGES because the adapter was filled in PAGES order.
      page.startActivity(new Intent(page, PAGES[position]));
      // Finishing the current page keeps only one section page open at a time.
      page.finish();
      return true;
    }
  }
}
