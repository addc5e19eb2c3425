/*
 * Click handler that closes the echo settings dialog it was built with by dismissing it; it keeps
 * no other state.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.room.dialog.ModifyAnchorEcho;

public class AnchorEchoCloseListener implements View.OnClickListener {
    final ModifyAnchorEcho echo;

    public AnchorEchoCloseListener(ModifyAnchorEcho echo) {
        this.echo = echo;
    }

    @Override
    public void onClick(View v) {
        echo.dismiss();
    }
}
