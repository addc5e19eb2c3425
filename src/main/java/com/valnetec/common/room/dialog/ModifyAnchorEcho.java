/*
 * Builds a settings dialog for the echo delay and the listen-to-self option, reading both values
 * from PreferenceStore each time the view is created. The delay is shown both as text and as the
 * position of a 0–1000 seek bar. A restore control appears only when the delay differs from 550.
 * Click and seek listeners in other classes receive this fragment and reach its views and its two
 * int fields through the static accessors, so those fields hold the values the dialog is currently
 * showing.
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

import unnamed.AnchorEchoCloseListener;
import unnamed.AnchorEchoResetListener;
import unnamed.AnchorEchoSeekListener;
import unnamed.AnchorEchoToggleListener;
import unnamed.VoiceEngine;
import unnamed.PreferenceStore;

public class ModifyAnchorEcho extends FixedDialogFragment {

    /**
     * Level read from the "echo" preference, default 2; the value 3 decides which marker the
     * listen-to-self row shows.
     */
    private int echoLevel;
    /**
     * Delay in milliseconds from the "DEBUG_MVE_DELAY_TIME" preference, default 550; it is also
     * the seek bar's progress.
     */
    private int delayTime;
    private ImageView listenSelfCheck;
    private TextView delayText;
    private View restoreText;
    private CocoSeekBar voiceBar;
    private View contentView;

    /**
     * Static accessors let the listener classes, which hold only this instance, read and replace
     * the fields; each setter returns the value it stored.
     */
    public static int getEchoLevel(ModifyAnchorEcho echo) {
        return echo.echoLevel;
    }

    public static int setEchoLevel(ModifyAnchorEcho echo, int echoLevel) {
        echo.echoLevel = echoLevel;
        return echoLevel;
    }

    public static int setDelayTime(ModifyAnchorEcho echo, int delayTime) {
        echo.delayTime = delayTime;
        return delayTime;
    }

    public static ImageView getListenSelfCheck(ModifyAnchorEcho echo) {
        return echo.listenSelfCheck;
    }

    public static CocoSeekBar getVoiceBar(ModifyAnchorEcho echo) {
        return echo.voiceBar;
    }

    public static TextView getDelayText(ModifyAnchorEcho echo) {
        return echo.delayText;
    }

    public static int getDelayTime(ModifyAnchorEcho echo) {
        return echo.delayTime;
    }

    public static View getContentView(ModifyAnchorEcho echo) {
        return echo.contentView;
    }

    public static View getRestoreText(ModifyAnchorEcho echo) {
        return echo.restoreText;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        delayTime = PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt("DEBUG_MVE_DELAY_TIME", 550);
        echoLevel = PreferenceStore.getInstance(CocoCoreApplication.getAppContext()).getInt("echo", 2);
        contentView = inflater.inflate(R.layout.modify_anchor_echo, container, false);
        listenSelfCheck = (ImageView) contentView.findViewById(R.id.listen_self_check);
        delayText = (TextView) contentView.findViewById(R.id.volume_left);
        delayText.setText(delayTime + "ms");
        restoreText = contentView.findViewById(R.id.restore_txt);

        // 550 is the default read above, so at the default the restore control is hidden and
        // restoreText is shown in its place; any other delay, for example 700, shows the restore
        // control instead.
        if (delayTime == 550) {
            contentView.findViewById(R.id.restore).setVisibility(View.GONE);
            restoreText.setVisibility(View.VISIBLE);
        } else {
            contentView.findViewById(R.id.restore).setVisibility(View.VISIBLE);
            restoreText.setVisibility(View.GONE);
        }

        // The listen-to-self row is shown only while VoiceEngine reports speaking; otherwise it is
        // hidden, but it still gets its click listener below.
        if (VoiceEngine.isSpeaking()) {
            contentView.findViewById(R.id.listen_self).setVisibility(View.VISIBLE);
            if (echoLevel == 3) {
                listenSelfCheck.setImageDrawable(getResources().getDrawable(R.drawable.icon2_gouxuan02));
            } else {
                listenSelfCheck.setImageDrawable(getResources().getDrawable(R.drawable.icon2_gouxuan01));
            }
        } else {
            contentView.findViewById(R.id.listen_self).setVisibility(View.GONE);
        }
        contentView.findViewById(R.id.listen_self).setOnClickListener(new AnchorEchoToggleListener(this));

        contentView.findViewById(R.id.ok_view).setOnClickListener(new AnchorEchoCloseListener(this));
        contentView.findViewById(R.id.restore).setOnClickListener(new AnchorEchoResetListener(this));
        voiceBar = (CocoSeekBar) contentView.findViewById(R.id.voice_bar);
        // Progress equals the delay in ms, one step per millisecond up to 1000.
        voiceBar.setMax(1000);
        voiceBar.setScaleEnabled(true);
        voiceBar.setProgress(delayTime);
        voiceBar.setOnCocoSeekBarChangeListener(new AnchorEchoSeekListener(this));

        return contentView;
    }
}
