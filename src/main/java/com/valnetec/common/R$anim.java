/*
 * Maps each animation name to a fixed int id, one public static final field per name, so other
 * code can refer to an animation by constant. Names run in ASCII order and the values rise with
 * them.
 */
package com.valnetec.common;

public final class R$anim {
    public static final int fade_in = 2130968587;
    public static final int fade_out = 2130968588;
    public static final int menu_alpha_in = 2130968589;
    public static final int menu_alpha_out = 2130968590;
    public static final int pop_in_from_left = 2130968591;
    public static final int pop_in_from_left_1000 = 2130968592;
    public static final int pop_out_to_right = 2130968593;
    /**
     * Ids are not contiguous: pop_out_to_right's 2130968593 is followed here by 2130968596, so
     * never derive one id from another by arithmetic.
     */
    public static final int push_in_from_right = 2130968596;
    public static final int push_out_to_left = 2130968597;
    public static final int slide_in = 2130968598;
    public static final int slide_out = 2130968600;
    public static final int vt_change_room_slide_down = 2130968602;
    public static final int vt_change_room_slide_up = 2130968603;
    public static final int vt_filter_window_down = 2130968604;
    public static final int vt_filter_window_up = 2130968605;
    public static final int vt_pop_out_to_down = 2130968607;
    public static final int vt_push_in_from_down = 2130968608;
    public static final int vt_push_out_to_down = 2130968609;
}
