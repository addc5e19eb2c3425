/*
 * Lets the user turn a daily mute period on or off and pick its start and end hours on two wheels
 * of 24 hourly labels. The on/off state and both hour indices live in PreferenceStore. Helper
 * listeners write these values as the switch, wheel selections and scrolling change, and the
 * commit button reads them back to report the result. The status and remembered hours read at
 * construction drive show. show restores the switch and, when mute is on, both wheels, defaulting
 * to 23:00 to 08:00.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.wheelview.WheelView;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;

public class MuteTimeDialog extends Dialog {

    OnTimeChosenListener timeChosenListener;

    public void setOnTimeChosenListener(OnTimeChosenListener listener) {
        timeChosenListener = listener;
    }

    /**
     * Index i holds the label for hour i, so index 23 is 23:00. The adapters and listeners treat 0
     * to 23 as the valid range.
     */
    public static final String[] HOURS = new String[]{"00:00", "01:00", "02:00", "03:00", "04:00", "05:00",
            "06:00", "07:00", "08:00", "09:00", "10:00", "11:00",
            "12:00", "13:00", "14:00", "15:00", "16:00", "17:00",
            "18:00", "19:00", "20:00", "21:00", "22:00", "23:00"};

    Context context;
    private boolean canceledOnTouchOutside;

    private TextView commitView;
    private CoCoToggleSwitch toggleSwitch;
    private String muteStatus;

    /**
     * These are the remembered wheel indices read at construction; -1 means nothing has been
     * stored yet.
     */
    int remainderFirst;
    int remainderSecond;
    WheelView startWheel, endWheel;

    /**
     * Field initializers run before the constructor body, so these adapters exist before initViews
     * attaches them. They read context only later, when rows are built.
     */
    private WheelDataAdapter startAdapter = new StartHourAdapter2(this);
    private WheelDataAdapter endAdapter = new EndHourAdapter2(this);


    public MuteTimeDialog(Context context) {
        super(context, R.style.all_pop_dialog);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Window features must be requested before setContentView, so this order is required.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_mute_time_choose);
        // 根据当前状态判断是否选中
        muteStatus = PreferenceStore.getInstance(context).getString("me_mute_cc_ctl", "close");
        // 获取保留的上次选择的时间
        remainderFirst = PreferenceStore.getInstance(context).getInt("me_mute_remainder_first", -1);
        remainderSecond = PreferenceStore.getInstance(context).getInt("me_mute_remainder_second", -1);

        toggleSwitch = (CoCoToggleSwitch) findViewById(R.id.ts_button);
        startWheel = (WheelView) findViewById(R.id.wv_start_time);
        endWheel = (WheelView) findViewById(R.id.wv_end_time);

        commitView = (TextView) findViewById(R.id.tv_commit);

        commitView.setOnClickListener(new MuteConfirmListener(this));

        startWheel.setViewAdapter(startAdapter);
        startWheel.addItemSelectedListener(new StartTimeWheelListener(this));
        startWheel.addScrollListener(new StartTimeScrollListener(this));
        endWheel.setViewAdapter(endAdapter);
        endWheel.addItemSelectedListener(new EndTimeWheelListener(this));
        endWheel.addScrollListener(new EndTimeScrollListener(this));

        // 开关监听
        toggleSwitch.setmChangedListener(new ToggleChangedListener(this));
    }

    @Override
    public void show() {
        super.show();
        // muteStatus is read once in initViews, so showing this dialog again uses the value from
        // construction.
        if (muteStatus.equals("close")) {
            toggleSwitch.setOpen(false, true);
        } else if (muteStatus.equals("open")) {
            toggleSwitch.setOpen(true, true);
            // With nothing remembered, the wheels default to items 23 and 8, and those defaults
            // are saved so the next dialog restores them.
            if (remainderFirst == -1) {
                startWheel.setCurrentItem(23);
                PreferenceStore.getInstance(context).put("me_mute_remainder_first", 23);
            } else {
                startWheel.setCurrentItem(remainderFirst);
            }
            if (remainderSecond == -1) {
                endWheel.setCurrentItem(8);
                PreferenceStore.getInstance(context).put("me_mute_remainder_second", 8);
            } else {
                endWheel.setCurrentItem(remainderSecond);
            }
            PreferenceStore.getInstance(context).put("me_mute_cc_ctl", "open");
        }
    }

    @Override
    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
        super.setCanceledOnTouchOutside(canceledOnTouchOutside);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // canceledOnTouchOutside starts false, so by default every key-down returns false without
        // reaching Dialog's handling, back included. After setCanceledOnTouchOutside(true), keys
        // go through normally.
        return canceledOnTouchOutside ? super.onKeyDown(keyCode, event) : false;
    }
}
