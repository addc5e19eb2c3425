/*
 * Drives the SDK's sign-in screens under Robolectric: AFLogin started by the game's login call,
 * then AFRegister and AFMissPass. The login test takes one screen through a too-short password, a
 * request that ends as a failure, and a success answer handed in directly. That answer finishes
 * the screen, sets the SDK user and saves the password, and a fresh AFLogin then offers the saved
 * account. The register test checks the username length rule, the result handed back and the
 * recovery screen's input check.
 */
package com.zenvono.pay.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.zenvono.pay.ZenvoNoPaySDK;
import com.zenvono.pay.inter.LoginCallback;
import com.zenvono.pay.storage.UserDao;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AFLoginTest {

    static class Answers implements LoginCallback {
        /**
         * Set by onLoginSuccess; stays null until a login succeeds.
         */
        String uid;
        boolean failed;

        @Override
        public void onLoginSuccess(String uid, String uuid, String ucid) {
            this.uid = uid;
        }

        @Override
        public void onLoginFailure() {
            failed = true;
        }

        @Override
        public void onLoginCancel() {
        }
    }

    /** Runs the main looper until the request's answer has come back. */
    static void awaitAnswer(Answers answers) throws InterruptedException {
        // The loop ends when a failure is reported or after 100 rounds of about 20 ms. Only failed
        // is checked, so a success does not end it early.
        for (int i = 0; i < 100 && !answers.failed; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void loginChecksTheInputSignsInAndOffersTheAccountNextTime() throws Exception {
        Answers answers = new Answers();
        // Granted before anfanLogin runs, so any SDK code that checks this permission finds it
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        ZenvoNoPaySDK.getInstance().anfanLogin(game, answers);
        // anfanLogin starts AFLogin from the game activity. That Intent is passed on to the built
        // screen so it gets the same extras.
        Intent started = shadowOf(game).getNextStartedActivity();
        AFLogin login = Robolectric.buildActivity(AFLogin.class, started).setup().get();

        login.et_name.setText("player01");
        login.et_pwd.setText("123");
        login.confirmButton.performClick();
        // Three characters break the at-least-six rule.
        assertEquals("密码不能少于6位", ShadowToast.getTextOfLatestToast());

        // No server answers here: the attempt ends as a failed login.
        login.et_pwd.setText("secret1");
        login.confirmButton.performClick();
        awaitAnswer(answers);
        assertTrue(answers.failed);

        // returnCode 23 with a full msg is taken as a signed-in answer. It reports the uid to the
        // game, finishes the screen, sets the ucid on the SDK user and saves the password for the
        // active account.
        new LoginProgressResponseHandler(login, "player01", "secret1").onSuccess("uc/login",
                "{\"returnCode\":23,\"msg\":{\"uid\":\"player01\",\"uuid\":\"u-1\",\"ucid\":\"1001\",\"showBox\":0}}");
        assertEquals("player01", answers.uid);
        assertTrue(login.isFinishing());
        assertEquals("1001", ZenvoNoPaySDK.getUserInfo().getUcid());
        assertEquals("secret1", UserDao.getInstance(login).getActiveUser().password);

        // Built without an Intent, the new screen still finds the saved account and shows the
        // one-click login with its name.
        AFLogin again = Robolectric.buildActivity(AFLogin.class).setup().get();
        assertNotNull(again.clickLoginButton);
        assertEquals("已登录账号:player01",
                ((TextView) again.findViewByName(again.clickLoginButton.getRootView(), "tv_username")).getText().toString());
    }

    @Test
    public void registerChecksLengthsAndHandsTheNewAccountBack() {
        AFRegister register = Robolectric.buildActivity(AFRegister.class).setup().get();
        // abc is outside the 6 to 20 character range, so the toast appears; the password length is
        // fine.
        register.usernameInput.setText("abc");
        register.passwordInput.setText("secret2");
        register.registerButton.performClick();
        assertEquals("用户名长度在6-20位之间", ShadowToast.getTextOfLatestToast());

        // returnCode 7 is handled as a successful registration. The screen sets
        // registerRequestCode as its result, puts the new username in the result extras and
        // finishes.
        new RegisterAutoLoginCallback(register, "player02", "secret2").onSuccess("uc/register",
                "{\"returnCode\":7,\"msg\":\"ok\"}");
        assertEquals(AFRegister.registerRequestCode, shadowOf(register).getResultCode());
        assertEquals("player02", shadowOf(register).getResultIntent().getStringExtra("username"));
        assertTrue(register.isFinishing());

        AFMissPass miss = Robolectric.buildActivity(AFMissPass.class).setup().get();
        // This text is neither a phone number nor an email address, so asking for a code is
        // refused with a toast.
        miss.userField.setText("not-an-account");
        miss.codeButton.performClick();
        assertEquals("请输入正确的手机号或邮箱地址", ShadowToast.getTextOfLatestToast());
    }
}
