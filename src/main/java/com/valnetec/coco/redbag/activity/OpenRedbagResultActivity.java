/*
 * Shows the details of a diamond red packet: the owner's avatar, name and message, the current
 * user's gain, a status line, and the list of claims. onCreate reads the packet, source type and
 * source id from the extras that start writes. It fills the views from that packet and then asks
 * RedPacketService for the packet's detail. The public static accessors let other classes read the
 * source fields, replace the packet and run updateStatusViews. That method recomputes the status
 * text, the action button and the list from the current packet.
 */
package com.valnetec.coco.redbag.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.BaseFinishActivity;
import com.valnetec.coco.ui.CommonTitleBar;
import com.valnetec.coco.ui.InScrollViewListView;
import unnamed.RedPacket;

import java.util.Collections;

import unnamed.ActionClickListener;
import unnamed.BackClickListener;
import unnamed.RedPacketGain;
import unnamed.RedbagResultAdapter;
import unnamed.ImageLoadHelper;
import unnamed.AccountManager;
import unnamed.RedPacketCallback;
import unnamed.RedPacketService;
import unnamed.ServiceLocator;
import unnamed.AccountInfo;

/**
 * 红包领取详情
 */

public class OpenRedbagResultActivity extends BaseFinishActivity {
    private ImageView avatarImage;
    private TextView nicknameText;
    private TextView diamondLabel;
    private TextView messageText;
    private View gainLayout;
    private TextView gainDiamondText;
    private TextView statusText;
    private InScrollViewListView gainList;
    private TextView actionButton;

    private RedbagResultAdapter gainAdapter;

    /**
     * Starts as the packet from the intent and can be replaced through setRedPacket. When the
     * extra is missing it is null, and every fill step below is skipped.
     */
    private RedPacket redPacket;
    private String srcId;
    /**
     * Comes from the "src" extra and defaults to 0. A value of 1 hides the diamond label, and for
     * an owner whose packet is in state 3 it swaps the status text for the waiting text and hides
     * the gain section.
     */
    private int srcType;

    // Static accessors used by the helper listener and callback classes
    public static int getSrcType(OpenRedbagResultActivity activity) {
        return activity.srcType;
    }

    /**
     * Returns the packet it was given, so a caller can store and use it in one expression. It does
     * not refresh any view; callUpdateStatusViews does that.
     */
    public static RedPacket setRedPacket(OpenRedbagResultActivity activity, RedPacket redPacket) {
        activity.redPacket = redPacket;
        return redPacket;
    }

    public static String getSrcId(OpenRedbagResultActivity activity) {
        return activity.srcId;
    }

    public static RedPacket getRedPacket(OpenRedbagResultActivity activity) {
        return activity.redPacket;
    }

    public static void callUpdateStatusViews(OpenRedbagResultActivity activity) {
        activity.updateStatusViews();
    }

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static void start(Context context, RedPacket mRedPacket, int src, String srcId) {
        Intent intent = new Intent(context, OpenRedbagResultActivity.class);
        intent.putExtra("red_packet", mRedPacket);
        intent.putExtra("src", src);
        intent.putExtra("src_id", srcId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_redbag_result);
        redPacket = getIntent().getParcelableExtra("red_packet");
        this.srcType = getIntent().getIntExtra("src", 0);
        this.srcId = getIntent().getStringExtra("src_id");
        showKickDialogIfNeeded();
    }

    /**
     * Views must be looked up before checkShowVoiceTeamBar runs, because that method writes into
     * them.
     */
    private void showKickDialogIfNeeded() {
        CommonTitleBar mTitleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        mTitleBar.setMiddleTitle("钻石红包");
        mTitleBar.setLeftImageClickListener(new BackClickListener(this));
        mTitleBar.setLeftImageBackground(R.drawable.round_title_bar_back_btn_selector);
        mTitleBar.setTitleBackgroudColor(R.color.title_bar_bg_color);
        mTitleBar.findViewById(R.id.title_line).setBackgroundColor(getResources().getColor(R.color.title_line_bg_color));
        mTitleBar.setLeftDividerImageAlpha(71);
        getRootView().setBackgroundColor(getResources().getColor(R.color.title_bar_bg_color));
        setShowVoiceTeamBar(false);

        avatarImage = (ImageView) findViewById(R.id.avatar_image);
        nicknameText = (TextView) findViewById(R.id.nickname_text);
        diamondLabel = (TextView) findViewById(R.id.diamond_label);
        messageText = (TextView) findViewById(R.id.message_text);
        gainLayout = findViewById(R.id.gain_layout);
        gainDiamondText = (TextView) findViewById(R.id.gain_diamond_text);
        statusText = (TextView) findViewById(R.id.status_text);
        actionButton = (TextView) findViewById(R.id.action_btn);
        actionButton.setOnClickListener(new ActionClickListener(this));

        gainList = (InScrollViewListView) findViewById(R.id.gain_list);
        gainAdapter = new RedbagResultAdapter(this);
        gainList.setAdapter(gainAdapter);

        // The screen is filled from the intent's copy of the packet first. The detail request
        // afterwards, keyed by the packet id, is only made when a packet was passed.
        checkShowVoiceTeamBar();
        if (null != redPacket) {
            ServiceLocator.getService(RedPacketService.class).loadDetail(redPacket.getId(), new RedPacketCallback(OpenRedbagResultActivity.this, this));
        }

        // This runs after checkShowVoiceTeamBar, so for source type 1 it overrides the VISIBLE
        // label that a non-zero packet type would have set.
        if (srcType == 1) {
            diamondLabel.setVisibility(View.GONE);
            if (null != redPacket) {
                gainDiamondText.setText(redPacket.getMyGainDiamond() + "");
            }
        }
    }

