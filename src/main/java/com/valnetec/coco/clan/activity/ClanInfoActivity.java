/*
 * Shows a read-only profile of a clan passed in as a parcelable extra. populateViews binds every
 * view and fills it from that clan: the background and logo images with placeholders, the name,
 * the id, the creation date, the owner's details, the summary and the slogan. An empty summary or
 * slogan keeps the layout's own text but takes a different colour. Taps on the owner row go to a
 * ClanOwnerClickListener built with the current user.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.UserManager;
import com.valnetec.core.manager.model.ClanInfo;
import unnamed.ClanOwnerClickListener;
import unnamed.AccountInfo;
import unnamed.DateUtils;
import unnamed.ImageLoadHelper;
import unnamed.ServiceLocator;

public class ClanInfoActivity extends BaseFinishActivity {

    private ImageView backgroundImage;
    private ImageView logoImage;
    private ImageView ownerAvatar;
    private TextView nameText;
    private TextView ownerNameText;
    private TextView idText;
    private TextView ownerIdText;
    private TextView createTimeText;
    private TextView summaryText;
    private TextView sloganText;

    private ClanInfo clanInfo;

    public static void start(Context context, ClanInfo clanInfo) {
        Intent intent = new Intent(context, ClanInfoActivity.class);
        intent.putExtra("clan_info", clanInfo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clan_info);
        // getParcelableExtra returns null if the extra is missing, and populateViews dereferences
        // the result.
        clanInfo = getIntent().getParcelableExtra("clan_info");
        populateViews();
    }

    private void populateViews() {
        backgroundImage = (ImageView) findViewById(R.id.background_image);
        logoImage = (ImageView) findViewById(R.id.logo_image);
        nameText = (TextView) findViewById(R.id.clan_name_text);
        idText = (TextView) findViewById(R.id.clan_id_text);
        createTimeText = (TextView) findViewById(R.id.clan_create_time_text);
        ownerAvatar = (ImageView) findViewById(R.id.owner_avatar);
        ownerNameText = (TextView) findViewById(R.id.owner_name_text);
        ownerIdText = (TextView) findViewById(R.id.owner_id_text);
        sloganText = (TextView) findViewById(R.id.slogan_text);
        summaryText = (TextView) findViewById(R.id.summary_text);

        ImageLoadHelper.displayImage(clanInfo.getBackground(), backgroundImage
                , R.drawable.color_bg);
        ImageLoadHelper.displayImage(clanInfo.getLogo(), logoImage, R.drawable.tx_63);
        nameText.setText(clanInfo.getClanName());
        idText.setText("ID:" + clanInfo.getClanId());
        // Parses the stored timestamp with a full date-time pattern, then formats only the date
        // part, with dots as separators, so the time of day is dropped.
        String createTime = DateUtils.format(DateUtils.parse(clanInfo.getCreateTime(), "yyyy-MM-dd HH:mm:ss")
                , "yyyy.MM.dd");
        createTimeText.setText("创建时间：" + createTime);
        ImageLoadHelper.displayImage(clanInfo.getOwnerImg(), ownerAvatar, R.drawable.tx_6);
        // Appending "" turns the numeric id into a String. This makes the CharSequence overload of
        // setText run, rather than the one that treats an int as a resource id.
        ownerIdText.setText(clanInfo.getOwnerId() + "");
        ownerNameText.setText(clanInfo.getOwnerName());
        // When the value is empty, setText is not called, so the layout's default text stays and
        // only its colour changes.
        if (TextUtils.isEmpty(clanInfo.getSummary())) {
            summaryText.setTextColor(getResources().getColor(R.color.clan_details_text_color));
        } else {
            summaryText.setTextColor(getResources().getColor(R.color.user_black));
            summaryText.setText(clanInfo.getSummary());
        }
        if (TextUtils.isEmpty(clanInfo.getSlogan())) {
            sloganText.setTextColor(getResources().getColor(R.color.clan_details_text_color));
        } else {
            sloganText.setTextColor(getResources().getColor(R.color.user_black));
            sloganText.setText(clanInfo.getSlogan());
        }

        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("战队信息");
        titleBar.setLeftImageClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        AccountInfo currentUser = ServiceLocator.get(UserManager.class).getCurrentUser();
        // The listener receives the signed-in user from UserManager, not the clan owner.
        findViewById(R.id.owner_item).setOnClickListener(new ClanOwnerClickListener(this, currentUser));
    }

    /**
     * A static accessor for the activity's clan. It returns null before onCreate has assigned it.
     */
    public static ClanInfo getClanInfo(ClanInfoActivity activity) {
        return activity.clanInfo;
    }
}
