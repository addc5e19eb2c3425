/*
 * Read-only view of one family announcement, which launch passes in as a parcelable extra.
 * onCreate takes the post from the intent and the current member from AnnouncementApi, inflates
 * the layout, binds the views in initViews, and only then fills them in installSlider. A delete
 * action on the title bar is shown only to members with status 1 to 3; its click goes to
 * DeleteClickListener.
 */
package com.valnetec.coco.family.announcement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.ActivityFinishListener;
import unnamed.AnnouncementApi;
import unnamed.DateUtil;
import unnamed.DeleteClickListener;
import unnamed.EmojiParser;
import unnamed.FamilyInfo;
import unnamed.FriendManager;
import unnamed.ImageLoadHelper;
import unnamed.ServiceLocator;
import unnamed.UserService;
import unnamed.FamilyPostInfo;

public class AnnouncementDetailActivity extends BaseFinishActivity {

    /**
     * Required: installSlider reads it with no null check, so the activity must be started with
     * the "familypost" extra that launch supplies.
     */
    public FamilyPostInfo familyPost;
    private TextView titleView;
    private TextView contentView;
    private TextView nameView;
    private ImageView avatarView;
    private TextView timeView;

    private CommonTitleBar titleBar;
    /**
     * May be null; it only decides whether the delete action is shown.
     */
    private FamilyInfo member;

    public AnnouncementDetailActivity() {

    }

    public static void launch(Context context, FamilyPostInfo familyPost) {
        Intent intent = new Intent(context, AnnouncementDetailActivity.class);
        intent.putExtra("familypost", familyPost);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        familyPost = getIntent().getParcelableExtra("familypost");
        member = ServiceLocator.get(AnnouncementApi.class).currentItem();
        setContentView(R.layout.activity_announcement_detail);
        initViews();
        // Must run after initViews, which assigns titleBar and the text and image views used here.
        installSlider();
    }

    private void installSlider() {
        // Status 1, 2 or 3 shows the delete action; 0, 4 or a null member hides it.
        if (member != null && member.getMemStatus() >= 1
                && member.getMemStatus() <= 3) {
            titleBar.setRightTvVisible(View.VISIBLE);
        } else {
            titleBar.setRightTvVisible(View.GONE);
        }

        titleView.setText(familyPost.getTitle());
        // Posts by the logged-in user show the user's own current nickname.
        if (familyPost.getPublishUid() == ServiceLocator.get(UserService.class).getUid()) {//评论是用户自己发布的，则显示用户名称
            nameView.setText(ServiceLocator.get(UserService.class).getUserInfo().getNickname());
        } else {
            // Other publishers are named through FriendManager, which is given both the publisher
            // uid and the nickname stored with the post.
            nameView.setText(ServiceLocator.get(FriendManager.class).getDisplayName(familyPost.getPublishUid(), familyPost.getNickName()));
        }

        // parseEmoji turns emoji codes in the text into image spans for display.
        SpannableString content = EmojiParser.getInstance().parseEmoji(this, familyPost.getContent());

        contentView.setText(content);

        // The time is formatted in full, parsed back, then formatted again with only the date
        // pattern, so the time of day is dropped from what is shown.
        String time = DateUtil.formatTime(familyPost.getPublishTime(), "yyyy-MM-dd HH:mm:ss");
        String dateStr = DateUtil.formatTime(DateUtil.parseTime(time, "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
        timeView.setText(dateStr);

        // defaulf_head is passed as the fallback image for the avatar.
        ImageLoadHelper.displayThumbnail(familyPost.getHeadUrl(), avatarView, R.drawable.defaulf_head);
    }


    protected void initViews() {

        titleBar = (CommonTitleBar) findViewById(R.id.common_tilte_bar);
        titleBar.setMiddleTitle("公告详情");
        titleBar.setLeftImageClickListener(new ActivityFinishListener(this));
        titleBar.setRightTvText("删除");
        // 12 dip, given in COMPLEX_UNIT_DIP so it scales with screen density.
        titleBar.setRightTvTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleBar.setRightTvColor(getResources().getColor(R.color.grag_98cd1b));
        //删除
        titleBar.setRightTvClickListener(new DeleteClickListener(this));
        titleView = (TextView) findViewById(R.id.announcement_detail_title);
        nameView = (TextView) findViewById(R.id.tv_announcement_name);
        contentView = (TextView) findViewById(R.id.announcement_detail_content);
        timeView = (TextView) findViewById(R.id.announcement_detail_time);
        avatarView = (ImageView) findViewById(R.id.group_item_head);
    }
}
