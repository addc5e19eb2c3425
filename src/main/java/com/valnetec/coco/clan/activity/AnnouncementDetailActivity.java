/*
 * Shows one clan announcement passed in the start intent and lets clan managers delete it.
 * onCreate reads the ClanPost and takes the user's own clan from ClanService, then runs initViews
 * before bindData, an order bindData depends on because it writes into the views initViews looks
 * up. The delete action asks for confirmation, calls deleteAnnouncement with the clan's uid and
 * the post's id, and finishes the screen on success.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.ConfirmDialog;
import unnamed.ContactService;
import unnamed.EmojiParser;
import unnamed.HttpLoadListener;
import unnamed.ImageLoadHelper;
import unnamed.UserManager;
import unnamed.ClanService;
import unnamed.LoadingDialogHelper;
import unnamed.ServiceLocator;
import com.valnetec.core.manager.model.ClanInfo;
import com.valnetec.core.manager.model.ClanPost;
import unnamed.DateUtils;

/**
 * <p> 战队公告详情
 */
public class AnnouncementDetailActivity extends BaseFinishActivity {

    private CommonTitleBar titleBar;

    private ImageView avatarView;
    private TextView titleView;
    private TextView contentView;
    private TextView timeView;
    private TextView nickView;

    public ClanPost post;
    /**
     * The user's own clan, read once in onCreate; it decides whether delete appears and supplies
     * the clan uid for the delete call.
     */
    private ClanInfo clan;

    public static void start(Context context, ClanPost announcement) {
        Intent starter = new Intent(context, AnnouncementDetailActivity.class);
        starter.putExtra("clanpost", announcement);
        context.startActivity(starter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        post = getIntent().getParcelableExtra("clanpost");
        clan = ServiceLocator.get(ClanService.class).getMyClan();

        setContentView(R.layout.activity_announcement_detailed);
        initViews();
        bindData();
    }

    private void bindData() {
        // Delete is shown only when a clan is known and its membership status is 1 to 3; status 0
        // or 4 hides it. Since the button is gone otherwise, clan is non-null whenever the delete
        // handler runs.
        if (clan != null && clan.getMemStatus() >= 1 && clan.getMemStatus() <= 3) {
            titleBar.setRightTvVisible(View.VISIBLE);
        } else {
            titleBar.setRightTvVisible(View.GONE);
        }
        titleView.setText(post.getTitle());

        // The user's own posts show the nickname from the local profile; others go through
        // ContactService.getDisplayName with the post's own nickname passed along.
        if (post.getOpennerUid() == ServiceLocator.get(UserManager.class).getUid()) {
            nickView.setText(ServiceLocator.get(UserManager.class).getUserInfo().getNickname());
        } else {
            nickView.setText(ServiceLocator.get(ContactService.class)
                    .getDisplayName(post.getOpennerUid(), post.getNick_name()));
        }

        SpannableString spannableString =
                EmojiParser.getInstance().parseEmoji(this, post.getContent());
        contentView.setText(spannableString);
        // The open time is parsed in full date-and-time form and reformatted to the day part only,
        // dropping the time of day.
        String date =
                DateUtils.format(
                        DateUtils.parse(post.getOpenTime(),
                                "yyyy-MM-dd HH:mm:ss"), "yyyy-MM-dd");
        timeView.setText(date);
        ImageLoadHelper.displayImage(post.getHeadurl(), avatarView, R.mipmap.announcement_avatar_default);
    }

    protected void initViews() {
        titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("公告详情");
        titleBar.setLeftImageClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        titleBar.setRightTvText("删除");
        titleBar.setRightTvTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        titleBar.setRightTvColor(getResources().getColor(R.color.red));
        // The request starts only from the dialog's confirm listener; the cancel button has no
        // listener set here. On failure only HttpLoadListener's own handling runs and the screen
        // stays open.
        titleBar.setRightTvClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(AnnouncementDetailActivity.this, "", "确认删除该篇公告？");
                dialog.setButtonTexts("取消", "确定");
                dialog.setConfirmListener(new OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                ServiceLocator
                                        .get(ClanService.class)
                                        .deleteAnnouncement(clan.getClanUid(), post.getId(),
                                                new HttpLoadListener<Void>(
                                                        AnnouncementDetailActivity.this) {
                                                    @Override
                                                    protected void doOnSuccess(Void result) {
                                                        LoadingDialogHelper.showToast("删除公告成功！");
                                                        finish();
                                                    }
                                                });
                            }
                        });
                dialog.show();
            }
        });

        titleView = (TextView) findViewById(R.id.clan_announcement_title);
        nickView = (TextView) findViewById(R.id.posted_by);
        contentView = (TextView) findViewById(R.id.clan_announcement_content);
        timeView = (TextView) findViewById(R.id.clan_announcement_time);
        avatarView = (ImageView) findViewById(R.id.clan_announcement_avatar);
    }

}
