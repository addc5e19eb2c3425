package com.valnetec.coco.activity;

import static com.valnetec.coco.activity.AccountScreens.await;
import static com.valnetec.coco.activity.AccountScreens.awaitStarted;
import static com.valnetec.coco.activity.AccountScreens.click;
import static com.valnetec.coco.activity.AccountScreens.page;
import static com.valnetec.coco.activity.AccountScreens.signInScreen;
import static com.valnetec.coco.activity.AccountScreens.toast;
import static com.valnetec.coco.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import unnamed.ConfirmDialog;
import unnamed.LdSessionManager;

/**
 * A03 password recovery: phone login -> "forgot", an SMS code and a new password (a wrong code is
 * refused), the confirm dialog leads back to phone login, where the new password signs in.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class RetrievePasswordTest {

    @Test
    public void retrievePassword() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            server.addAccount("13800000013", "old-pw", "Cy");
            AppHost host = new AppHost();
            RegistLoginActivity screen = signInScreen(host);
            click(page(screen, 1), R.id.login);
            host.run(600);
            click(page(screen, 2), R.id.forget_pw);
            host.run(600);
            assertEquals(0, screen.getViewPager().getCurrentItem());
            View form = page(screen, 0);
            type(form, R.id.edit_phone, "13800000013");
            click(form, R.id.btn_checkCode);
            String code = await(host, () -> server.smsCode("13800000013"));
            type(form, R.id.edit_checkcode, code.equals("0000") ? "1111" : "0000");
            type(form, R.id.editPassword, "new-pw1");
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
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
