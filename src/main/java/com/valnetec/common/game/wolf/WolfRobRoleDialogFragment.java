/*
 * Shows a full-screen dialog where the player picks one of two role cards during the werewolf
 * rob-role phase, under a countdown. bindViews fills both cards and starts WolfRobCountdownTimer;
 * the click listeners, layout listener and timer are helper classes that work on this fragment
 * through the static accessors. playRobResult, their entry point, sends the robRole request and
 * animates the pick. The other card shrinks away while the picked one slides by an offset built
 * from cardPositions, which the helpers store through setCardPositions.
 */
package com.valnetec.common.game.wolf;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.ServiceLocator2;
import unnamed.TimeTextUtil;
import unnamed.WolfGameModel;
import unnamed.WolfRobCountdownTimer;
import unnamed.WolfRobEndAnimListener;
import unnamed.WolfRobGodRoleClickListener;
import unnamed.WolfRobHideAnimListener;
import unnamed.WolfRobResultCallback;
import unnamed.WolfRobRoleClickListener;
import unnamed.WolfRobRoleDismissListener;
import unnamed.WolfRobRoleInfo;
import unnamed.WolfRobRoleLayoutListener;

/**
 * 狼人杀抢角色界面
 */
public class WolfRobRoleDialogFragment extends FixedDialogFragment {
    private Context context;

    /**
     * Expected to hold exactly two entries: index 0 fills the left card and index 1 the right.
     */
    private List<WolfRobRoleInfo> roles;

