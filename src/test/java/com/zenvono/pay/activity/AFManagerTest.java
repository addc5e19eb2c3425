/*
 * Exercises the account-security screen for a signed-in user with a phone number and an empty
 * email. It checks that the phone is masked, that an unset email opens AFBoundEmail and that the
 * phone button opens AFUnBoundPhone with way set to phone. It also checks that a result reporting
 * the unbind clears the phone from the screen.
 */
package com.zenvono.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AFManagerTest {

    @Test
    public void accountSecurityMasksThePhoneBindsEmailAndUnbindsThePhone() {
        ZenvoNoPaySDK.setUserInfo(UserInfo.newUserInfoWithJson(
                "{\"uid\":\"player01\",\"ucid\":\"1001\",\"phoneNumber\":\"13800138000\",\"email\":\"\"}"));
        AFManager manager = Robolectric.buildActivity(AFManager.class).setup().get();
        // 13800138000 keeps its first three and last four digits, and the middle four become
        // stars.
        assertEquals("138****8000", manager.phoneView.getText().toString());
        assertEquals("未设置", manager.unbindEmailBtn.getText().toString());

        manager.unbindEmailBtn.performClick();
        assertEquals(AFBoundEmail.class.getName(), shadowOf(manager).getNextStartedActivity().getComponent().getClassName());

        manager.unbindPhoneBtn.performClick();
        Intent unbind = shadowOf(manager).getNextStartedActivity();
        assertEquals(AFUnBoundPhone.class.getName(), unbind.getComponent().getClassName());
        assertEquals("phone", unbind.getStringExtra("way"));

        // Request code 4 with AFUnBoundPhone.retryLimit as the result code is what the screen
        // takes as a finished unbind. The phone text then empties and its button goes back to the
        // unset label.
        manager.onActivityResult(4, AFUnBoundPhone.retryLimit, null);
        assertEquals("", manager.phoneView.getText().toString());
        assertEquals("未设置", manager.unbindPhoneBtn.getText().toString());
    }
}
