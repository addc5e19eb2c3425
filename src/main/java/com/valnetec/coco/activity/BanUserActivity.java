/*
 * Lets the user ban a team member by choosing a duration of 1, 7 or 30 days and one of five
 * reasons, then submitting both to TeamService.banUser. The team id, user id and username come
 * from the intent extras. Touch listeners on the duration views and reason rows call the static
 * onDurationSelected and onReasonSelected, which update the selection highlights and enable submit
 * once both a duration and a reason are chosen. The submit click passes the current fields to the
 * service with a BanCallback.
 */
package com.valnetec.coco.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.AdTouchListener;
import unnamed.AttackTouchListener;
import unnamed.BackClickListener;
import unnamed.BanCallback;
import unnamed.OneDayTouchListener;
import unnamed.OtherTouchListener;
import unnamed.PoliticsTouchListener;
import unnamed.PornTouchListener;
import unnamed.SevenDaysTouchListener;
import unnamed.ServiceLocator;
import unnamed.TeamService;
import unnamed.ThirtyDaysTouchListener;

public class BanUserActivity extends BaseFinishActivity implements View.OnClickListener {

    private TextView submitButton;

    private TextView usernameView;
    private TextView oneDayView;
    private TextView sevenDaysView;
    private TextView thirtyDaysView;

    private ImageView pornCheck;
    private ImageView adCheck;
    private ImageView politicsCheck;
    private ImageView attackCheck;
    private ImageView otherCheck;

    private ImageView pornArrow;
    private ImageView adArrow;
    private ImageView politicsArrow;
    private ImageView attackArrow;
    private ImageView otherArrow;

    private View pornItem;
    private View adItem;
    private View politicsItem;
    private View attackItem;
    private View otherItem;

    private String username;

    private int teamId;
    private int userId;
    /**
     * 0 means no duration chosen yet; selectReason relies on this to decide whether to enable
     * submit.
     */
    private int duration;
    /**
     * Starts empty so selectDuration can tell that no reason has been picked.
     */
    private String reason = "";

    public static String getUsername(BanUserActivity activity) {
        return activity.username;
    }

    public static void onDurationSelected(BanUserActivity activity, int duration) {
        activity.selectDuration(duration);
    }

    public static void onReasonSelected(BanUserActivity activity, String reason) {
        activity.selectReason(reason);
    }

    public static int getDuration(BanUserActivity activity) {
        return activity.duration;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The launching intent must carry extras; getExtras() returns null otherwise and these
        // calls throw.
        teamId = getIntent().getExtras().getInt("team_id");
        userId = getIntent().getExtras().getInt("uid");
        username = getIntent().getExtras().getString("username");

        this.setContentView(R.layout.ban_user_activity);
        super.onCreate(savedInstanceState);

        initTitleBar();

        usernameView = (TextView) findViewById(R.id.username);

        oneDayView = (TextView) findViewById(R.id.oneday);
        sevenDaysView = (TextView) findViewById(R.id.sevendays);
        thirtyDaysView = (TextView) findViewById(R.id.thirtydays);

        pornCheck = (ImageView) findViewById(R.id.porn_check);
        adCheck = (ImageView) findViewById(R.id.ad_check);
        politicsCheck = (ImageView) findViewById(R.id.politics_check);
        attackCheck = (ImageView) findViewById(R.id.attack_check);
        otherCheck = (ImageView) findViewById(R.id.other_check);

        pornArrow = (ImageView) findViewById(R.id.porn_arrow);
        adArrow = (ImageView) findViewById(R.id.ad_arrow);
        politicsArrow = (ImageView) findViewById(R.id.politics_arrow);
        attackArrow = (ImageView) findViewById(R.id.attack_arrow);
        otherArrow = (ImageView) findViewById(R.id.other_arrow);

        pornItem = findViewById(R.id.porn_item);
        adItem = findViewById(R.id.ad_item);
        politicsItem = findViewById(R.id.politics_item);
        attackItem = findViewById(R.id.attack_item);
        otherItem = findViewById(R.id.others_item);

        usernameView.setText(username);

        oneDayView.setOnTouchListener(new OneDayTouchListener(this));
        sevenDaysView.setOnTouchListener(new SevenDaysTouchListener(this));
        thirtyDaysView.setOnTouchListener(new ThirtyDaysTouchListener(this));

        pornItem.setOnTouchListener(new PornTouchListener(this));
        adItem.setOnTouchListener(new AdTouchListener(this));
        politicsItem.setOnTouchListener(new PoliticsTouchListener(this));
        attackItem.setOnTouchListener(new AttackTouchListener(this));
        otherItem.setOnTouchListener(new OtherTouchListener(this));

        submitButton = (TextView) findViewById(R.id.submit);
        // Starts disabled; it is enabled only after both a duration and a reason are chosen.
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(this);
    }

    private void initTitleBar() {
        CommonTitleBar title = (CommonTitleBar) findViewById(R.id.title);
        title.setMiddleTitle("封禁用户");
        title.setLeftImageClickListener(new BackClickListener(this));
    }

    private void selectDuration(int duration) {
        // Submit is only ever enabled here, never disabled. It turns on when a reason already
        // exists.
        if (!TextUtils.isEmpty(reason))
            submitButton.setEnabled(true);
        this.duration = duration;
        oneDayView.setSelected(false);
        sevenDaysView.setSelected(false);
        thirtyDaysView.setSelected(false);
        // Clears all three highlights and then marks one: 7 selects only the seven-day view. Any
        // other value is still stored but leaves nothing highlighted.
        switch (duration) {
            case 1:
                oneDayView.setSelected(true);
                break;
            case 7:
                sevenDaysView.setSelected(true);
                break;
            case 30:
                thirtyDaysView.setSelected(true);
                break;
        }
    }

    private void selectReason(String reason) {
        //不能同时为0
        if (duration != 0)
            submitButton.setEnabled(true);

        this.reason = reason;
        // Every row is reset to arrow-visible and check-hidden, then the row matching the reason
        // text shows its check instead of its arrow.
        pornCheck.setVisibility(View.GONE);
        adCheck.setVisibility(View.GONE);
        politicsCheck.setVisibility(View.GONE);
        attackCheck.setVisibility(View.GONE);
        otherCheck.setVisibility(View.GONE);
        pornArrow.setVisibility(View.VISIBLE);
        adArrow.setVisibility(View.VISIBLE);
        politicsArrow.setVisibility(View.VISIBLE);
        attackArrow.setVisibility(View.VISIBLE);
        otherArrow.setVisibility(View.VISIBLE);

        if (this.reason.equals("色情信息")) {
            pornCheck.setVisibility(View.VISIBLE);
            pornArrow.setVisibility(View.GONE);
        } else if (this.reason.equals("垃圾广告")) {
            adCheck.setVisibility(View.VISIBLE);
            adArrow.setVisibility(View.GONE);
        } else if (this.reason.equals("激进时政")) {
            politicsCheck.setVisibility(View.VISIBLE);
            politicsArrow.setVisibility(View.GONE);
        } else if (this.reason.equals("人身攻击")) {
            attackCheck.setVisibility(View.VISIBLE);
            attackArrow.setVisibility(View.GONE);
        } else if (this.reason.equals("其他")) {
            otherCheck.setVisibility(View.VISIBLE);
            otherArrow.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit:
                // Only the submit view is handled; it sends whatever duration and reason are
                // current.
                ServiceLocator.get(TeamService.class).banUser(teamId, userId, duration, reason, new BanCallback(this, this));
                break;
        }
    }

}
