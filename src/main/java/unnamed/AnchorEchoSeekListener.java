/*
 * Seek-bar handler that turns each progress change into the echo dialog's delay. It stores the
 * value on the dialog, shows it as milliseconds, switches which restore control is visible, saves
 * it in preferences and passes it with the dialog's current echo level to the voice engine. Touch
 * start and stop do nothing.
 */
package unnamed;

import android.view.View;
import android.widget.SeekBar;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.ModifyAnchorEcho;
import com.valnetec.core.CocoCoreApplication;

public class AnchorEchoSeekListener implements CocoSeekBarCallback {
    final ModifyAnchorEcho echo;

    public AnchorEchoSeekListener(ModifyAnchorEcho echo) {
        this.echo = echo;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        ModifyAnchorEcho.setDelayTime(echo, progress);
        ModifyAnchorEcho.getDelayText(echo).setText(progress + "ms");

        // At 550, the value the reset button sets, the restore button is hidden and the restore
        // text shown; any other value, such as 300, reverses this.
        if (ModifyAnchorEcho.getDelayTime(echo) == 550) {
            ModifyAnchorEcho.getContentView(echo).findViewById(R.id.restore).setVisibility(View.GONE);
            ModifyAnchorEcho.getRestoreText(echo).setVisibility(View.VISIBLE);
        } else {
            ModifyAnchorEcho.getContentView(echo).findViewById(R.id.restore).setVisibility(View.VISIBLE);
            ModifyAnchorEcho.getRestoreText(echo).setVisibility(View.GONE);
        }

        // Reads the delay back through the dialog getter, so the saved and applied value is
        // whatever the dialog stored from the setter above.
        PreferenceStore.of(CocoCoreApplication.getInstance()).put("DEBUG_MVE_DELAY_TIME", ModifyAnchorEcho.getDelayTime(echo));
        // The delay is widened to long for the engine, and the echo level comes from the dialog,
        // so the toggle and the seek bar affect one combined setting.
        VoiceEngine.setEchoModeWithHistory(ModifyAnchorEcho.getEchoLevel(echo), (long) ModifyAnchorEcho.getDelayTime(echo));
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
