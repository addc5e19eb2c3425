/*
 * Names which contact, phone or email, an unbind dialog in AFManager concerns.
 */
package com.zenvono.pay.activity;

enum UnbindType {
    UNBINDPHONE,
    UNBINDEMAIL;
}
