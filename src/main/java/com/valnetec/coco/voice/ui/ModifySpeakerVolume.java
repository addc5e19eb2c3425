/*
 * A dialog for the speaker gain level. onCreateView reads the stored gain level and a debug flag
 * from PreferenceStore. It shows the level as a percentage of 40 and on a seek bar from 0 to 40,
 * then sets icons and seek bar state through applyGainStyle. The gain on/off icons, the confirm
 * button and seek bar changes are handled by listener classes. These reach gainEnabled, the seek
 * bar and the percent label through the static accessors.
 */
package com.valnetec.coco.voice.ui;

import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.CocoSeekBar;
import com.valnetec.core.CocoCoreApplication;

import java.text.DecimalFormat;

import unnamed.SpeakerGainOnClickListener;
import unnamed.SpeakerGainOffClickListener;
import unnamed.SpeakerVolumeConfirmListener;
import unnamed.SpeakerVolumeSeekBarListener;
import unnamed.PreferenceStore;

public class ModifySpeakerVolume extends FixedDialogFragment {

    /**
     * With the "##" pattern no decimals are printed, and DecimalFormat rounds half-even by
     * default: level 13 is 32.5 and shows as "32".
     */
    public static DecimalFormat percentFormat = new DecimalFormat("##");
    private View rootView;
    private ImageView speakerIconLeft;
    private ImageView speakerIconRight;
    private TextView percentView;
    private ImageView gainIconLeft;
    private ImageView gainIconRight;
    private CocoSeekBar volumeSeekBar;

    /**
     * True when the stored debug_gain value is 0.
     */
    private boolean gainEnabled;

    // 供外部监听类访问
    public static boolean isGainEnabled(ModifySpeakerVolume volume) {
        return volume.gainEnabled;
    }

    /**
     * Returns the value it was passed, so callers can assign and test in one expression.
     */
    public static boolean setGainEnabled(ModifySpeakerVolume volume, boolean enabled) {
        volume.gainEnabled = enabled;
        return enabled;
    }

    public static CocoSeekBar getVolumeSeekBar(ModifySpeakerVolume volume) {
        return volume.volumeSeekBar;
    }

    public static void updateGainStyle(ModifySpeakerVolume volume, boolean on) {
        volume.applyGainStyle(on);
    }

    public static TextView getPercentView(ModifySpeakerVolume volume) {
        return volume.percentView;
    }

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        setStyle(FixedDialogFragment.STYLE_NORMAL, R.style.Dialog_SpeakerVolume);
        setCanceledOnTouchOutside(true);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.dialog_speaker_volume, container, false);

        speakerIconLeft = (ImageView) rootView.findViewById(R.id.speakerIconLeft);
        speakerIconRight = (ImageView) rootView.findViewById(R.id.speakerIconRight);
        gainIconLeft = (ImageView) rootView.findViewById(R.id.gainIconLeft);
        gainIconRight = (ImageView) rootView.findViewById(R.id.gainIconRight);
        percentView = (TextView) rootView.findViewById(R.id.percentView);

        final int debugGain = PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt("debug_gain", 0);
        int volume = PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt("gain_level", 0);

        // Level 20 shows as "50 %" and level 40 as "100 %".
        percentView.setText(percentFormat.format(volume / 40.0f * 100) + " %");

        if (debugGain == 0) {
            gainEnabled = true;
        } else {
            gainEnabled = false;
        }

        rootView.findViewById(R.id.gainOnIcon).setOnClickListener(new SpeakerGainOnClickListener(this));

        rootView.findViewById(R.id.gainOffIcon).setOnClickListener(new SpeakerGainOffClickListener(this));

        rootView.findViewById(R.id.confirmButton).setOnClickListener(new SpeakerVolumeConfirmListener(this));

        volumeSeekBar = (CocoSeekBar) rootView.findViewById(R.id.volumeSeekBar);
        // The maximum of 40 matches the divisor used for the percentage text.
        volumeSeekBar.setMax(40);
        volumeSeekBar.setUseScale(true);
        // The starting value is set before the change listener is attached, so this call does not
        // reach it.
        volumeSeekBar.setProgress(volume);
        volumeSeekBar.setOnCocoSeekBarChangeListener(new SpeakerVolumeSeekBarListener(this));

        // The style gets the opposite of gainEnabled. debug_gain 0 therefore gives the off icons
        // and a disabled seek bar.
        applyGainStyle(!gainEnabled);
		return rootView;
	}

    /**
     * true shows the active icons and drawables and enables the seek bar; false shows the greyed
     * set and disables it.
     */
    private void applyGainStyle(boolean on) {
        if (on) {
            speakerIconLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_off));
            speakerIconRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume));
            gainIconLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_gain));
            gainIconRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_gain_on));
            volumeSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_gain_volume_progress));
            volumeSeekBar.setThumb(getResources().getDrawable(R.drawable.bg_gain_progress_thumb));
            volumeSeekBar.setEnabled(true);
        } else {
            speakerIconLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume));
            speakerIconRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_volume_off));
            gainIconLeft.setImageDrawable(getResources().getDrawable(R.drawable.ic_gain_off));
            gainIconRight.setImageDrawable(getResources().getDrawable(R.drawable.ic_gain_off_on));
            volumeSeekBar.setProgressDrawable(getResources().getDrawable(R.drawable.bg_disabled_gain_volume_progress));
            volumeSeekBar.setThumb(getResources().getDrawable(R.drawable.bg_disabled_gain_progress_thumb));
            volumeSeekBar.setEnabled(false);
        }
    }
}
