/*
 * Runnable that applies one enabled state and label to the retrieve-password fragment's get-code
 * view; enabling also clears the selected state, while a disabling update leaves selection
 * untouched.
 */
package unnamed;

import com.valnetec.coco.fragment.RetrievePwdFragment;

public class RetrieveButtonUpdater implements Runnable {

    final RetrievePwdFragment fragment;

    final boolean enabled;
    final CharSequence text;

    public RetrieveButtonUpdater(RetrievePwdFragment fragment, boolean enabled, CharSequence text) {
        this.fragment = fragment;

        this.enabled = enabled;
        this.text = text;
    }

    @Override
    public void run() {
        RetrievePwdFragment.accessGetCodeView(fragment).setEnabled(enabled);
        RetrievePwdFragment.accessGetCodeView(fragment).setText(text);
        if (enabled) {
            RetrievePwdFragment.accessGetCodeView(fragment).setSelected(false);
        }
    }
}
