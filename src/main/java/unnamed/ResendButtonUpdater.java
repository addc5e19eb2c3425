/*
 * Runnable that applies one state to the send-code view of the second recovery step. It sets the
 * enabled flag and the text, and resets the styling when enabled.
 */
package unnamed;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.retrievepasswd.RetrievePasswdStep2Fragment;

public class ResendButtonUpdater implements Runnable {
    final boolean visible;
    final CharSequence text;
    final RetrievePasswdStep2Fragment fragment;

    public ResendButtonUpdater(RetrievePasswdStep2Fragment fragment, boolean visible, CharSequence text) {
        this.fragment = fragment;
        this.visible = visible;
        this.text = text;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The visible flag drives setEnabled, and the text is replaced in either case.
        RetrievePasswdStep2Fragment.getSendCodeView(this.fragment).setEnabled(this.visible);
        RetrievePasswdStep2Fragment.getSendCodeView(this.fragment).setText(this.text);
        // Styling is reset only when enabled. A disabled update changes just the enabled state and
        // text, keeping the view's current selection, colour and size.
        if (this.visible) {
            RetrievePasswdStep2Fragment.getSendCodeView(this.fragment).setSelected(false);
            RetrievePasswdStep2Fragment.getSendCodeView(this.fragment).setTextColor(this.fragment.getResources().getColor(R.color.text_color_light));
            // setTextSize(float) takes scaled pixels, so this sets 14sp.
            RetrievePasswdStep2Fragment.getSendCodeView(this.fragment).setTextSize(14.0f);
        }
    }
}
