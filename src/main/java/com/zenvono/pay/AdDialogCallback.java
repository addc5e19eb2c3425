/*
 * Fills the logout dialog prepared by anfanLogout from the logout ad response, then shows it. A
 * response with return code 0 carries a second JSON object inside its msg field. From it, txt
 * becomes the button text, img becomes both the button's tag and the image's click target, and url
 * is loaded into the image. Any other code, a JSON error or a request failure leads to the same
 * fallback: image hidden, text shown and button labelled "再玩玩". Every path calls dialog.show() and
 * then sets contentView on the dialog window.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvono.pay.http.ResponseCallback;
import com.zenvono.pay.utils.ImageLoader;
import com.zenvono.pay.utils.ImageSource;
import com.zenvono.pay.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

class AdDialogCallback implements ResponseCallback
{
    /**
     * Every field is handed in by anfanLogout. The views belong to contentView.
     */
    final ImageView imageView;
    final Activity activity;
    final View contentView;
    final Button button;
    final TextView textView;
    final ZenvoNoPaySDK sdk;
    final AlertDialog dialog;

    AdDialogCallback(ZenvoNoPaySDK aSdk,
                     Button aOtherButton,
                     Activity aActivity,
                     ImageView aImageView,
                     AlertDialog aDialog,
                     View theContentView,
                     TextView aTextView )
    {
        sdk        = aSdk;
        activity   = aActivity;
        button     = aOtherButton;
        imageView  = aImageView;
        textView   = aTextView;
        dialog     = aDialog;
        contentView = theContentView;
        
    }
    
    @Override
    public void onSuccess(String path, String responseString) {
        LogUtil.i("ZenvoNoPaySDK", "有数据");
        try {
            // The outer object's msg value is itself JSON text, which is parsed a second time
            // below.
            JSONObject jsonObject = new JSONObject(responseString);
            int code = jsonObject
                    .getInt(ResponseKeys.returnCodeKey);
            String data = jsonObject.getString(ResponseKeys.msgKey);
            if (code == 0) {
                JSONObject json = new JSONObject(data);
                String url = json.getString("url");
                String txt = json.getString("txt");
                // All three getString calls come before any view change, so a missing key reaches
                // the catch block with the views still untouched.
                final String img = json.getString("img");
                
                button.setText(txt);
                // LogoutClickListener reads this tag when the button is tapped and opens it as a
                // link.
                button.setTag(img);
                
                new ImageLoader(activity).loadImage(ImageSource.FILE_URL, url, imageView);
                imageView.setOnClickListener(new AdImageClickListener(this,img));
                // setContentView comes after show so that the custom layout replaces the content
                // AlertDialog installs when it is first shown.
                dialog.show();
                dialog.getWindow().setContentView(contentView);
            } else {
                // 无数据
                imageView.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);
                // No tag is set on this path, so a tap on the button finds no link and
                // LogoutClickListener just cancels the dialog.
                button.setText("再玩玩");
                dialog.show();
                dialog.getWindow().setContentView(contentView);
            }

        } catch (JSONException e) {
            // A missing key or an unparsable msg lands here and shows the same fallback layout.
            e.printStackTrace();
            // 无数据
            imageView.setVisibility(View.GONE);
            textView.setVisibility(View.VISIBLE);
            button.setText("再玩玩");
            dialog.show();
            dialog.getWindow().setContentView(contentView);
        }
    }

    @Override
    public void onFailure(String path, int code, String exceptionMsg)
    {
        // A failed request still shows the dialog, so the logout button always becomes reachable.
        LogUtil.i("ZenvoNoPaySDK", "没数据");
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        button.setText("再玩玩");
        dialog.show();
        dialog.getWindow().setContentView(contentView);
    }

    @Override
    public void onStart(String path)
    {
    }
}
