/*
 * Shows the result of grabbing a lucky bag. start packs the sender contact and gift list into
 * extras and launches with request code 0, using a PluginIntent when the caller runs in plugin
 * mode and a normal Intent otherwise. onCreate reads both extras back under the same keys and then
 * calls installSlider. installSlider styles the title bar, fills the gift list and writes the
 * sender header.
 */
package com.valnetec.common.room.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;

import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.ContactItem;
import unnamed.ImageLoadHelper;
import unnamed.OpenLuckyBagBackClickListener;
import unnamed.OpenLuckyBagCloseClickListener;
import unnamed.OpenLuckyBagGiftAdapter;
import unnamed.OpenLuckyBagMyBagClickListener;
import unnamed.PluginIntent;
import unnamed.ServiceLocator2;

public class OpenLuckyBagActivity extends BaseFinishActivity {


    private ListView giftListView;

    private ContactInfo contactInfo;

    private ArrayList<ContactItem> giftItems;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_open_luckybag);
        // Keys must match those used in start; a missing extra leaves the field null.
        giftItems = getIntent().getParcelableArrayListExtra("gift_items");
        contactInfo = (ContactInfo) getIntent().getParcelableExtra("contact_info");
        installSlider();
    }

    public static void start(BaseActivity from, ArrayList<ContactItem> items, ContactInfo contact) {
        // Both branches put the same extras under the same keys and start for result with request
        // code 0.
        if (from.isPluginMode()) {
            PluginIntent intent = new PluginIntent();
            intent.setPluginClass(OpenLuckyBagActivity.class);
            // The cast selects the Parcelable overload of putExtra.
            intent.putExtra("contact_info", (Parcelable) contact);
            intent.putParcelableArrayListExtra("gift_items", items);
            from.startPluginActivityForResult(intent, 0);
        } else {
            Intent intent = new Intent(from, OpenLuckyBagActivity.class);
            intent.putExtra("contact_info", (Parcelable) contact);
            intent.putParcelableArrayListExtra("gift_items", items);
            from.startActivityForResult(intent, 0);
        }
    }

    @Override
    public boolean canSwipeBack() {
        return false;
    }


    private void installSlider() {
        CommonTitleBar title = (CommonTitleBar) findViewById(R.id.common_title_bar);
        title.setMiddleTitle("抢福袋");
        title.setLeftImageClickListener(new OpenLuckyBagBackClickListener(this));
        title.setTitleBackgroudColor(R.color.transparent);
        title.setLeftDividerImageAlpha(0);
        title.setLeftImageBackground(R.drawable.redbag_title_press);
        title.setLeftImageResource(R.drawable.icon2_left_white);
        title.setMiddleTitleColor(getResources().getColor(R.color.new_c10));
        // The transparent title bar lets this red root background show through behind it.
        getRootView().setBackgroundColor(Color.parseColor("#d65645"));
        giftListView = (ListView) findViewById(R.id.gained_list);
        OpenLuckyBagGiftAdapter adapter = new OpenLuckyBagGiftAdapter(this);
        // The adapter receives the list as read from the intent, without copying or filtering.
        adapter.setGifts(giftItems);
        giftListView.setAdapter(adapter);
        ImageView bgView = (ImageView) findViewById(R.id.sender_img);
        TextView text1 = (TextView) findViewById(R.id.sender_name);
        // Without a contact, the sender image and text keep their layout defaults.
        if (contactInfo != null) {
            ImageLoadHelper.displayThumbnail(contactInfo.getHeadImgUrl(), bgView, R.drawable.head_unkonw_r);
            SpannableStringBuilder builder = new SpannableStringBuilder();
            String displayText = ServiceLocator2.get(ContactService.class).getDisplayName(contactInfo.getUid(), contactInfo.getName());
            builder.append("成功抢到" + displayText);
            // The span starts at 4, the length of the four-character prefix, so only the display
            // name is colored; for a name "Ann" it covers 4 to 7. Because the span is exclusive at
            // its end, the suffix appended next is not colored.
            builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ffca48")), 4,
                    builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            builder.append("的福袋");
            text1.setText(builder);
        }
        // The back view and the my-lucky-bag view each get their own listener.
        findViewById(R.id.back).setOnClickListener(new OpenLuckyBagCloseClickListener(this));
        findViewById(R.id.my_lucky_bag).setOnClickListener(new OpenLuckyBagMyBagClickListener(this));
    }


}
