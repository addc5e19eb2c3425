/*
 * Holds the ids of two boolean resources that share the cpv_default_ prefix.
 */
package com.valnetec.common;

public final class R$bool {
    public static final int cpv_default_anim_autostart = 2131230725;
    public static final int cpv_default_is_indeterminate = 2131230726;
}
