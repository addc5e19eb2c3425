/*
 * Builds the game voice chat settings screen: a title bar, a one-time permission hint, and a game
 * list whose header holds two switches and two volume bars. onCreate calls initViews6, which finds
 * the list, builds the header through initVoiceBallHeader, and fills the adapter with installed
 * games and enabled ids from RecordStore. initSwitches restores the switch states from
 * PreferenceStore. Volume keys step the voice-call stream and move the first seek bar to match.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.coco.voice.activity.OpenVoiceBallIntroActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;
import com.valnetec.common.ui.widget.CocoSeekBar;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;

import java.util.List;

import unnamed.VoiceballNewMsgSwitchListener;
import unnamed.VoiceballSwitchClickListener;
import unnamed.VoiceballAutoPlaySwitchListener;
import unnamed.VoiceballToggleListener;
import unnamed.VoiceCallVolumeListener;
import unnamed.MusicVolumeListener;
import unnamed.VoiceballAdapter;
import unnamed.AudioChannelManager;
import unnamed.RecordStore;
import unnamed.ServiceLocator2;
import unnamed.InstalledGameInfo;
import unnamed.PreferenceStore;
import unnamed.Logger2;

/**
 *  浮动语音球开启界面
 */
public class SetVoiceballActivity extends BaseFinishActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = SetVoiceballActivity.class.getSimpleName();

    private CoCoToggleSwitch autoPlaySwitch, newMsgSwitch;//自动播放开关、新消息提醒开关

    private View headerView; // header view

    private CocoSeekBar volumeSeekBar,secondSeekBar;

    /**
     * Stream levels read when the header is built. currentVolume is reread on every volume key
     * press, but the music pair is never updated afterwards.
     */
    private int currentVolume, maxVolume, secondCurrentVolume, secondMaxVolume;

    private ListView gameListView;

    /**
     * Holds the game rows and the selected ids; row clicks are passed to it in onItemClick.
     */
    private VoiceballAdapter gameAdapter;

    //小米手机开启授权提示
    private View hintView, grantView;

    /**
     * The static accessors let code that holds the activity reach its private switches and its
     * tag.
     */
    public static CoCoToggleSwitch getNewMsgSwitch(SetVoiceballActivity activity) {
        return activity.newMsgSwitch;
    }

    public static CoCoToggleSwitch getAutoPlaySwitch(SetVoiceballActivity activity) {
        return activity.autoPlaySwitch;
    }

    public static String getTag() {
        return TAG;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetVoiceballActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.coco_setvoiceball);
        super.onCreate(savedInstanceState);

        initViews6();
        // Tells the platform that volume keys on this screen control the voice-call stream, the
        // same stream onKeyDown steps itself.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
    }


    private void initViews6() {
        CommonTitleBar mTitleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        mTitleBar.setMiddleTitle("游戏语聊设置");
        mTitleBar.setLeftImageClickListener(this);
        mTitleBar.setRightTvVisible(View.VISIBLE);
        mTitleBar.setRightTvText("帮助");
        mTitleBar.setRightTvClickListener(this);

        hintView = findViewById(R.id.layout_xiaomi_authorize_voice_ball);
        grantView = findViewById(R.id.tv_grant);
        grantView.setOnClickListener(this);

        String phoneVendor = android.os.Build.MANUFACTURER;
        // The hint is considered only below KITKAT and on two named manufacturers; isEmpty covers
        // a missing manufacturer string.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT && !TextUtils.isEmpty(phoneVendor)
                && (phoneVendor.equalsIgnoreCase("huawei") || phoneVendor.equalsIgnoreCase("xiaomi"))) {
            PreferenceStore preferenceStore  = PreferenceStore.getInstance(CocoCoreApplication.getAppContext());
            String sp_key = "has_show_float_voice_ball_hint";
            // The flag is stored as true as the hint is shown, so the hint appears once until the
            // preference is cleared. A first visit reads false, stores true and shows the hint;
            // later visits read true and leave hintView as the layout defines it.
            boolean showFloatHint=preferenceStore.getBooleanOrDefault(sp_key, false);
            if (!showFloatHint) {
                preferenceStore.putBoolean(sp_key,true);
                hintView.setVisibility(View.VISIBLE);
            }
        }

        // gameListView must be assigned before initVoiceBallHeader runs, because that method adds
        // the header to it.
        gameListView = (ListView) findViewById(R.id.gv_games);
        gameAdapter = new VoiceballAdapter(this, this);

        // The header is attached before setAdapter below, because older platform versions reject
        // addHeaderView once an adapter is set.
        initVoiceBallHeader();

        // Both lists come from the same RecordStore. Installed games become the rows, and the
        // enabled ids mark which rows start selected.
        List<InstalledGameInfo> gameList = ServiceLocator2.get(RecordStore.class).getRecordTypes();

        Logger2.debug(TAG, "installed game info list==>%s", gameList);
        gameAdapter.setItems(gameList);

        List<Integer> enabledGameIds = ServiceLocator2.get(RecordStore.class).getRecordIds();
        Logger2.debug(TAG, "enabled game id list==>%s", enabledGameIds);
        gameAdapter.setSelectedIds(enabledGameIds);
        gameListView.setAdapter(gameAdapter);
        gameListView.setOnItemClickListener(this);
        gameAdapter.notifyDataSetChanged();
    }


    private void initVoiceBallHeader() {
        // With a null parent, the root view's XML layout parameters are not applied; the ListView
        // supplies its own when it adds the header.
        headerView = LayoutInflater.from(this).inflate(R.layout.header_set_voice_ball_game, null);
        // The switch listeners get the application context rather than the activity.
        final Context context= CocoCoreApplication.getAppContext();
        //开启新消息提醒
        newMsgSwitch = (CoCoToggleSwitch) headerView.findViewById(R.id.coco_toggle_receive_new_msg_voice_ball);
        newMsgSwitch.setmChangedListener(new VoiceballNewMsgSwitchListener(context));
        headerView.findViewById(R.id.ll_new_msg_remainder_statistics).setOnClickListener(new VoiceballSwitchClickListener(this));

        autoPlaySwitch = (CoCoToggleSwitch) headerView.findViewById(R.id.coco_toggle_auto_play_push);
        autoPlaySwitch.setmChangedListener(new VoiceballAutoPlaySwitchListener(context));

        headerView.findViewById(R.id.ll_auto_play_statistics).setOnClickListener(new VoiceballToggleListener(this));
        //设置初始值
        initSwitches();

        volumeSeekBar = (CocoSeekBar) headerView.findViewById(R.id.coco_seek_bar_voicecall);
        // The bar's range is 0 to the voice-call stream maximum and it starts at the current
        // level; for example, maximum 7 at level 3 shows 3 of 7.
        maxVolume = AudioChannelManager.getInstance().getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
        currentVolume = AudioChannelManager.getInstance().getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        volumeSeekBar.setScaleEnabled(true);
        volumeSeekBar.setMax(maxVolume);
        volumeSeekBar.setProgress(currentVolume);
        volumeSeekBar.setOnCocoSeekBarChangeListener(new VoiceCallVolumeListener(this));

        secondSeekBar = (CocoSeekBar) headerView.findViewById(R.id.coco_seek_bar_music);

        // The same setup is repeated on the second bar for the music stream.
        secondMaxVolume = AudioChannelManager.getInstance().getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        secondCurrentVolume = AudioChannelManager.getInstance().getStreamVolume(AudioManager.STREAM_MUSIC);
        secondSeekBar.setScaleEnabled(true);
        secondSeekBar.setMax(secondMaxVolume);
        secondSeekBar.setProgress(secondCurrentVolume);
        secondSeekBar.setOnCocoSeekBarChangeListener(new MusicVolumeListener(this));

        gameListView.addHeaderView(headerView);
    }




    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag = true;
        Logger2.debug(TAG, "keyCode=%d, event=%s", keyCode, event);
        // The level is reread on every press, so changes made outside this screen are picked up
        // before stepping.
        currentVolume = AudioChannelManager.getInstance().getStreamVolume(AudioManager.STREAM_VOICE_CALL);
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:

                // The result is clamped to maxVolume: with a maximum of 5 at level 5, up gives
                // min(6, 5) = 5 and the level stays.
                currentVolume = Math.min(currentVolume + 1, maxVolume);
                Logger2.debug(TAG, "currentVolume==========%d", currentVolume);
                AudioChannelManager.getInstance().setStreamVolume(AudioManager.STREAM_VOICE_CALL, currentVolume, 0);
                volumeSeekBar.setProgress(currentVolume);

                break;

            case KeyEvent.KEYCODE_VOLUME_DOWN:

                // The result is clamped at 0: at level 0, down gives max(0, -1) = 0.
                currentVolume = Math.max(0, currentVolume - 1);
                Logger2.debug(TAG, "currentVolume==========%d", currentVolume);
                AudioChannelManager.getInstance().setStreamVolume(AudioManager.STREAM_VOICE_CALL, currentVolume, 0);
                volumeSeekBar.setProgress(currentVolume);
                break;

            default:
                // All other keys, including back, go to default handling; the volume cases return
                // true so that default handling does not also act on them.
                flag = super.onKeyDown(keyCode, event);
                break;
        }
        return flag;
    }


    /**
     * On the first visit the new-message key is missing, so it is stored as true and the switch
     * shows on; later visits use the stored value. Auto-play defaults to on when its key is
     * absent, but that default is never written back.
     */
    private void initSwitches() {

        boolean receiveNewMsgMark;
        if (!PreferenceStore.getInstance(this).contains("float_receive_new_msg_remainder")) {
            //第一次进来，此键值设置为开启
            receiveNewMsgMark = true;
            PreferenceStore.getInstance(this).putBoolean("float_receive_new_msg_remainder", true);
        } else {
            receiveNewMsgMark = PreferenceStore.getInstance(this).getBoolean("float_receive_new_msg_remainder");
        }
        if (receiveNewMsgMark) {
            newMsgSwitch.setOpen(true, true);
        } else {
            newMsgSwitch.setOpen(false, true);
        }

        if (PreferenceStore.getInstance(this).getBooleanOrDefault("float_voice_auto_play", true)) {
            autoPlaySwitch.setOpen(true, true);
        } else {
            autoPlaySwitch.setOpen(false, true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_image:
                finish();
                break;
            case R.id.title_bar_right_textview:
                //帮助
                OpenVoiceBallIntroActivity.start(this);
                break;
            case R.id.tv_grant:
                //开启权限
                SetVoiceballGrantActivity.start(this);
                break;
            default:
                break;
        }
    }

    /**
     * ListView positions count the header view, so position 0 is the header row; the adapter
     * receives the position unchanged.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        gameAdapter.onItemClick(position, view);
        gameAdapter.notifyDataSetChanged();
    }
}
