/*
 * Holds int identifiers for drawable images: sign-in button icons and text backgrounds in dark and
 * light variants with normal, focus, pressed and disabled states, plus-one icons in four sizes,
 * and a pair of powered-by marks. Callers pass these to Android resource lookups such as
 * Resources.getDrawable, and the class keeps no other state or behavior.
 */
package com.google.android.gms;

/**
 * Only static constants live here, so code reads them through the class and never needs an
 * instance.
 */
public final class R$drawable {
    /**
     * Each static final int with a literal value is a compile-time constant inlined into the code
     * that uses it, so changing a value here takes effect only after recompiling callers.
     */
    public static final int common_signin_btn_icon_dark = 2130837647;
    public static final int common_signin_btn_icon_disabled_dark = 2130837648;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837649;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837650;
    public static final int common_signin_btn_icon_disabled_light = 2130837651;
    public static final int common_signin_btn_icon_focus_dark = 2130837652;
    public static final int common_signin_btn_icon_focus_light = 2130837653;
    public static final int common_signin_btn_icon_light = 2130837654;
    /**
     * The sign-in entries take consecutive values in name order, from 2130837647 through
     * 2130837670, and no two constants in this class share a value.
     */
    public static final int common_signin_btn_icon_normal_dark = 2130837655;
    public static final int common_signin_btn_icon_normal_light = 2130837656;
    public static final int common_signin_btn_icon_pressed_dark = 2130837657;
    public static final int common_signin_btn_icon_pressed_light = 2130837658;
    public static final int common_signin_btn_text_dark = 2130837659;
    public static final int common_signin_btn_text_disabled_dark = 2130837660;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837661;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837662;
    public static final int common_signin_btn_text_disabled_light = 2130837663;
    public static final int common_signin_btn_text_focus_dark = 2130837664;
    public static final int common_signin_btn_text_focus_light = 2130837665;
    public static final int common_signin_btn_text_light = 2130837666;
    public static final int common_signin_btn_text_normal_dark = 2130837667;
    public static final int common_signin_btn_text_normal_light = 2130837668;
    public static final int common_signin_btn_text_pressed_dark = 2130837669;
    public static final int common_signin_btn_text_pressed_light = 2130837670;
    /**
     * These four plus-one sizes continue from 2130837731, leaving a gap after 2130837670 that no
     * constant here fills.
     */
    public static final int ic_plusone_medium_off_client = 2130837731;
    public static final int ic_plusone_small_off_client = 2130837732;
    public static final int ic_plusone_standard_off_client = 2130837733;
    public static final int ic_plusone_tall_off_client = 2130837734;
    /**
     * The dark and light variants differ by one, 2130837758 and 2130837759, so picking the wrong
     * one silently shows the other theme's image.
     */
    public static final int powered_by_google_dark = 2130837758;
    public static final int powered_by_google_light = 2130837759;
}
