package com.valnetec.coco.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Supplier;

import backend.BackendServer;
import unnamed.ConfirmDialog;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/** A03: signing in and up from the sign-in screen the app opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {
    private BackendServer server;
    private AppHost host;

    @Before
    public void start() throws Exception {
        server = BackendServer.start();
        host = new AppHost();
    }

    @After
    public void stop() {
        LdSessionManager.getInstance().logout();
        server.stop();
    }

    /** First run: launcher, guide skipped, the sign-in screen's home page. */
    private RegistLoginActivity signInScreen() throws Exception {
        host.launch();
        Activity guide = host.run(2500);
        guide.findViewById(R.id.skip).performClick();
        RegistLoginActivity screen = (RegistLoginActivity) host.run(0);
        host.run(1000);
        return screen;
    }

    /** Runs the app until it starts an activity of that class (30 s at most); returns its intent. */
    private Intent awaitStarted(Class<?> type) throws Exception {
        for (int i = 0; i < 600; i++) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            if (next != null && next.getComponent().getClassName().equals(type.getName())) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("not started: " + type.getName() + "\n" + host.describe());
    }

    /** Runs the app until the supplier answers (30 s at most). */
    private <T> T await(Supplier<T> answer) throws Exception {
        for (int i = 0; i < 600; i++) {
            T value = answer.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
            host.run(50);
        }
        throw new AssertionError("no answer on\n" + host.describe());
    }

    /** Runs the app until it shows a screen of that class. */
    private Activity awaitScreen(Class<? extends Activity> type) throws Exception {
        return await(() -> type.isInstance(host.current()) ? host.current() : null);
    }

    /** The sign-in pager's page (0 recovery, 1 home, 2 phone login, 3 register). */
    private static View page(RegistLoginActivity screen, int index) {
        return ((Fragment) ((FragmentStatePagerAdapter) screen.getViewPager().getAdapter()).getItem(index)).getView();
    }

    private static void type(Activity screen, int id, String text) {
        type(screen.getWindow().getDecorView(), id, text);
    }

    private static void type(View screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    private static void click(Activity screen, int id) {
        click(screen.getWindow().getDecorView(), id);
    }

    private static void click(View screen, int id) {
        View view = screen.findViewById(id);
        assertNotNull(view);
        view.performClick();
    }

    /** Phone login: home page -> phone login page, account and password typed, MainActivity starts. */
    @Test
    public void phoneLogin() throws Exception {
        server.addAccount("13800000011", "secret1", "Ann");
        RegistLoginActivity screen = signInScreen();
        click(screen, R.id.login);
        host.run(600);
        assertEquals(2, screen.getViewPager().getCurrentItem());
        type(screen, R.id.account_input, "13800000011");
        type(screen, R.id.pwd_input, "secret1");
        click(screen, R.id.login_button);
        awaitStarted(MainActivity.class);
    }

    /** Sign-up: register page, SMS code, then nickname on RegisterUserInfoActivity; MainActivity starts. */
    @Test
    public void register() throws Exception {
        RegistLoginActivity screen = signInScreen();
        click(screen, R.id.register);
        host.run(600);
        View form = page(screen, 3);
        type(form, R.id.et_register_phone, "13800000012");
        click(form, R.id.tv_send_verify_code);
        String code = await(() -> server.smsCode("13800000012"));
        type(form, R.id.et_verify_code, code);
        type(form, R.id.et_login_password, "secret2");
        click(form, R.id.tv_register);
        Activity info = awaitScreen(RegisterUserInfoActivity.class);
        type(info.getWindow().getDecorView(), R.id.register_nickname_edittext, "Bea");
        click(info.getWindow().getDecorView(), R.id.register_btn);
        awaitStarted(MainActivity.class);
    }

    /** Password recovery: from phone login to the recovery page, SMS code and new password, then sign in with it. */
    @Test
    public void retrievePassword() throws Exception {
        server.addAccount("13800000013", "old-pw", "Cy");
        RegistLoginActivity screen = signInScreen();
        click(screen, R.id.login);
        host.run(600);
        click(page(screen, 2), R.id.forget_pw);
        host.run(600);
        assertEquals(0, screen.getViewPager().getCurrentItem());
        View form = page(screen, 0);
        type(form, R.id.edit_phone, "13800000013");
        click(form, R.id.btn_checkCode);
        String code = await(() -> server.smsCode("13800000013"));
        type(form, R.id.edit_checkcode, code);
        type(form, R.id.editPassword, "new-pw1");
        click(form, R.id.btn_next);
        Dialog done = await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(((TextView) done.findViewById(R.id.dialog_title_tv)).getText().toString(), done.isShowing());
        done.findViewById(R.id.confirm).performClick();
        host.run(600);
        assertEquals(2, screen.getViewPager().getCurrentItem());
        View login = page(screen, 2);
        type(login, R.id.account_input, "13800000013");
        type(login, R.id.pwd_input, "new-pw1");
        click(login, R.id.login_button);
        awaitStarted(MainActivity.class);
    }

    /** Third-party sign-in: QQ, WeChat and Weibo are not to be had here; each says so and the user stays signed out. */
    @Test
    public void thirdPartySignInStaysSignedOut() throws Exception {
        RegistLoginActivity screen = signInScreen();
        click(page(screen, 1), R.id.qq_login);
        host.run(100);
        assertTrue(toast(), toast().startsWith("QQ授权出错"));
        click(page(screen, 1), R.id.wechat_login);
        host.run(100);
        assertEquals("你没有安装微信客户端", toast());
        click(page(screen, 1), R.id.sina_login);
        host.run(100);
        assertEquals("取消sina授权", toast());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(ServiceLocator2.get(UserManager.class).getLoginState() != 2);
    }

    /** Phone binding: a signed-in user binds a new number in three steps and can sign in with it. */
    @Test
    public void bindPhone() throws Exception {
        server.addAccount("13800000014", "secret4", "Dee");
        host.launch();
        host.run(2500);
        UserManager users = ServiceLocator2.get(UserManager.class);
        users.login("13800000014", "secret4");
        await(() -> users.getLoginState() == 2 ? Boolean.TRUE : null);
        com.valnetec.common.me.AuthBindPhoneActivity.start(host.current(), "");
        Activity bind = host.run(0);
        View step1 = ((Fragment) com.valnetec.common.me.AuthBindPhoneActivity.getStep1((com.valnetec.common.me.AuthBindPhoneActivity) bind)).getView();
        type(step1, R.id.me_bind_phone_num_et, "13900000014");
        click(step1, R.id.me_bind_phone_step1_next_btn);
        String code = await(() -> server.smsCode("13900000014"));
        host.run(600);
        View step2 = ((Fragment) com.valnetec.common.me.AuthBindPhoneActivity.getStep2((com.valnetec.common.me.AuthBindPhoneActivity) bind)).getView();
        type(step2, R.id.vari_code, code);
        click(step2, R.id.me_bind_phone_next_step_btn);
        View step3 = ((Fragment) com.valnetec.common.me.AuthBindPhoneActivity.getStep3((com.valnetec.common.me.AuthBindPhoneActivity) bind)).getView();
        await(() -> com.valnetec.common.me.AuthBindPhoneActivity.getViewPager((com.valnetec.common.me.AuthBindPhoneActivity) bind).getCurrentItem() == 2 ? Boolean.TRUE : null);
        type(step3, R.id.auth_bind_phone_password_et, "secret5");
        type(step3, R.id.auth_bind_phone_password_confirm_et, "secret5");
        click(step3, R.id.user_regist_step2_btn);
        Dialog done = await(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog ? ShadowDialog.getLatestDialog() : null);
        done.findViewById(R.id.confirm).performClick();
        assertTrue(bind.isFinishing());
        users.logout();
        host.run(500);
        users.login("13900000014", "secret5");
        await(() -> users.getLoginState() == 2 ? Boolean.TRUE : null);
    }

    /** The text of the last toast shown. */
    private static String toast() {
        StringBuilder sb = new StringBuilder();
        texts(ShadowToast.getLatestToast().getView(), sb);
        return sb.toString();
    }

    private static void texts(View view, StringBuilder sb) {
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText());
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                texts(((android.view.ViewGroup) view).getChildAt(i), sb);
            }
        }
    }
}
