package com.valnetec.coco.activity;

import static com.valnetec.coco.activity.AccountScreens.await;
import static com.valnetec.coco.activity.AccountScreens.awaitStarted;
import static com.valnetec.coco.activity.AccountScreens.click;
import static com.valnetec.coco.activity.AccountScreens.page;
import static com.valnetec.coco.activity.AccountScreens.signInScreen;
import static com.valnetec.coco.activity.AccountScreens.toast;
import static com.valnetec.coco.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.LdSessionManager;

/**
 * A03 sign-up from the sign-in screen: a registered number is refused a code; a new one gets an
 * SMS code, then the nickname page (RegisterUserInfoActivity) registers and starts MainActivity.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class RegisterTest {

    @Test
    public void register() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            server.addAccount("13800000021", "secret1", "Old");
            AppHost host = new AppHost();
            RegistLoginActivity screen = signInScreen(host);
            click(page(screen, 1), R.id.register);
            host.run(600);
            assertEquals(3, screen.getViewPager().getCurrentItem());
            View form = page(screen, 3);
            type(form, R.id.et_register_phone, "13800000021");
            click(form, R.id.tv_send_verify_code);
            String registered = screen.getString(R.string.register_phone_registed);
            await(host, () -> registered.equals(toast()) ? Boolean.TRUE : null);

            type(form, R.id.et_register_phone, "13800000022");
            click(form, R.id.tv_send_verify_code);
            String code = await(host, () -> server.smsCode("13800000022"));
            type(form, R.id.et_verify_code, code);
            type(form, R.id.et_login_password, "secret2");
            click(form, R.id.tv_register);
            Activity info = await(host, () -> host.current() instanceof RegisterUserInfoActivity ? host.current() : null);
            View infoView = info.getWindow().getDecorView();
            click(infoView, R.id.register_btn);
            assertEquals(screen.getString(R.string.reg_noneofnickname), toast());
            type(infoView, R.id.register_nickname_edittext, "Bea");
            click(infoView, R.id.register_btn);
            awaitStarted(host, MainActivity.class);
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
