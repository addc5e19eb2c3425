/*
 * Holds integer IDs for the app's animation resources as compile-time constants, so code can name
 * an animation instead of using a raw number. In the platform's resource ID layout, every value
 * here has package byte 0x7f and type byte 0x04. The low 16 bits rise by one in declaration order,
 * from 0x0000 for abc_fade_in to 0x0021 for vt_push_out_to_down.
 */
package com.valnetec.coco;

/**
 * Each field is a static final int with a constant initializer, so javac copies its value into
 * every class that reads it; a changed number here reaches those classes only once they are
 * recompiled.
 */
public final class R$anim {
	public static final int abc_fade_in = 0x7f040000;
	public static final int abc_fade_out = 0x7f040001;
	public static final int abc_grow_fade_in_from_bottom = 0x7f040002;
	public static final int abc_popup_enter = 0x7f040003;
	public static final int abc_popup_exit = 0x7f040004;
	public static final int abc_shrink_fade_out_from_bottom = 0x7f040005;
	public static final int abc_slide_in_bottom = 0x7f040006;
	public static final int abc_slide_in_top = 0x7f040007;
	public static final int abc_slide_out_bottom = 0x7f040008;
	public static final int abc_slide_out_top = 0x7f040009;
	public static final int alpha_out = 0x7f04000a;
	public static final int fade_in = 0x7f04000b;
	public static final int fade_out = 0x7f04000c;
	public static final int menu_alpha_in = 0x7f04000d;
	public static final int menu_alpha_out = 0x7f04000e;
	public static final int pop_in_from_left = 0x7f04000f;
	public static final int pop_in_from_left_1000 = 0x7f040010;
	public static final int pop_out_to_right = 0x7f040011;
	public static final int pop_scale_from_topright_anim_enter = 0x7f040012;
	public static final int pop_scale_from_topright_anim_exit = 0x7f040013;
	public static final int push_in_from_right = 0x7f040014;
	public static final int push_out_to_left = 0x7f040015;
	/**
	 * Worked example of the numbering: slide_in is at zero-based position 22 in this list, and 22
	 * is 0x16, which gives 0x7f040016.
	 */
	public static final int slide_in = 0x7f040016;
	public static final int slide_in_admin_button = 0x7f040017;
	public static final int slide_out = 0x7f040018;
	public static final int slide_out_admin_button = 0x7f040019;
	public static final int vt_change_room_slide_down = 0x7f04001a;
	public static final int vt_change_room_slide_up = 0x7f04001b;
	public static final int vt_filter_window_down = 0x7f04001c;
	public static final int vt_filter_window_up = 0x7f04001d;
	public static final int vt_pop_in_from_down = 0x7f04001e;
	public static final int vt_pop_out_to_down = 0x7f04001f;
	public static final int vt_push_in_from_down = 0x7f040020;
	public static final int vt_push_out_to_down = 0x7f040021;
}
