/*
 * Shows a screen of share targets and builds the share text once, in createView, from the host
 * app's label and a share link. Three targets open a confirmation dialog that names the chosen app
 * by label and package. The SMS target copies the text and opens a prefilled message composer, and
 * the copy target only copies it. shortenUrl sends shareUrl to a URL shortening service and passes
 * the reply to ShareUrlCallback.
 */
package com.zenvono.pay.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.AppConfig;
import com.zenvono.pay.entity.UserInfo;
import com.zenvono.pay.http.HttpRequester;
import com.zenvono.pay.utils.ActivityUtil;
import com.zenvono.pay.utils.LogUtil;
import com.zenvono.pay.utils.ResourceUtil;

public class AFShare extends BaseActivity {
    String shareUrl;
    String shareText;
    private RelativeLayout wechatLayout, qqLayout, weiboLayout, smsLayout, copyLayout;
    /**
     * This is read once, when the activity object is created; createView uses its ucid in the
     * share link.
     */
    private UserInfo userInfo = ZenvoNoPaySDK.getUserInfo();
    private String weiboAppKey = "YOUR_WEIBO_APP_KEY";

    @Override
    protected void onViewClick(View view) {
        // Each app target passes a display label and a package name, which the dialog and its
        // listener carry forward.
        if (view == wechatLayout) {
            showShareDialog("微信", "com.tencent.mm");
        } else if (view == qqLayout) {
            showShareDialog("QQ", "com.tencent.mobileqq");
        } else if (view == weiboLayout) {
            showShareDialog("微博", "com.sina.weibo");
        } else if (view == smsLayout) {
            // The text goes to the clipboard before the composer opens, so it can still be pasted
            // if the composer drops the body.
            ActivityUtil.copyText(shareText, this);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("sms_body", shareText);
            // The mms-sms type together with the sms_body extra asks the messaging app to open a
            // composer that already holds shareText.
            intent.setType("vnd.android-dir/mms-sms");
            startActivity(intent);
        } else if (view == copyLayout) {
            ActivityUtil.copyText(shareText, this);
            showToast("已复制");
        }

    }

    public void openApp(String packetName, String appName) {
        // getLaunchIntentForPackage returns null when the package has no launch entry, and
        // starting a null intent then throws. The catch turns that failure, or any other, into a
        // not-installed toast.
        try {
            Intent intent = getPackageManager().getLaunchIntentForPackage(packetName);
            startActivity(intent);
        } catch (Exception e) {
            showToast("没有安装" + appName);
        }
    }

    public String getAppName() {
        // The label comes from the application info, so it follows the host app's manifest label
        // and the current locale.
        return getApplicationInfo().loadLabel(getPackageManager()).toString();
    }

    private void showShareDialog(final String appName, String packetName) {
        View view = getLayoutInflater().inflate(ResourceUtil.getLayoutId(this, "anfan_dialog_share"), null);

        TextView contentView = (TextView) view.findViewById(ResourceUtil.getViewId(this, "tv_msg"));
        Button confirmButton = (Button) view.findViewById(ResourceUtil.getViewId(this, "btn_share"));// 分享
        Button cancelButton = (Button) view.findViewById(ResourceUtil.getViewId(this, "btn_cancel"));// 取消

        AlertDialog shareDialog = new AlertDialog.Builder(this).create();
        shareDialog.setCanceledOnTouchOutside(true);
        shareDialog.setCancelable(true);
        // One listener serves both buttons and holds the dialog, the package and the label, so it
        // can tell which button fired and act on that app.
        ShareDialogClickListener clickListener = new ShareDialogClickListener(this, cancelButton, shareDialog, confirmButton, packetName, appName);

        String format = getStringByName("anfan_share_txt");
        String message = String.format(format, appName);
        // The last occurrence of the two-character phrase gets the accent color. If the phrase is
        // missing, start is -1 and end is 1, and what gets highlighted then depends on
        // highlightText.
        int start = message.lastIndexOf("好礼");
        int end = start + 2;
        SpannableString ss = ActivityUtil.highlightText(message, Color.parseColor("#23c9ae"), start, end);
        contentView.setText(ss);

        String text2 = String.format(getStringByName("anfan_open_app"), appName);
        confirmButton.setText(text2);

        cancelButton.setOnClickListener(clickListener);
        confirmButton.setOnClickListener(clickListener);

        shareDialog.show();
        // The custom view is set on the window only after show(). Showing an AlertDialog installs
        // its default content, which would replace a view set earlier.
        Window window = shareDialog.getWindow();
        window.setContentView(view);
    }

    @Override
    public String getTitleText() {
        return "分享到微信、QQ、微博";
    }

    @Override
    public View createView() {
        View view = inflateLayout("anfan_share");
        wechatLayout = (RelativeLayout) findViewByName(view, "rl_wx");
        qqLayout = (RelativeLayout) findViewByName(view, "rl_qq");
        weiboLayout = (RelativeLayout) findViewByName(view, "rl_wb");
        smsLayout = (RelativeLayout) findViewByName(view, "rl_dx");
        copyLayout = (RelativeLayout) findViewByName(view, "rl_copy");
        wechatLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        smsLayout.setOnClickListener(this);
        copyLayout.setOnClickListener(this);
        // If the configured link equals the default, it is used as is. Otherwise the user's ucid
        // is added as a query parameter, so a base link like ".../game" with ucid 42 becomes
        // ".../game?ucid=42".
        if (AppConfig.getShareGameUrl().equals(AppConfig.DEFAULT_APP_URL)) {
            shareUrl = AppConfig.DEFAULT_APP_URL;
        } else {
            shareUrl = AppConfig.getShareGameUrl() + "?ucid=" + userInfo.getUcid();
        }
        // The app label fills the first placeholder and shareUrl the second.
        shareText = String.format("我在[星河盒子]发现一款好玩的游戏[%s]，赶紧下载体验一下吧: %s", getAppName(), shareUrl);
        LogUtil.i(getLogTag(), "分享的文本:" + shareText);
        return view;
    }

    // 微博短链接服务
    protected void shortenUrl() {
        // Both values are joined without URL encoding, and requestJson receives no parameter map.
        String url = "http://api.t.sina.com.cn/short_url/shorten.json?source=" + weiboAppKey + "&url_long=" + shareUrl;
        new HttpRequester().requestJson(this, url, new ShareUrlCallback(this), null);
    }

}
