/*
 * Click handler that switches the echo dialog's level between 3 and 2 and updates the check icon
 * to match. It then saves the new level under the "echo" preference and applies it to the voice
 * engine.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.ModifyAnchorEcho;
import com.valnetec.core.CocoCoreApplication;

public class AnchorEchoToggleListener implements View.OnClickListener {
    final ModifyAnchorEcho echo;

    public AnchorEchoToggleListener(ModifyAnchorEcho echo) {
        this.echo = echo;
    }

    @Override
    public void onClick(View v) {
        // Only a level of exactly 3 goes to 2; any other value, including 2 or an unset 0, goes to
        // 3.
        if (ModifyAnchorEcho.getEchoLevel(echo) == 3) {
            ModifyAnchorEcho.setEchoLevel(echo, 2);
            ModifyAnchorEcho.getListenSelfCheck(echo).setImageDrawable(echo.getResources().getDrawable(R.drawable.icon2_gouxuan01));
        } else {
            ModifyAnchorEcho.setEchoLevel(echo, 3);
            ModifyAnchorEcho.getListenSelfCheck(echo).setImageDrawable(echo.getResources().getDrawable(R.drawable.icon2_gouxuan02));
        }

        PreferenceStore.of(CocoCoreApplication.getInstance()).put("echo", ModifyAnchorEcho.getEchoLevel(echo));
        VoiceEngine.setEchoMode(ModifyAnchorEcho.getEchoLevel(echo));
    }
}
