/*
 * Builds a two-option mic mode panel with cancel and confirm buttons. The constructor reads the
 * current setting from MainApi, checks the matching radio icon and records that state as
 * speakOnly. The two option listeners then rewrite selected and the icons. Callers read isChanged
 * and isSelectedOn to learn whether the user picked a different mode, and which one.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

public class MicModeSwitchView {
    Context context;
    private View rootView;
    private VoiceRoomInfo hostUser;
    ImageView micOnIcon;
    ImageView speakOnIcon;

    private boolean speakOnly;
    boolean selected;

    public MicModeSwitchView(Context ctx) {
        context = ctx;
        rootView = LayoutInflater.from(ctx).inflate(R.layout.widget_broadcast_voice_mic, null);
        micOnIcon = (ImageView) rootView.findViewById(R.id.widget_broadcast_voice_mic_both_btn_image);
        speakOnIcon = (ImageView) rootView.findViewById(R.id.widget_broadcast_voice_mic_speak_btn_image);
        hostUser = ServiceLocator2.get(MainApi.class).getSettings();
        // A getHostSpeakOnly value of 1 maps to speakOnly false with the both icon checked; any
        // other value maps to true with the speak icon checked.
        if(hostUser.getHostSpeakOnly() == 1) {
            speakOnly = false;
            micOnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_radio_checked));
            speakOnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_radio_unchecked));
        } else {
            speakOnly = true;
            speakOnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_radio_checked));
            micOnIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_radio_unchecked));
        }

        // selected starts equal to speakOnly, so isChanged stays false until the other option is
        // tapped, and tapping back returns it to false.
        selected = speakOnly;

        rootView.findViewById(R.id.widget_broadcast_voice_mic_both_layout).setOnClickListener(new MicModeOffClickListener(this));
        rootView.findViewById(R.id.widget_broadcast_voice_mic_speak_layout).setOnClickListener(new MicModeOnClickListener(this));
    }

    public View getView() {
        return rootView;
    }

    /**
     * speakOnly is assigned only in the constructor, so the comparison is against the state when
     * the panel opened.
     */
    public boolean isChanged() {
        return selected != speakOnly;
    }

    public boolean isSelectedOn() {
        return selected;
    }

    public void setOnCancelListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.widget_broadcast_voice_mic_cancel_btn).setOnClickListener(listener);
    }

    /**
     * The caller's listener is wrapped in ForwardingClickListener, which passes the click on
     * unchanged.
     */
    public void setOnConfirmListener(View.OnClickListener listener) {
        rootView.findViewById(R.id.widget_broadcast_voice_mic_confirm_btn).setOnClickListener(new ForwardingClickListener(this, listener));
    }
}
