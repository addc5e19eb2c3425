/*
 * Applies one countdown state to the second registration fragment's resend view, setting its
 * enabled state and text from the constructor values. Only when enabled is true does it also clear
 * the selected state, apply a color resource and set the text size to 14.
 */
package unnamed;

import com.valnetec.coco.fragment.register.RegisterStep2Fragment;

public class CountdownUiRunnable implements Runnable {
    final RegisterStep2Fragment fragment;
    final boolean enabled;
    final CharSequence text;

    public CountdownUiRunnable(RegisterStep2Fragment fragment, boolean enabled, CharSequence text) {
        this.fragment = fragment;
        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public void run() {
        RegisterStep2Fragment.getResendView(fragment).setEnabled(enabled);
        RegisterStep2Fragment.getResendView(fragment).setText(this.text);
        if (enabled) {
            RegisterStep2Fragment.getResendView(fragment).setSelected(false);
            RegisterStep2Fragment.getResendView(fragment).setTextColor(this.fragment.getResources().getColor(2131362002));
            RegisterStep2Fragment.getResendView(fragment).setTextSize(14.0F);
        }

    }
}
