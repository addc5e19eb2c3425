package com.valnetec.coco;

import static com.valnetec.coco.activity.AccountScreens.await;
import static com.valnetec.coco.activity.AccountScreens.awaitStarted;
import static com.valnetec.coco.activity.AccountScreens.click;
import static com.valnetec.coco.activity.AccountScreens.fill;
import static com.valnetec.coco.activity.AccountScreens.page;
import static com.valnetec.coco.activity.AccountScreens.toast;
import static com.valnetec.coco.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.valnetec.coco.activity.GuideActivity;
import com.valnetec.coco.activity.MainActivity;
import com.valnetec.coco.activity.RegistLoginActivity;
import com.valnetec.coco.activity.RegisterUserInfoActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import unnamed.ConfirmDialog;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * First run, signed out (A03): the guide, and skipping it leads to sign-in; there QQ, WeChat and
 * Weibo are not to be had and a wrong password is refused; password recovery sets a new password
 * that signs in, and signs in again after a log-out; signed out again, sign-up registers a new number.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class SignedOutAppTest {

    @Test
    public void accountEntry() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            server.addAccount("13800000013", "old-pw", "Cy");
            AppHost host = new AppHost();
            RegistLoginActivity screen = guideThenSignIn(host);
            phoneLogin(host, screen);
            retrievePassword(host, server, screen);
            signInAgain(host, signOut(host));
            register(host, server, signOut(host));
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }

    /** The guide, and skipping it leads to the sign-in screen's home page. */
    private static RegistLoginActivity guideThenSignIn(AppHost host) throws Exception {
        host.launch();
        Activity guide = host.run(2500);
        assertEquals(GuideActivity.class, guide.getClass());
        skip(guide);
        Activity screen = host.run(0);
        assertEquals(RegistLoginActivity.class, screen.getClass());
        host.run(1000);
        return (RegistLoginActivity) screen;
    }

    /** Taps the guide's skip, as a user does. */
    static void skip(Activity guide) {
        View skip = guide.findViewById(R.id.skip);
        assertTrue(skip.isShown());
        skip.performClick();
    }

    /**
     * Sign-in: QQ, WeChat and Weibo each say they are not to be had, the user stays signed out;
     * on phone login a wrong password is refused.
     */
    private static void phoneLogin(AppHost host, RegistLoginActivity screen) throws Exception {
        View home = page(screen, 1);
        click(home, R.id.qq_login);
        host.run(100);
        assertTrue(toast(), toast().startsWith("QQ授权出错"));
        click(home, R.id.wechat_login);
        host.run(100);
        assertEquals("你没有安装微信客户端", toast());
        click(home, R.id.sina_login);
        host.run(100);
        assertEquals("取消sina授权", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(ServiceLocator2.get(UserManager.class).getLoginState() != 2);

        click(home, R.id.login);
        host.run(600);
        assertEquals(2, screen.getViewPager().getCurrentItem());
        View login = page(screen, 2);
        fill(login, "手机号", "13800000013");
        fill(login, "密码", "wrong-pw");
        click(login, R.id.login_button);
        await(host, () -> screen.getSupportFragmentManager().findFragmentByTag("LoginFailedFragment"));
    }

    /**
     * Password recovery: phone login -> "forgot", an SMS code and a new password (a wrong code is
     * refused), the confirm dialog leads back to phone login, where the new password signs in and
     * starts MainActivity.
     */
    private static void retrievePassword(AppHost host, BackendServer server, RegistLoginActivity screen) throws Exception {
        click(page(screen, 2), R.id.forget_pw);
        host.run(600);
        assertEquals(0, screen.getViewPager().getCurrentItem());
        View form = page(screen, 0);
        fill(form, "手机号", "13800000013");
        click(form, R.id.btn_checkCode);
        String code = await(host, () -> server.smsCode("13800000013"));
        fill(form, "验证码", code.equals("0000") ? "1111" : "0000");
        fill(form, "新密码（至少6位）", "new-pw1");
        // the page scrolls: its last row, 微博 under 其他登录方式, is reached and tapped there too
        SignedIn.touch(host, form.findViewById(R.id.sina_login));
        assertEquals("取消sina授权", toast());
        click(form, R.id.btn_next);
        String wrongCode = screen.getString(R.string.register_code_error);
        await(host, () -> wrongCode.equals(toast()) ? Boolean.TRUE : null);

        type(form, R.id.edit_checkcode, code);
        click(form, R.id.btn_next);
        Dialog done = await(host, () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog ? ShadowDialog.getLatestDialog() : null);
        done.findViewById(R.id.confirm).performClick();
        host.run(600);
        assertEquals(2, screen.getViewPager().getCurrentItem());
        View login = page(screen, 2);
        type(login, R.id.account_input, "13800000013");
        type(login, R.id.pwd_input, "new-pw1");
        click(login, R.id.login_button);
        awaitStarted(host, MainActivity.class);
    }

    /** The Me tab's 设置, scrolled down to 退出登录 and confirmed, signs out back to a sign-in screen. */
    private static RegistLoginActivity signOut(AppHost host) throws Exception {
        Activity main = host.run(0);
        assertEquals(MainActivity.class, main.getClass());
        SignedIn.tap(host, main.findViewById(R.id.main_tab_me));
        SignedIn.touch(host, main.findViewById(R.id.system_set_for_me_fragment));
        SignedIn.touch(host, host.run(0).findViewById(R.id.systemset_main_logout_tv));
        SignedIn.touch(host, ShadowDialog.getLatestDialog().findViewById(R.id.confirm));
        RegistLoginActivity screen = (RegistLoginActivity) host.run(1000);
        assertTrue(ServiceLocator2.get(UserManager.class).getLoginState() != 2);
        return screen;
    }

    /** Signed out, the sign-in screen signs in again (its listeners outlive the log-out). */
    private static void signInAgain(AppHost host, RegistLoginActivity screen) throws Exception {
        click(page(screen, 1), R.id.login);
        host.run(600);
        View login = page(screen, 2);
        type(login, R.id.account_input, "13800000013");
        type(login, R.id.pwd_input, "new-pw1");
        click(login, R.id.login_button);
        awaitStarted(host, MainActivity.class);
    }

    /**
     * Sign-up: a registered number is refused a code; a new one gets an SMS code, then the
     * nickname page (RegisterUserInfoActivity) registers and starts MainActivity.
     */
    private static void register(AppHost host, BackendServer server, RegistLoginActivity screen) throws Exception {
        click(page(screen, 1), R.id.register);
        host.run(600);
        assertEquals(3, screen.getViewPager().getCurrentItem());
        View form = page(screen, 3);
        fill(form, "手机号", "13800000013");
        click(form, R.id.tv_send_verify_code);
        String registered = screen.getString(R.string.register_phone_registed);
        await(host, () -> registered.equals(toast()) ? Boolean.TRUE : null);

        type(form, R.id.et_register_phone, "13800000022");
        click(form, R.id.tv_send_verify_code);
        String code = await(host, () -> server.smsCode("13800000022"));
        fill(form, "验证码", code);
        fill(form, "密码（至少6位）", "secret2");
        // 微博 and 用户协议 below the form are shown with a size, and tapped (a finger's touch is not tried
        // here: the pager's page turn is animated, and nothing draws it here, so page 3 stays off its window)
        SignedIn.tap(host, form.findViewById(R.id.iv_sina));
        assertEquals("取消sina授权", toast());
        SignedIn.tap(host, form.findViewById(R.id.tv_user_agreement));
        Activity agreement = host.run(0);
        assertEquals(com.valnetec.common.activity.WebViewActivity.class, agreement.getClass());
        agreement.finish();
        assertEquals(RegistLoginActivity.class, host.run(0).getClass());
        click(form, R.id.tv_register);
        Activity info = await(host, () -> host.current() instanceof RegisterUserInfoActivity ? host.current() : null);
        View infoView = info.getWindow().getDecorView();
        click(infoView, R.id.register_btn);
        assertEquals(screen.getString(R.string.reg_noneofnickname), toast());
        fill(infoView, "昵称", "Bea");
        click(infoView, R.id.register_btn);
        awaitStarted(host, MainActivity.class);
    }
}
