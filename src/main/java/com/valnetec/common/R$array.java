/*
 * Holds the int id of the single array resource, mute_when.
 */
package com.valnetec.common;

public final class R$array {
    public static final int mute_when = 2131296258;
}
