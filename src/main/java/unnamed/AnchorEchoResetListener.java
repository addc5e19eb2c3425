/*
 * Click handler that moves the echo dialog's voice seek bar back to 550.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.ModifyAnchorEcho;

public class AnchorEchoResetListener implements View.OnClickListener {
    final ModifyAnchorEcho echo;

    public AnchorEchoResetListener(ModifyAnchorEcho echo) {
        this.echo = echo;
    }

    @Override
    public void onClick(View v) {
        // AnchorEchoSeekListener also treats 550 as the restored state, so the two values must
        // stay the same.
        ModifyAnchorEcho.getVoiceBar(echo).setProgress(550);
    }
}
