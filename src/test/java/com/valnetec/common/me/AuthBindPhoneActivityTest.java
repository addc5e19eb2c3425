/*
 * Binds a new phone number for a signed-in user through the three-step screen, then signs in with
 * that number and its new password. The account exists on the local server and is signed in
 * through UserManager before the screen starts. Each step's fragment view is filled and submitted.
 * The test waits for the view pager to reach page 1, then page 2, before touching the next step's
 * views, because those views are not reachable until then. The SMS code is read back from the
 * server, and confirming the final ConfirmDialog must finish the activity.
 */
package com.valnetec.common.me;

import static com.valnetec.coco.activity.AccountScreens.await;
import static com.valnetec.coco.activity.AccountScreens.click;
import static com.valnetec.coco.activity.AccountScreens.toast;
import static com.valnetec.coco.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A03 phone binding: a signed-in user binds a new number in three steps (number, SMS code,
 * password; a bad number is refused) and then signs in with that number and password.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class AuthBindPhoneActivityTest {

    @Test
    public void bindPhone() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            server.addAccount("13800000014", "secret4", "Dee");
            AppHost host = new AppHost();
            host.launch();
            host.run(2500);
            UserManager users = ServiceLocator2.get(UserManager.class);
            users.login("13800000014", "secret4");
            // await keeps polling while the lambda returns null and returns its first non-null
            // value, so state 2 maps to TRUE and every other state to null.
            await(host, () -> users.getLoginState() == 2 ? Boolean.TRUE : null);
            AuthBindPhoneActivity.start(host.current(), "");
            AuthBindPhoneActivity bind = (AuthBindPhoneActivity) host.run(0);
            View step1 = AuthBindPhoneActivity.getStep1(bind).getView();
            // Ten digits, one fewer than the valid number typed next, so this tap must be refused
            // with the invalid-phone toast.
            type(step1, R.id.me_bind_phone_num_et, "1390000001");
            click(step1, R.id.me_bind_phone_step1_next_btn);
            assertEquals(bind.getString(R.string.me_invalid_phone), toast());
            type(step1, R.id.me_bind_phone_num_et, "13900000014");
            click(step1, R.id.me_bind_phone_step1_next_btn);
            // The code is whatever the server recorded for the new number, so waiting here also
            // waits for the code to be sent.
            String code = await(host, () -> server.smsCode("13900000014"));
            await(host, () -> AuthBindPhoneActivity.getViewPager(bind).getCurrentItem() == 1 ? Boolean.TRUE : null);
            View step2 = AuthBindPhoneActivity.getStep2(bind).getView();
            type(step2, R.id.vari_code, code);
            click(step2, R.id.me_bind_phone_next_step_btn);
            await(host, () -> AuthBindPhoneActivity.getViewPager(bind).getCurrentItem() == 2 ? Boolean.TRUE : null);
            View step3 = AuthBindPhoneActivity.getStep3(bind).getView();
            type(step3, R.id.auth_bind_phone_password_et, "secret5");
            type(step3, R.id.auth_bind_phone_password_confirm_et, "secret5");
            click(step3, R.id.user_regist_step2_btn);
            // Only the latest dialog is checked, so await returns it once that dialog is a
            // ConfirmDialog.
            Dialog done = await(host, () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog ? ShadowDialog.getLatestDialog() : null);
            done.findViewById(R.id.confirm).performClick();
            assertTrue(bind.isFinishing());

            users.logout();
            host.run(500);
            // This sign-in succeeds only if step 3 stored secret5 for the new number, so it checks
            // the binding end to end.
            ServiceLocator2.get(UserManager.class).login("13900000014", "secret5");
            await(host, () -> ServiceLocator2.get(UserManager.class).getLoginState() == 2 ? Boolean.TRUE : null);
        } finally {
            // Runs even after a failed assertion, so no signed-in session or running server
            // outlives the test.
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
