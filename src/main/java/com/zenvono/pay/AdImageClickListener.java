/*
 * Opens the ad link given at construction, in the owner callback's activity, when the ad image is
 * tapped.
 */
package com.zenvono.pay;

import android.view.View;

import com.zenvono.pay.utils.ActivityUtil;

class AdImageClickListener implements View.OnClickListener
{
    final String imageTag;
    final AdDialogCallback owner;

    AdImageClickListener( AdDialogCallback theOwner,String aTag)
    {
        owner    = theOwner;
        imageTag = aTag;
    }
    @Override
    public void onClick(View view)
    {
        ActivityUtil.openUrl(owner.activity, imageTag);
    }
}
