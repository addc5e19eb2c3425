/*
 * Integer IDs for nine boolean resources. All share the high half 0x7f08, and their low 16 bits
 * run from 0x0000 to 0x0008 in declaration order, which is alphabetical by name.
 */
package com.valnetec.coco;

public final class R$bool {
	public static final int abc_action_bar_embed_tabs = 0x7f080000;
	public static final int abc_allow_stacked_button_bar = 0x7f080001;
	public static final int abc_config_actionMenuItemAllCaps = 0x7f080002;
	public static final int abc_config_closeDialogWhenTouchOutside = 0x7f080003;
	public static final int abc_config_showMenuShortcutsWhenKeyboardPresent = 0x7f080004;
	public static final int cpv_default_anim_autostart = 0x7f080005;
	public static final int cpv_default_is_indeterminate = 0x7f080006;
	public static final int default_circle_indicator_centered = 0x7f080007;
	public static final int default_circle_indicator_snap = 0x7f080008;
}