    /**
     * Context, roles and countdown live only in fields, so a recreated fragment loses them and
     * bindViews shows only the close button.
     */
    public static WolfRobRoleDialogFragment newInstance(Context context, List<WolfRobRoleInfo> roles, int countDownSeconds) {
        WolfRobRoleDialogFragment fragment = new WolfRobRoleDialogFragment();
        fragment.context = context;
        fragment.roles = roles;
        fragment.countdownSeconds = countDownSeconds;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wolf_rob_role, container, false);
        bindViews(rootView);
        return rootView;
    }


    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    private LinearLayout leftCardLayout;
    private LinearLayout rightCardLayout;
    private TextView leftCardName;
    private TextView rightCardName;
    private CountDownTimer countDownTimer;
    private int countdownSeconds;

    private void bindViews(View rootView) {
        // The close listener is set before the size check, so the dialog can be closed whatever
        // the roles are.
        rootView.findViewById(R.id.close).setOnClickListener(new WolfRobRoleDismissListener(this));
        // Cards are built only for exactly two roles; any other count, or no roles, shows just the
        // close button and starts no countdown.
        if (roles != null && roles.size() == 2) {
            leftCardLayout = (LinearLayout) rootView.findViewById(R.id.lin_rob_one);
            rightCardLayout = (LinearLayout) rootView.findViewById(R.id.lin_rob_two);

            ImageView mCardViewOne = (ImageView) rootView.findViewById(R.id.wolf_rob_card_one);
            ImageView mCardViewTwo = (ImageView) rootView.findViewById(R.id.wolf_rob_card_two);
            leftCardName = (TextView) rootView.findViewById(R.id.wolf_rob_card_one_name);
            rightCardName = (TextView) rootView.findViewById(R.id.wolf_rob_card_two_name);
            TextView mCardNeedCoinOne = (TextView) rootView.findViewById(R.id.wolf_rob_card_one_need_coin);
            TextView mCardNeedCoinTwo = (TextView) rootView.findViewById(R.id.wolf_rob_card_two_need_coin);
            TextView roleCount = (TextView) rootView.findViewById(R.id.wolf_rob_count_down);
            //左边
            WolfRobRoleInfo roleInfo1 = roles.get(0);
            mCardViewOne.setImageResource(TimeTextUtil.getRoleIcon(roleInfo1.getRole()));
            // The name line counts from 0 out of the role's number: for example, a role with
            // number 2 reads name（0/2）.
            leftCardName.setText(String.format("%s（0/%d）", TimeTextUtil.getRoleName(roleInfo1.getRole()), roleInfo1.getNumber()));
            mCardNeedCoinOne.setText(String.valueOf(roleInfo1.getNeedCoin()));
            //右边
            WolfRobRoleInfo roleInfo2 = roles.get(1);
            mCardViewTwo.setImageResource(TimeTextUtil.getRoleIcon(roleInfo2.getRole()));
            rightCardName.setText(String.format("%s（0/%d）", TimeTextUtil.getRoleName(roleInfo2.getRole()), roleInfo2.getNumber()));
            mCardNeedCoinTwo.setText(String.valueOf(roleInfo2.getNeedCoin()));

            leftCardLayout.setVisibility(View.VISIBLE);
            rightCardLayout.setVisibility(View.VISIBLE);
            // Registered after both cards are made visible, so the listener sees them once they
            // are laid out.
            rightCardLayout.getViewTreeObserver().addOnGlobalLayoutListener(new WolfRobRoleLayoutListener(this));
            // The left card uses WolfRobRoleClickListener and the right uses
            // WolfRobGodRoleClickListener; each gets both card images and the other card's coin
            // text.
            mCardViewOne.setOnClickListener(new WolfRobRoleClickListener(this, mCardViewOne, mCardViewTwo,
                    mCardNeedCoinTwo, roleInfo1));
            mCardViewTwo.setOnClickListener(new WolfRobGodRoleClickListener(this, mCardViewOne, mCardViewTwo,
                    mCardNeedCoinOne, roleInfo2));
            // The total time is one second longer than countdownSeconds, with one-second ticks:
            // for example, 10 seconds runs 11000 ms with a tick every 1000 ms, and the timer class
            // updates roleCount.
            countDownTimer = new WolfRobCountdownTimer(this, countdownSeconds * 1000 + 1000, 1000, roleCount);
            countDownTimer.start();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling here stops ticks from reaching the views of a destroyed fragment.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    /**
     * Read and written only by helper classes, through the accessors.
     */
    private String selectedName;

    /**
     * The rob request is sent before the animations begin and does not wait for them to end.
     */
    private void applyRobResult(int robRole, boolean leftSelected, int needCoin) {
        //选中卡牌
        requestRob(robRole, needCoin);
        if (leftSelected) {
            hideCard(rightCardLayout);
            moveCard(leftCardLayout, leftSelected);
        } else {
            hideCard(leftCardLayout);
            moveCard(rightCardLayout, leftSelected);
        }
    }

    private void hideCard(final LinearLayout cardLayout) {
        // Shrinks the unchosen card to nothing on both axes over one second. Only the scaleX
        // animator carries WolfRobHideAnimListener, so its end handling runs once.
        ObjectAnimator hideAnim = ObjectAnimator.ofFloat(cardLayout, "scaleX", 1, 0.0f);
        hideAnim.setDuration(1000);
        hideAnim.addListener(new WolfRobHideAnimListener(this, cardLayout));
        ObjectAnimator hideAnims = ObjectAnimator.ofFloat(cardLayout, "scaleY", 1, 0.0f);
        hideAnims.setDuration(1000);
        hideAnim.start();
        hideAnims.start();
    }

    private void moveCard(final LinearLayout cardLayout, boolean selectedLeftCard) {
        int halfScreenWidth = DensityUtil.getScreenWidth() / 2;
        int left = 0;
        int cardWidth = DensityUtil.dpToPx(74);
        // Needs cardPositions to be set first, because index 0 is read without a check. For
        // example, with a 1080 px screen the half is 540; with cardPositions[0] at 700 and a 74 dp
        // card at 222 px, left = 700 - 540 + 111 = 271. The card then moves +271 if it is the left
        // card or -271 if it is the right. At or under half the screen width, the offset is 0 and
        // the card stays put.
        if (cardPositions[0] > halfScreenWidth) {
            left = cardPositions[0] - halfScreenWidth + (cardWidth / 2);
        }
        ObjectAnimator mover = ObjectAnimator.ofFloat(cardLayout, "translationX",
                0, selectedLeftCard ? left : -left);
        mover.addListener(new WolfRobEndAnimListener(this));
        mover.setDuration(1000);
        mover.start();
    }

    /**
     * Screen positions supplied by the helpers through setCardPositions; only index 0 is read
     * here.
     */
    private int[] cardPositions;

    /**
     * The coin cost is not sent with the request; it is handed to WolfRobResultCallback together
     * with the context.
     */
    private void requestRob(int godCardType, int needCoin) {
        ServiceLocator2.get(WolfGameModel.class).robRole(
                godCardType, new WolfRobResultCallback(this, context, needCoin));
    }

    // Accessors for the helper classes.
    public static int[] getCardPositions(WolfRobRoleDialogFragment owner) {
        return owner.cardPositions;
    }

    public static TextView getLeftCardName(WolfRobRoleDialogFragment owner) {
        return owner.leftCardName;
    }

    public static LinearLayout getRightCardLayout(WolfRobRoleDialogFragment owner) {
        return owner.rightCardLayout;
    }

    public static TextView getRightCardName(WolfRobRoleDialogFragment owner) {
        return owner.rightCardName;
    }

    public static String getSelectedName(WolfRobRoleDialogFragment owner) {
        return owner.selectedName;
    }

    public static void setCardPositions(WolfRobRoleDialogFragment owner, int[] cardPositions) {
        owner.cardPositions = cardPositions;
    }

    public static void setSelectedName(WolfRobRoleDialogFragment owner, String selectedName) {
        owner.selectedName = selectedName;
    }

    /**
     * Runs a pick: leftSelected true keeps the left card and hides the right one, and false does
     * the reverse.
     */
    public static void playRobResult(WolfRobRoleDialogFragment owner, int robRole, boolean leftSelected, int needCoin) {
        owner.applyRobResult(robRole, leftSelected, needCoin);
    }
}
