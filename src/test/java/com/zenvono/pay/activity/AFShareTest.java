/*
 * Checks that tapping the copy row on AFShare shows the copied toast and puts text on the
 * clipboard ending with the screen's shareUrl. The SDK user is set before the screen is built.
 */
package com.zenvono.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AFShareTest {

    @Test
    public void shareCopiesTheGameLink() {
        ZenvoNoPaySDK.setUserInfo(UserInfo.newUserInfoWithJson("{\"uid\":\"player01\",\"ucid\":\"1001\"}"));
        AFShare share = Robolectric.buildActivity(AFShare.class).setup().get();
        share.findViewByName(share.getWindow().getDecorView(), "rl_copy").performClick();
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ClipboardManager cm = (ClipboardManager) share.getSystemService(Context.CLIPBOARD_SERVICE);
        // Only the end is compared, so any text placed before the link does not affect the result.
        assertTrue(cm.getPrimaryClip().getItemAt(0).getText().toString().endsWith(share.shareUrl));
    }
}
