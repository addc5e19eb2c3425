package unnamed;

import android.view.View;

import com.valnetec.common.me.medal.MedalActiveDialog;

/** The "medal lit up" dialog's confirm button: closes the dialog. */
public class MedalActiveConfirmListener implements View.OnClickListener {
    final MedalActiveDialog dialog;

    public MedalActiveConfirmListener(MedalActiveDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismissAllowingStateLoss();
    }
}
