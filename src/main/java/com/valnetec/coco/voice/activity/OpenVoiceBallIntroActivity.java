/*
 * Shows the voice-ball introduction page: a title bar, buttons to open app settings or the
 * voice-ball setting screen, and a styled paragraph with a clickable range. The paragraph is the
 * voice_contact_hint_2 resource text, given color and size spans, with a fixed prefix inserted
 * before it and a suffix appended after it. The link offsets are counted from the start of the
 * whole text, so they depend on the prefix's length.
 */
package com.valnetec.coco.voice.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.PublicSubscribeChatActivity;
import com.valnetec.coco.activity.meset.SetVoiceballActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.AppUtils;
import unnamed.DensityUtil;
import unnamed.IntroLinkSpan;
import unnamed.PublicAccount;
import unnamed.RouteApi;
import unnamed.ServiceLocator2;

public class OpenVoiceBallIntroActivity extends BaseFinishActivity implements View.OnClickListener {

    // Accessors for the helper classes that work on this class.
    public static TextView getIntroTextView(OpenVoiceBallIntroActivity owner) {
        return owner.introTextView;
    }


    // Accessors for the helper classes that work on this class.
    private static final String TAG = OpenVoiceBallIntroActivity.class.getSimpleName();
    private TextView introTextView;

    public static void start(Context context) {
        Intent i = new Intent(context,OpenVoiceBallIntroActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_open_voice_ball_intro);
        super.onCreate(savedInstanceState);
        installSlider();
    }

    private void installSlider() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("游戏语聊介绍");
        titleBar.setLeftImageClickListener(this);
        findViewById(R.id.open_game_setting_panel).setOnClickListener(this);
        findViewById(R.id.to_setting_voice_ball).setOnClickListener(this);
        introTextView = (TextView) findViewById(R.id.introduction);
        SpannableStringBuilder builder = buildIntroText(this, getString(R.string.voice_contact_hint_2));
        // The color and size spans are EXCLUSIVE_EXCLUSIVE, so text inserted at their start or
        // appended at their end is not styled; only the resource text keeps them.
        builder.insert(0, "三、如完成前两步，游戏内还没出现游戏语聊，请联系我们 ：");
        builder.append("，及时为你解决。");
        introTextView.setMovementMethod(LinkMovementMethod.getInstance());
        // With SPANNABLE, getText returns a Spannable, which is what lets a span be added to the
        // shown text below.
        introTextView.setText(builder, TextView.BufferType.SPANNABLE);
        Spannable spannable = (Spannable) introTextView.getText();
        IntroLinkSpan txtSpan = new IntroLinkSpan(this);
        // The prefix is 28 characters long, so 28..35 covers the first seven characters of the
        // resource text; changing the prefix or the resource text moves the link.
        spannable.setSpan(txtSpan, 28, 35, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    private static SpannableStringBuilder buildIntroText(Context context, CharSequence intro) {
        SpannableStringBuilder builder = new SpannableStringBuilder(intro);
        //设置文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.white_99));
        builder.setSpan(foregroundColorSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Size is given in pixels converted from 14dp, so it scales with screen density.
        AbsoluteSizeSpan textSizeSpan = new AbsoluteSizeSpan(DensityUtil.dipToPx(14.0F));
        builder.setSpan(textSizeSpan, 0, builder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        return builder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left_image:
                finish();
                break;
            case R.id.open_game_setting_panel:
                AppUtils.openAppSettings();
                break;
            case R.id.to_setting_voice_ball:
                SetVoiceballActivity.start(this);
                break;
            // Opens a chat with the default route's public account; nothing happens when there is
            // none.
            case R.id.introduction:
                PublicAccount account = ServiceLocator2.getService(RouteApi.class).getDefaultRoute();
                if (account != null) {
                    PublicSubscribeChatActivity.launch(this, account.getUid());
                }
                break;
        }
    }

}
