package unnamed;

import android.view.View;

import com.valnetec.coco.voice.fragment.ModfiyPwdFragment;

/**
 * The password switch shows the password input when on, filled with the room's password if it
 * has one, and hides it when off.
 */
public class PasswordSwitchListener implements SwitchListener, ToggleChangeListener {
    final ModfiyPwdFragment fragment;

    public PasswordSwitchListener(ModfiyPwdFragment fragment) {
        this.fragment = fragment;
    }

    /** The first-generation switch (coco CoCoToggleSwitch) reports the same change here. */
    @Override
    public void onToggleChanged(boolean checked) {
        onSwitchChanged(checked);
    }

    @Override
    public void onSwitchChanged(boolean checked) {
        ModfiyPwdFragment.getPasswordContainer(fragment).setVisibility(checked ? View.VISIBLE : View.GONE);
        VoiceRoomInfo roomInfo = ModfiyPwdFragment.getRoomInfo(fragment);
        if (checked && roomInfo != null && roomInfo.getHasPwd() == 1) {
            ModfiyPwdFragment.getPasswordInput(fragment).setText(roomInfo.getPwd());
        } else if (checked) {
            ModfiyPwdFragment.getPasswordInput(fragment).setText("");
        }
    }
}
