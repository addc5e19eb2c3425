package com.valnetec.coco.activity;

import static com.valnetec.coco.activity.AccountScreens.await;
import static com.valnetec.coco.activity.AccountScreens.awaitStarted;
import static com.valnetec.coco.activity.AccountScreens.click;
import static com.valnetec.coco.activity.AccountScreens.page;
import static com.valnetec.coco.activity.AccountScreens.signInScreen;
import static com.valnetec.coco.activity.AccountScreens.toast;
import static com.valnetec.coco.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A03 sign-in from the screen the app opens: QQ, WeChat and Weibo are not to be had here (each
 * says so, the user stays signed out); a wrong password is refused; the right one starts MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class PhoneLoginTest {

    @Test
    public void signIn() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            server.addAccount("13800000011", "secret1", "Ann");
            AppHost host = new AppHost();
            RegistLoginActivity screen = signInScreen(host);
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
            type(login, R.id.account_input, "13800000011");
            type(login, R.id.pwd_input, "wrong-pw");
            click(login, R.id.login_button);
            await(host, () -> screen.getSupportFragmentManager().findFragmentByTag("LoginFailedFragment"));

            type(login, R.id.pwd_input, "secret1");
            click(login, R.id.login_button);
            awaitStarted(host, MainActivity.class);
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
