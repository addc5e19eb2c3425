/*
 * Holds the int ids of styles and themes for this package; each public static final int is a
 * compile-time constant, so other classes get the number copied in when they are compiled and see
 * a change here only after they are rebuilt.
 */
package com.valnetec.common;

public final class R$style {
    /**
     * Field order has no bearing on lookup: SDKTheme at 2131165389 comes before AnimationActivity
     * at 2131165326, and only the value ties a name to its style.
     */
    public static final int SDKTheme = 2131165389;
    public static final int AnimationActivity = 2131165326;
    public static final int Theme_Light_NoTitleBar_NoBackground = 2131165453;
    public static final int title_back = 2131165614;
    public static final int titl1 = 2131165608;
    public static final int new_title_back = 2131165587;
    public static final int divider_line = 2131165555;
    public static final int chat_item_view_base_style = 2131165549;
    public static final int head1 = 2131165566;
    public static final int role_right_style = 2131165599;
    public static final int role_lable_left_style = 2131165598;
    public static final int chat_time_style = 2131165550;
    public static final int chat_bottom_margin_style = 2131165548;
    public static final int titleShadow = 2131165613;
    public static final int loadDialog = 2131165585;
    public static final int DialogFullDimStyle = 2131165378;
    public static final int Bottom_top_dialog_style = 2131165376;
    public static final int DialogMenuStyle = 2131165382;
    public static final int DialogFullStyle_Left_Right = 2131165380;
    public static final int DialogFullTransparentStyle = 2131165381;
    public static final int DialogFullStyle = 2131165379;
    public static final int icon3_arrow_left = 2131165573;
    public static final int game_choose_anim = 2131165563;
    public static final int all_pop_dialog = 2131165535;
    public static final int anim_popup_dir = 2131165539;
    public static final int popupwindow_left_right_anim = 2131165593;
    public static final int SDKSlidableTheme = 2131165388;
    public static final int vt_filter_window_anim = 2131165616;
    public static final int input_style = 2131165574;
    public static final int PopupAnimation = 2131165387;
    public static final int vt_popup_bottom_to_top = 2131165619;

    /**
     * The empty constructor is never needed, as every member is static.
     */
    public R$style() {
    }
}
