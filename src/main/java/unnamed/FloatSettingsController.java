/*
 * Builds the float settings panel: two toggle rows, two volume bars and a quit entry. The
 * constructor wires each widget to its listener in initViews. Every show reloads the bars from the
 * current stream volumes and the switches from stored preferences. The switch listeners write
 * preferences back and the bar listeners set the stream volume. Tapping a row flips its switch,
 * and the quit entry opens a confirmation tip.
 */
package unnamed;

import com.valnetec.coco.R;

import android.media.AudioManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.ui.widget.CoCoToggleSwitch;
import com.valnetec.common.ui.widget.CocoSeekBar;

public class FloatSettingsController extends FloatController implements View.OnClickListener {

    /**
     * Tag shared with the music volume listener for its log lines.
     */
    static final String TAG = FloatSettingsController.class.getSimpleName();

    private CoCoToggleSwitch newMsgSwitch;
    private CoCoToggleSwitch voiceAutoSwitch;

    
    private CocoSeekBar voiceVolumeBar;
    private CocoSeekBar musicVolumeBar;

    private View newMsgRow;
    private View voiceRow;

    public FloatSettingsController(ViewGroup contentView, ViewGroup controlView) {
        super(contentView, controlView);
        // initViews looks up widgets in container, so it must run after the superclass
        // constructor.
        initViews();
    }
    
    @Override
    protected View createRootView() {
        // The layout is inflated with a null parent, so the inflater does not apply the layout
        // root's layout parameters.
        return LayoutInflater.from(context).inflate(R.layout.float_settings_container_layout, null);
    }

    @Override
    public void show() {

        super.show();
        // Values are reloaded on every show rather than once, so the panel reflects volumes and
        // preferences as they are at that moment.
        refreshValues();
    }

    /**
     * The voice call stream drives the voice bar and the music stream drives the music bar. Each
     * bar's max is set before its progress, so the current volume is not clamped to the old max.
     */
    private void refreshValues() {
        int max1 = AudioChannelManager.getInstance().getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        int current1 = AudioChannelManager.getInstance().getStreamVolume(AudioManager.STREAM_VOICE_CALL);

        voiceVolumeBar.setScaleEnabled(true);
        voiceVolumeBar.setMax(max1);
        voiceVolumeBar.setProgress(current1);

        int max2 = AudioChannelManager.getInstance().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current2 = AudioChannelManager.getInstance().getStreamVolume(AudioManager.STREAM_MUSIC);

        musicVolumeBar.setScaleEnabled(true);
        musicVolumeBar.setMax(max2);
        musicVolumeBar.setProgress(current2);
        
        
        // The reminder defaults to on when no value is stored under the key.
        boolean isNewMsgRemind = PreferenceStore.getInstance(context).getBoolean("float_receive_new_msg_remainder", true);
        if(isNewMsgRemind)
            newMsgSwitch.setOpen(true,true);
        else
            newMsgSwitch.setOpen(false,true);
        
        // Auto-play is read with getBooleanOrDefault and also defaults to true.
        boolean isAutoPlay = PreferenceStore.getInstance(context).getBooleanOrDefault("float_voice_auto_play", true);
        if(isAutoPlay)
            voiceAutoSwitch.setOpen(true,true);
        else
            voiceAutoSwitch.setOpen(false,true);
    }

    private void initViews() {
        // Every widget comes from container. A missing id returns null and fails at the first call
        // on that widget.
        container.findViewById(R.id.room_quit).setOnClickListener(this);



        newMsgSwitch = (CoCoToggleSwitch) container.findViewById(R.id.new_msg_switch);
        // The switch is set open before its listener is attached. refreshValues later applies the
        // stored value on show.
        newMsgSwitch.setOpen(true, true);
        newMsgSwitch.setmChangedListener(new NewMsgSwitchListener(this));
        
        voiceAutoSwitch = (CoCoToggleSwitch)container.findViewById(R.id.voice_auto_switch);
        voiceAutoSwitch.setmChangedListener(new VoiceAutoPlayListener(this));

        voiceVolumeBar = (CocoSeekBar) container.findViewById(R.id.voice_volume);
        voiceVolumeBar.setOnCocoSeekBarChangeListener(new VoiceVolumeListener(this));

        musicVolumeBar = (CocoSeekBar) container.findViewById(R.id.music_volume);
        musicVolumeBar.setOnCocoSeekBarChangeListener(new MusicVolumeListener2(this));

        newMsgRow = container.findViewById(R.id.new_msg_switchRow);
        newMsgRow.setOnClickListener(this);

        voiceRow = container.findViewById(R.id.voice_auto_switchRow);
        voiceRow.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A tap on a row sets its switch to the opposite of its checked state, so the whole row
        // works as the switch.
        switch(v.getId()) {
        case R.id.new_msg_switchRow:
            newMsgSwitch.setOpen(!newMsgSwitch.isChecked(),true);
            break;

        case R.id.voice_auto_switchRow:
            voiceAutoSwitch.setOpen(!voiceAutoSwitch.isChecked(),true);
            break;
        case R.id.room_quit:
            // The confirm tip gets FloatSettingsTipListener, whose click handler logs an analytics
            // event and hides the middle panel.
            showConfirmTip(context.getString(R.string.room_quit_tip),new FloatSettingsTipListener(this));
            break;
        }
    }
}
