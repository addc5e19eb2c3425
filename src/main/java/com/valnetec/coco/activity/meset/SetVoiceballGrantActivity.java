/*
 * Shows instructions for granting the game voice chat permission. onCreate sets the layout and
 * runs base setup, then initViews titles the screen and wires back, and installSlider builds the
 * contact sentence. That sentence is a prefix, the support tag in theme red at 14dp, and a suffix,
 * with a clickable span over the tag. onClick handles back, opening the app's system settings, and
 * opening a chat with the default public account.
 */
package com.valnetec.coco.activity.meset;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.PublicSubscribeChatActivity;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.GrantClickableSpan;
import unnamed.RouteApi;
import unnamed.ServiceLocator2;
import unnamed.PublicAccount;
import unnamed.AppUtils;
import unnamed.DensityUtil;

/**
 * 游戏语聊设置，授权
 */
public class SetVoiceballGrantActivity extends BaseFinishActivity implements View.OnClickListener {
    private static final String TAG = SetVoiceballGrantActivity.class.getSimpleName();

    //联系我们
    private TextView contactLinkView;

    /**
     * Static access to the private contact text view for code that holds the activity.
     */
    public static TextView getContactLinkView(SetVoiceballGrantActivity activity) {
        return activity.contactLinkView;
    }

    public static void start(Context context) {
        context.startActivity(new Intent(context, SetVoiceballGrantActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.coco_setvoiceball_grant);
        super.onCreate(savedInstanceState);
        initViews();
        installSlider();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // titleView and backButton are inherited fields, used here only after super.initViews()
        // has run.
        titleView.setText("开启游戏语聊授权");
        backButton.setVisibility(View.VISIBLE);
        backButton.setOnClickListener(this);
    }

    private void installSlider() {
        findViewById(R.id.tv_setting_intro).setOnClickListener(this);
        contactLinkView = (TextView) findViewById(R.id.tv_contact_us);

        String intent = "二、如非小米用户，请联系我们 ：";
        final String supportTag = getString(R.string.coco_support_tag);
        String text = "，提交你的手机型号信息，让我们及时为你解决。";
        // The tag is styled on its own first, and its EXCLUSIVE_EXCLUSIVE spans do not grow when
        // text is inserted at their edges, so the prefix and suffix stay unstyled.
        SpannableStringBuilder spannableStringBuilder = buildStyledText(this, supportTag);

        spannableStringBuilder.insert(0, intent);
        spannableStringBuilder.append(text);

        // Without LinkMovementMethod, clickable spans in a TextView do not receive taps.
        contactLinkView.setMovementMethod(LinkMovementMethod.getInstance());
        contactLinkView.setText(spannableStringBuilder, TextView.BufferType.SPANNABLE);
        // The cast holds because BufferType.SPANNABLE was passed; the span is added to the
        // TextView's own text, not to the builder.
        Spannable spannable = (Spannable) contactLinkView.getText();
        // The range runs from 16 to 23. 16 is the length of the prefix inserted at position 0, so
        // the clickable range starts where the support tag begins, and 23 is a fixed end offset.
        spannable.setSpan(new GrantClickableSpan(this), 16, 23, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /**
     * Wraps part in a new builder with a foreground color span and an absolute size span over its
     * full length; the 14dp size is converted to pixels first.
     */
    private static SpannableStringBuilder buildStyledText(Context context, CharSequence part) {
        SpannableStringBuilder builder = new SpannableStringBuilder(part);
        final int color = context.getResources().getColor(R.color.coco_theme_red_color);
        final int size = DensityUtil.dp2px(14.0F);
        builder.setSpan(new ForegroundColorSpan(color), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new AbsoluteSizeSpan(size), 0, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;

            case R.id.tv_setting_intro:
                //开启权限
                AppUtils.openAppSettings();
                break;

            case R.id.tv_contact_us:
                PublicAccount defaultAccount = ServiceLocator2.get(RouteApi.class)
                        .getDefaultRoute();
                // When there is no default route, the tap does nothing.
                if (defaultAccount != null) {
                    PublicSubscribeChatActivity.launch(this, defaultAccount.getUid());
                }
                break;

            default:
                break;
        }
    }
}
