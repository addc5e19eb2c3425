/*
 * Integer IDs for three array resources, 0x7f090000 through 0x7f090002.
 */
package com.valnetec.coco;

public final class R$array {
	public static final int anfan_pay_icons = 0x7f090000;
	public static final int g_group_verify_method_array = 0x7f090001;
	public static final int mute_when = 0x7f090002;
}
