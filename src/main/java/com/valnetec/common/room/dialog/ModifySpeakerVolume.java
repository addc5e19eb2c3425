/*
 * Shows a microphone gain dialog with an automatic/manual choice and a 0–40 seek bar, loading both
 * from PreferenceStore when the view is created. A stored debug_gain of 0 means automatic mode.
 * applyModeViews then swaps the check icons, the volume icons and the bar's look and enabled state
 * together. Listener classes for the two modes, the bar and the OK button get this fragment and
 * drive it through the static accessors, including refreshModeViews to redraw the mode.
 */
package com.valnetec.common.room.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;
import com.valnetec.common.ui.widget.CocoSeekBar;
import com.valnetec.core.CocoCoreApplication;

import java.text.DecimalFormat;

import unnamed.PreferenceStore;
import unnamed.VolumeAutoClickListener;
import unnamed.VolumeConfirmClickListener;
import unnamed.VolumeManualClickListener;
import unnamed.VolumeSeekBarListener;

public class ModifySpeakerVolume extends FixedDialogFragment {
    private TextView percentText;
    /**
     * True when automatic gain is in effect; the seek bar is enabled only while this is false.
     */
    private boolean autoMode;
    /**
     * Pattern "##" prints whole numbers only; because it is public and static, one formatter is
     * shared by every instance and by outside callers.
     */
    public static DecimalFormat percentFormat = new DecimalFormat("##");
    private ImageView volumeLeftIcon;
    private ImageView volumeRightIcon;
    private CocoSeekBar voiceBar;
    private View contentView;
    private ImageView autoCheck;
    private ImageView handCheck;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.modify_speaker_volume, container, false);
        autoCheck = (ImageView) contentView.findViewById(R.id.auto_check);
        handCheck = (ImageView) contentView.findViewById(R.id.hand_check);
        volumeLeftIcon = (ImageView) contentView.findViewById(R.id.volume_left);
        volumeRightIcon = (ImageView) contentView.findViewById(R.id.volume_right);
        percentText = (TextView) contentView.findViewById(R.id.volume_percent);

        int gain = PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt("debug_gain", 0);
        int gain_val = PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt("gain_level", 0);
        // The float cast avoids integer division: gain_val 20 gives 20 / 40 * 100 = 50.0, shown as
        // "50 %", while 20 / 40 in int arithmetic would be 0.
        float percent = (float) gain_val / 40 * 100;
        percentText.setText(percentFormat.format(percent) + " %");
        if (gain == 0) {
            autoMode = true;
        } else {
            autoMode = false;
        }

        contentView.findViewById(R.id.auto_modify).setOnClickListener(new VolumeAutoClickListener(this));
        contentView.findViewById(R.id.hand_modify).setOnClickListener(new VolumeManualClickListener(this));
        contentView.findViewById(R.id.ok_view).setOnClickListener(new VolumeConfirmClickListener(this));
        voiceBar = (CocoSeekBar) contentView.findViewById(R.id.voice_bar);
        // Max 40 matches the divisor above, so a full bar reads 100 %.
        voiceBar.setMax(40);
        voiceBar.setScaleEnabled(true);
        voiceBar.setProgress(gain_val);
        voiceBar.setOnCocoSeekBarChangeListener(new VolumeSeekBarListener(this));

        // Passing !autoMode means manual mode enables the bar and automatic mode greys it out.
        applyModeViews(!autoMode);

        return contentView;
    }

    /**
     * true checks the manual row and uses the normal icons, the orange thumb and an enabled bar.
     * false checks the automatic row, swaps in the grey drawables and disables the bar so it
     * cannot be dragged.
     */
    private void applyModeViews(boolean shouldEnable) {
        if (shouldEnable) {
            autoCheck.setImageDrawable(getResources().getDrawable(R.drawable.icon2_gouxuan01));
            handCheck.setImageDrawable(getResources().getDrawable(R.drawable.icon2_gouxuan02));
            volumeLeftIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon1_yinliang02));
            volumeRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon1_yinliang03));
            voiceBar.setProgressDrawable(getResources().getDrawable(R.drawable.po_seekbar));
            voiceBar.setThumb(getResources().getDrawable(R.drawable.icon_circle_orange));
            voiceBar.setEnabled(true);
        } else {
            autoCheck.setImageDrawable(getResources().getDrawable(R.drawable.icon2_gouxuan02));
            handCheck.setImageDrawable(getResources().getDrawable(R.drawable.icon2_gouxuan01));
            volumeLeftIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon1_yinliang02a));
            volumeRightIcon.setImageDrawable(getResources().getDrawable(R.drawable.icon1_yinliang03a));
            voiceBar.setProgressDrawable(getResources().getDrawable(R.drawable.po_seekbar_false));
            voiceBar.setThumb(getResources().getDrawable(R.drawable.icon_circle_gray));
            voiceBar.setEnabled(false);
        }
    }


    public static boolean getAutoMode(ModifySpeakerVolume fragment) {
        return fragment.autoMode;
    }

    public static boolean setAutoMode(ModifySpeakerVolume fragment, boolean isAuto) {
        fragment.autoMode = isAuto;
        return isAuto;
    }

    public static CocoSeekBar getVoiceBar(ModifySpeakerVolume fragment) {
        return fragment.voiceBar;
    }

    /**
     * The flag is forwarded unchanged, so true enables the bar and shows the manual state, as in
     * applyModeViews.
     */
    public static void refreshModeViews(ModifySpeakerVolume fragment, boolean isAuto) {
        fragment.applyModeViews(isAuto);
    }

    public static TextView getPercentText(ModifySpeakerVolume fragment) {
        return fragment.percentText;
    }
}
