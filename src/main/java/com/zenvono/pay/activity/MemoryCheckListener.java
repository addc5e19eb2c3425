/*
 * Saves AFLogin's remember-me checkbox state into the isMemory preference, which enterLogin reads
 * at the next start to choose auto-login.
 */
package com.zenvono.pay.activity;

import android.widget.CompoundButton;

import com.zenvono.pay.utils.SharedPrefs;

class MemoryCheckListener implements CompoundButton.OnCheckedChangeListener {
    final AFLogin login;

    MemoryCheckListener(AFLogin login) {
        this.login = login;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SharedPrefs.putBooleanPref(login.getContext(), "isMemory", isChecked);
    }
}