    /**
     * Type 0 shows the count and the total, for example "10个红包共500钻". Any other type shows how
     * many were opened; for example, open_num 3, num 10 and diamond 500 give "已领取3/10个，共500钻".
     */
    private void checkShowVoiceTeamBar() {
        if (null != redPacket) {
            ImageLoadHelper.displayImage(redPacket.getOwnerheadimgurl(), avatarImage, R.drawable.profile_head_icon);
            if (!TextUtils.isEmpty(redPacket.getOwnerNickname())) {
                nicknameText.setText(redPacket.getOwnerNickname());
            }
            if (!TextUtils.isEmpty(redPacket.getMsg())) {
                messageText.setText(redPacket.getMsg());
            }

            if (redPacket.getType() == 0) {
                diamondLabel.setVisibility(View.GONE);
                gainDiamondText.setText(redPacket.getMyGainDiamond() + "");
                statusText.setText(String.format("%d个红包共%d钻", redPacket.getNum(), redPacket.getDiamond()));
            } else {
                diamondLabel.setVisibility(View.VISIBLE);
                gainDiamondText.setText(redPacket.getMyGainDiamond() + "");
                statusText.setText(String.format("已领取%d/%d个，共%d钻", redPacket.getOpen_num(), redPacket.getNum(), redPacket.getDiamond()));
            }

            // The gain section is hidden when the current user owns the packet or has gained
            // nothing. Nothing on this screen shows it again.
            if (redPacket.getOwner() == ServiceLocator.getService(AccountManager.class).getCurrentUid() || redPacket.getGained() == 0) {
                gainLayout.setVisibility(View.GONE);
            }
            // The claim list is passed in its received order here; updateStatusViews reverses it.
            gainAdapter.setItems(redPacket.getGainInfoList());
        }
    }

    /**
     * Reads the current user to choose between the owner view and the claimer view of the status
     * line and the action button.
     */
    private void updateStatusViews() {
        AccountInfo ui = ServiceLocator.getService(AccountManager.class).getCurrentUser();
        if (null != redPacket) {
            // Sums the amounts in the claim list. For example, claims of 120 and 80 give 200,
            // which the owner of a packet of 500 sees as "共200/500钻".
            int total = 0;
            if (null != redPacket.getGainInfoList()) {
                for (RedPacketGain gainInfo : redPacket.getGainInfoList()) {
                    total += gainInfo.getAmount();
                }
            }

            if (redPacket.getType() == 0) {
                statusText.setText(String.format("%d个红包共%d钻", redPacket.getNum(), redPacket.getDiamond()));
            } else {
                // For packets of non-zero type there are three cases. The owner sees claimed and
                // total diamonds, other users see the total only when the state is 4, and
                // otherwise only the counts are shown.
                if (ui.getUid() == redPacket.getOwner()) {
                    statusText.setText(String.format("已领取%d/%d个，共%d/%d钻", redPacket.getOpen_num(), redPacket.getNum(), total, redPacket.getDiamond()));
                } else if (redPacket.getState() == 4) {
                    statusText.setText(String.format("已领取%d/%d个，共%d钻", redPacket.getOpen_num(), redPacket.getNum(), redPacket.getDiamond()));
                } else {
                    statusText.setText(String.format("已领取%d/%d个", redPacket.getOpen_num(), redPacket.getNum()));
                }
            }

            // The action button appears only for the owner of a packet in state 3. With source
            // type 1, the status line also becomes the waiting text, for example
            // "红包金额500钻,等待对方领取".
            if (redPacket.getState() == 3 && ui.getUid() == redPacket.getOwner()) {
                actionButton.setVisibility(View.VISIBLE);
                if (srcType == 1) {
                    statusText.setText(String.format("红包金额%d钻,等待对方领取", redPacket.getDiamond()));
                    gainLayout.setVisibility(View.GONE);
                }
            } else {
                actionButton.setVisibility(View.GONE);
            }

            // Show-most mode is only ever turned on here, never off.
            if (redPacket.getState() == 4) {
                gainAdapter.setShowMost(true);
            }
            if (null != redPacket.getGainInfoList()) {
                // Collections.reverse reorders the packet's own list in place. Running this twice
                // on the same packet object therefore restores the original order.
                Collections.reverse(redPacket.getGainInfoList());
            }
            gainAdapter.setItems(redPacket.getGainInfoList());


            // Focus moves to the nickname text after the list is refilled.
            nicknameText.setFocusable(true);
            nicknameText.setFocusableInTouchMode(true);
            nicknameText.requestFocus();
        }
    }
}
