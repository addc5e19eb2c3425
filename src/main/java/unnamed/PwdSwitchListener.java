/*
 * Switch handler for the password option. When checked it shows the edit area and hides the
 * no-password text; when unchecked it does the reverse.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.ModfiyPwdFragment;

public class PwdSwitchListener implements SwitchListener {
    final ModfiyPwdFragment fragment;

    public PwdSwitchListener(ModfiyPwdFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSwitchChanged(boolean checked) {
        if (checked) {
            ModfiyPwdFragment.getEditView(fragment).setVisibility(View.VISIBLE);
            // A hasPwd of 1 fills in the stored password; any other value clears the field so
            // earlier input does not remain.
            if (ModfiyPwdFragment.getUserInfo(fragment).getHasPwd() == 1) {
                ModfiyPwdFragment.getPwdEdit(fragment).setText(ModfiyPwdFragment.getUserInfo(fragment).getPwd());
                // Setting the selection to the text length puts the cursor after the last
                // character.
                ModfiyPwdFragment.getPwdEdit(fragment).setSelection(ModfiyPwdFragment.getPwdEdit(fragment).getText().length());
            } else {
                ModfiyPwdFragment.getPwdEdit(fragment).setText("");
            }
            ModfiyPwdFragment.getNoPwdText(fragment).setVisibility(View.GONE);
        } else {
            ModfiyPwdFragment.getEditView(fragment).setVisibility(View.GONE);
            ModfiyPwdFragment.getNoPwdText(fragment).setVisibility(View.VISIBLE);
        }
    }
}
