/*
 * Serves as the single listener for the logout dialog's close icon, OK button and ad button,
 * telling them apart by view identity. Close cancels the dialog. OK cancels it and then runs
 * sdk.gameLogout with the stored callback. The ad button opens the link in its tag, which
 * AdDialogCallback sets, or cancels the dialog when there is no link.
 */
package com.zenvono.pay;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.zenvono.pay.inter.LogoutCallback;
import com.zenvono.pay.utils.ActivityUtil;

class LogoutClickListener implements View.OnClickListener
{
    final Button okButton;
    final ImageView imageView;
    final Activity  activity;
    final LogoutCallback  callback;
    final AlertDialog  dialog;
    final Button otherButton;
    final ZenvoNoPaySDK sdk;

    LogoutClickListener( ZenvoNoPaySDK sdk,
                         ImageView imageView,
                         AlertDialog dialog,
                         Button okButton,
                         Activity activity,
                         LogoutCallback  callback,
                         Button otherButton)
    {
        this.sdk = sdk;
        this.imageView = imageView;
        this.dialog = dialog;
        this.okButton = okButton;
        this.activity = activity;
        this.callback = callback; 
        this.otherButton = otherButton;
    }
    
    @Override
    public void onClick(View view)
    {
      // imageView here is the close icon (ivClose) from anfanLogout, not the ad image.
      if(view==imageView)
        dialog.cancel();
      else if(view==okButton)
      {
        dialog.cancel();
        // gameLogout also stores this callback as the SDK's logout callback before invoking it.
        sdk.gameLogout(activity,callback);
      }
      else if(view == otherButton)
      {
    	  String url = (String) view.getTag();
    	  // The tag is null in AdDialogCallback's no-data path, and TextUtils.isEmpty treats null
    	  // as empty.
    	  if(TextUtils.isEmpty(url))
    	  {
    		  dialog.cancel();
    	  }else
    	  {
    		// The dialog stays open after the link is opened.
    		ActivityUtil.openUrl(activity, url);
    	  }
    	  
      }
    }
}
