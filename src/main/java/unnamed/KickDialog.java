/*
 * Builds a notice shown when the session is kicked, with text that depends on stored flags.
 * Touching outside the dialog and the back key both leave it open, so the confirm button is how
 * the user closes it. Confirming posts an activity-finish event. Outside the SDK platform, it also
 * hands off to the platform handler and clears the stored kick flag.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.core.CocoCoreApplication;

/**
 * 被踢的时候弹窗提示
 */
public class KickDialog extends Dialog {


    public KickDialog(Context context) {
        this(context, R.style.loadDialog);
    }

    public KickDialog(Context context, int theme) {

        super(context, theme);
        setContentView(R.layout.dialog_kick);
        View kickConfirm = findViewById(R.id.kick_confirm);
        TextView kickInfo = findViewById(R.id.kick_info_tv);
        PreferenceStore preferenceStore = PreferenceStore.getInstance(CocoCoreApplication.getAppContext());
        int reason = preferenceStore.getInt("REF_KICK_REASON", 0);
        // The special hint is used only when the kick flag is set and the stored reason is 7;
        // otherwise the layout's own text stays.
        if (preferenceStore.getBoolean("is_kick") && reason == 7) {
            kickInfo.setText(R.string.kicked_hint);
        }
        kickConfirm.setOnClickListener(new KickConfirmListener(this));
        setCanceledOnTouchOutside(false);

    }

    protected void confirmKick(){
        dismiss();

        EventManager.getInstance().post("com.valnetec.coco.activity.TYPE_FINISH_ACTIVITY", new EventParam());
        if (!PlatformUtils.isSdkPlatform()) {
            DifferenceHandler.getHandler(DifferenceActionModule.class).onKickConfirmed(getContext());
            // The flag is cleared only after the handler runs, and only on this branch.
            PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).put("is_kick", false);
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key-down, so it never reaches Dialog's back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
