package com.zenvono.pay.activity;

import android.content.DialogInterface;

/**
 * Re-enables AFRegister's register button when the dialog this listener is attached to is
 * cancelled, so the user can submit again.
 */
class RegisterCancelListener implements DialogInterface.OnCancelListener {

    final AFRegister register;

    RegisterCancelListener(AFRegister register) {
        this.register = register;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        register.registerButton.setClickable(true);
    }
}
