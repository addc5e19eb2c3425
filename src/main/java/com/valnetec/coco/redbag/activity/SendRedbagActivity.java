/*
 * A form for sending a diamond red packet with a count, an amount and a wish. For packet type 1
 * the amount field holds the total. For type 0 it holds the per-packet amount, and the total is
 * count × amount. Text watchers and click listeners are separate classes built with this activity.
 * They use the static accessors to reach the fields and to call updateTotal and validateInput.
 * Switching type converts the typed amount between total and per-packet. submit sends the count (1
 * when empty), the displayed total and the wish to RedPacketService. sendType from the intent
 * selects the scene: 1 group, 2 voice room, 0 a single target.
 */
package com.valnetec.coco.redbag.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;
import com.valnetec.coco.ui.CommonTitleBar;
import unnamed.GroupInfo;
import unnamed.VoiceRoomInfo;

import unnamed.AmountWatcher;
import unnamed.SendBackClickListener;
import unnamed.CountWatcher;
import unnamed.GroupService;
import unnamed.RechargeClickListener;
import unnamed.RedPacketService;
import unnamed.SendCallback;
import unnamed.ServiceLocator;
import unnamed.SendFormClickListener;
import unnamed.VoiceRoomService;
import unnamed.WishWatcher;

public class SendRedbagActivity extends BaseFinishActivity implements View.OnClickListener {
    private TextView switchTypeButton;
    private TextView amountLabel;
    private TextView splitHint;
    private TextView typeHint;
    private TextView countHint;
    private EditText countInput;
    private EditText amountInput;
    private EditText wishInput;
    private TextView totalAmountText;
    private TextView sumText;
    private TextView sendButton;

    private View tipBar;
    private TextView tipText;
    private Animation slideInAnim;
    private Animation slideOutAnim;

    //发包类型 0：普通红包 1：手气红包
    private int packetType = 1;
    /**
     * Together with maxAmount, this bounds a type 1 total at 100 × 2000 = 200000, so num *
     * maxAmount in validateInput stays far inside int range.
     */
    private int maxCount = 100;
    private int maxAmount = 2000;
    private int minAmount = 1;
    private int maxTotal = 200000;
    private int defaultAmount = 25;

    private int sendType;//红包发送场景
    /**
     * For sendType 1 this value is also used as the group id when looking up group info.
     */
    private int targetUid;

    // Static accessors used by the helper listener and watcher classes
    public static EditText getCountInput(SendRedbagActivity activity) {
        return activity.countInput;
    }

    public static InputMethodManager getInputMethodManager(SendRedbagActivity activity) {
        // inputMethodManager is not declared in this class, so it is inherited from the base
        // activity.
        return activity.inputMethodManager;
    }

    public static void callUpdateTotal(SendRedbagActivity activity) {
        activity.updateTotal();
    }

    public static boolean callValidateInput(SendRedbagActivity activity) {
        return activity.validateInput();
    }

    public static int getDefaultAmount(SendRedbagActivity activity) {
        return activity.defaultAmount;
    }

    public static EditText getWishInput(SendRedbagActivity activity) {
        return activity.wishInput;
    }

    public static TextView getSumText(SendRedbagActivity activity) {
        return activity.sumText;
    }

    public static int getSendType(SendRedbagActivity activity) {
        return activity.sendType;
    }

    public static int getTargetUid(SendRedbagActivity activity) {
        return activity.targetUid;
    }

    /**
     * Starts the form for a result with request code 0. The extra keys must match the ones
     * onCreate reads.
     */
    public static void start(FragmentActivity context, int sendType, int targetUid) {
        Intent intent = new Intent(context, SendRedbagActivity.class);
        intent.putExtra("send_type", sendType);
        intent.putExtra("send_target_uid", targetUid);
        context.startActivityForResult(intent, 0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_send_redbag);
        // A missing extra defaults to 0, which takes the single-target branch that hides the count
        // field.
        sendType = getIntent().getIntExtra("send_type", 0);
        targetUid = getIntent().getIntExtra("send_target_uid", 0);
        showKickDialogIfNeeded();
    }

    private void showKickDialogIfNeeded() {
        CommonTitleBar mTitleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setMiddleTitle("发红包");
        mTitleBar.setLeftImageClickListener(new SendBackClickListener(this));
        mTitleBar.setRightTvText("充值");
        mTitleBar.setRightTvColor(Color.parseColor("#fcf09f"));
        mTitleBar.setRightTvClickListener(new RechargeClickListener(this));
        mTitleBar.setRightTvVisible(View.VISIBLE);
        mTitleBar.setLeftImageBackground(R.drawable.round_title_bar_back_btn_selector);
        mTitleBar.setRightTvBackground(R.drawable.round_title_bar_back_btn_selector);
        mTitleBar.setTitleBackgroudColor(R.color.title_bar_bg_color);
        mTitleBar.findViewById(R.id.title_line).setBackgroundColor(getResources().getColor(R.color.title_line_bg_color));
        mTitleBar.setLeftDividerImageAlpha(71);
        getRootView().setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        setShowVoiceTeamBar(false);

        this.findViewById(R.id.content_layout).setOnClickListener(new SendFormClickListener(this));
        countInput = (EditText) findViewById(R.id.count_input);
        amountInput = (EditText) findViewById(R.id.amount_input);
        wishInput = (EditText) findViewById(R.id.wish_input);
        sumText = (TextView) findViewById(R.id.sum_text);
        totalAmountText = (TextView) findViewById(R.id.total_amount_text);
        sendButton = (TextView) findViewById(R.id.send_redbag_btn);
        sendButton.setOnClickListener(this);

        countHint = (TextView) findViewById(R.id.count_hint);
        splitHint = (TextView) findViewById(R.id.diamond_label);
        amountLabel = (TextView) findViewById(R.id.amount_label);
        typeHint = (TextView) findViewById(R.id.hand_redbag_hint);
        switchTypeButton = (TextView) findViewById(R.id.swith_to_ordinary_redbag);
        switchTypeButton.setOnClickListener(this);
        // The inputs are still empty here, so this only sets the labels for the default type 1.
        updateLabels();

        tipBar = findViewById(R.id.tip_bar);
        tipText = (TextView) findViewById(R.id.content_input);
        slideInAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_top);
        slideOutAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_top);

        // Each watcher receives this activity and works through the static accessors above.
        countInput.addTextChangedListener(new CountWatcher(this));
        amountInput.addTextChangedListener(new AmountWatcher(this));
        wishInput.addTextChangedListener(new WishWatcher(this));

        // For a group, the member count comes from the group looked up by targetUid. If the group
        // is unknown, the hint keeps its layout text.
        if (sendType == 1) {
            GroupInfo group = ServiceLocator.getService(GroupService.class).getGroupInfo(targetUid);
            if (group != null) {
                countHint.setText(String.format("本群共%d人", group.getCur_mem_num()));
            }
        } else if (sendType == 2) {
            VoiceRoomInfo roomInfo = ServiceLocator.getService(VoiceRoomService.class).getRoomInfo();
            countHint.setText(String.format("本房间共%d人", roomInfo.getMemberNum()));
        } else if (sendType == 0) {
            // For a single target the type is forced to 0 and the labels are refreshed. The count
            // row is hidden, so the count stays empty and validateInput accepts an empty count
            // only in this scene.
            packetType = 0;
            updateLabels();
            findViewById(R.id.count_layout).setVisibility(View.GONE);
            countHint.setVisibility(View.GONE);
            splitHint.setVisibility(View.GONE);
            amountLabel.setText("单个红包");
            typeHint.setVisibility(View.GONE);
            switchTypeButton.setVisibility(View.GONE);
        }
    }

    /**
     * The slide-in animation runs only when the bar is not already shown. Repeated tips just
     * replace the text.
     */
    private void showTip(String tip) {
        tipText.setText(tip);
        if (!tipBar.isShown()) {
            tipBar.startAnimation(slideInAnim);
            tipBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Slides the tip bar out if it is showing. validateInput calls this once every filled field
     * has passed.
     */
    private void checkShowVoiceTeamBar() {
        if (tipBar.isShown()) {
            tipBar.startAnimation(slideOutAnim);
            tipBar.setVisibility(View.GONE);
        }
    }

    /**
     * The send button is greyed first. The method returns false at the first failing rule, after
     * showing a tip. Empty fields skip their checks but leave the button grey. The button turns
     * red and the method returns true only when the amount is filled and the count is filled,
     * except that the count may be empty for sendType 0.
     */
    private boolean validateInput() {
        boolean isOk = false;
        sendButton.setBackgroundColor(getResources().getColor(R.color.color_invite_dialog_negative_btn_bg_selector));

        String countText = countInput.getText().toString();
        String amountText = amountInput.getText().toString();

        if (!TextUtils.isEmpty(countText)) {
            int num;
            try {
                // Text too long for an int throws here and is reported with the maximum-count tip.
                num = Integer.valueOf(countText);
            } catch (NumberFormatException e) {
                showTip("一次最多可发" + maxCount + "个");
                return isOk;
            }
            if (num == 0) {
                showTip("请选择红包个数");
                return isOk;
            } else if (num > maxCount) {
                showTip("一次最多可发" + maxCount + "个");
                return isOk;
            }
        }

        if (!TextUtils.isEmpty(amountText)) {
            int amount;
            try {
                amount = Integer.valueOf(amountText);
            } catch (NumberFormatException e) {
                showTip(String.format("单个红包不可超过%d钻", maxAmount));
                return isOk;
            }
            if (!TextUtils.isEmpty(countText)) {
                // This parse cannot fail, because the same text already parsed in the count check
                // above.
                int num = Integer.valueOf(countText);
                if (amount < minAmount) {
                    showTip(String.format("单个红包不可小于%d钻", minAmount));
                    return isOk;
                }
                // For type 1 the amount is the total. It must give at least one diamond per packet
                // and at most maxAmount per packet. For example, with a count of 10 a total from
                // 10 to 20000 passes, and 9 fails with the minimum tip.
                if (packetType == 1) {
                    if (amount < num) {
                        showTip(String.format("单个红包不可小于%d钻", minAmount));
                        return isOk;
                    }
                    if (amount > num * maxAmount) {
                        showTip(String.format("单个红包不可超过%d钻", maxAmount));
                        return isOk;
                    }
                } else {
                    // For type 0 the amount is per packet, so it is compared directly with
                    // maxAmount.
                    if (amount > maxAmount) {
                        showTip(String.format("单个红包不可超过%d钻", maxAmount));
                        return isOk;
                    }
                }
            } else {
                // With no count yet, the amount is checked as a single packet between 1 and 2000.
                if (amount < minAmount) {
                    showTip(String.format("单个红包不可小于%d钻", minAmount));
                    return isOk;
                }
                if (amount > maxAmount) {
                    showTip(String.format("单个红包不可超过%d钻", maxAmount));
                    return isOk;
                }
            }
        }

        checkShowVoiceTeamBar();

        // For example, on a group form with the count empty, the checks pass but the button stays
        // grey and false is returned.
        if ((sendType == 0 || !TextUtils.isEmpty(countText)) && !TextUtils.isEmpty(amountText)) {
            sendButton.setBackgroundColor(getResources().getColor(R.color.red_packet_action_btn_bg_color));
            isOk = true;
        }
        return isOk;
    }

    /**
     * Keeps totalAmountText in step with the inputs, and submit sends that text as the amount.
     * Type 1 shows the amount as is. Type 0 shows count × amount, for example 5 × 30 = 150, or
     * just the amount when the count is empty. An empty amount shows "0".
     */
    private void updateTotal() {
        String countText = countInput.getText().toString();
        String amountText = amountInput.getText().toString();
        if (!TextUtils.isEmpty(amountText)) {
            int amount;
            try {
                amount = Integer.valueOf(amountText);
            } catch (NumberFormatException e) {
                showTip(String.format("单个红包不可超过%d钻", maxAmount));
                return;
            }
            if (packetType == 1) {
                totalAmountText.setText(amount + "");
            } else {
                if (!TextUtils.isEmpty(countText)) {
                    int num;
                    try {
                        num = Integer.valueOf(countText);
                    } catch (NumberFormatException e) {
                        showTip("一次最多可发" + maxCount + "个");
                        return;
                    }
                    totalAmountText.setText(num * amount + "");
                } else {
                    totalAmountText.setText(amount + "");
                }
            }
        } else {
            totalAmountText.setText("0");
        }
    }

    /**
     * Sets the labels for the current type and converts a filled amount. Moving to type 1
     * multiplies the per-packet amount by the count, for example 5 × 30 → 150. Moving to type 0
     * divides the total by the count with integer division, for example 100 / 3 → 33, dropping the
     * remainder. Calling setText on the amount field fires that field's text watcher.
     */
    private void updateLabels() {
        String countText = countInput.getText().toString();
        String amountText = amountInput.getText().toString();
        //切换到拼手气红包
        if (packetType == 1) {
            splitHint.setVisibility(View.VISIBLE);
            typeHint.setText("当前为拼手气红包，");
            switchTypeButton.setText("改为普通红包");
            amountLabel.setText("总金额");
            if (!TextUtils.isEmpty(amountText) && !TextUtils.isEmpty(countText)) {
                try {
                    int num = Integer.valueOf(countText);
                    int amount = Integer.valueOf(amountText);
                    amountInput.setText(num * amount + "");
                } catch (NumberFormatException e) {
                    // Text too long for an int stays as typed; validateInput shows the limit tip.
                }
            }
        } else {
            splitHint.setVisibility(View.GONE);
            typeHint.setText("当前为普通红包，");
            switchTypeButton.setText("改为拼手气红包");
            amountLabel.setText("单个金额");
            if (!TextUtils.isEmpty(amountText) && !TextUtils.isEmpty(countText)) {
                try {
                    int num = Integer.valueOf(countText);
                    int amount = Integer.valueOf(amountText);
                    // A count of 0 leaves the amount unchanged instead of dividing by zero.
                    if (num != 0) {
                        amountInput.setText(amount / num + "");
                    }
                } catch (NumberFormatException e) {
                    // Text too long for an int stays as typed; validateInput shows the limit tip.
                }
            }
        }
    }


    /**
     * Sends nothing unless validateInput passes. The amount sent is the total shown in
     * totalAmountText, not the amount field, so it relies on updateTotal having run after the last
     * edit.
     */
    private void submit() {
        if (validateInput()) {
            String countText = countInput.getText().toString();
            String totalText = totalAmountText.getText().toString();
            // On the single-target form the count field is hidden and empty, so one packet is
            // sent.
            int num = 1;
            if (!TextUtils.isEmpty(countText)) {
                num = Integer.valueOf(countText);
            }
            int amount = Integer.valueOf(totalText);
            String wish = wishInput.getText().toString();
            if (TextUtils.isEmpty(wish)) {
                // An empty wish is replaced with the default greeting before sending.
                wish = "恭喜发财";
            }
            // The loading indicator is shown before the send call. SendCallback receives this
            // activity to handle the result.
            showLoading("正在支付");
            ServiceLocator.getService(RedPacketService.class).send(packetType, num, amount, wish, new SendCallback(this, this));
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.swith_to_ordinary_redbag:
                // Toggles between 0 and 1 and then converts the amount. updateTotal and
                // validateInput are not called directly here.
                packetType = packetType == 0 ? 1 : 0;
                updateLabels();
                break;
            case R.id.send_redbag_btn:
                submit();
                break;

            default:
                break;
        }
    }
}
