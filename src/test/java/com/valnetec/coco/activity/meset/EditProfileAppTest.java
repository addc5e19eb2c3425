package com.valnetec.coco.activity.meset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.AccountScreens;
import com.valnetec.coco.activity.SelfProfileUpdateActivity;
import com.valnetec.common.ui.wheelview.WheelView;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.BackendServer;
import unnamed.AccountInfo;
import unnamed.LdSessionManager;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A13: my profile, then "edit", then a new nickname saved on the server and shown; then the area
 * (地区): a province and a city picked are saved on the server and shown on my profile; the photos'
 * add cell opens the picture chooser; a followed game's icon goes once the game is unfollowed.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class EditProfileAppTest {

    @Test
    public void changeMyNickname() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            MyAccountDetailActivity.start(host.current());
            Activity detail = host.run(0);
            assertTrue(host.describe(), host.describe().contains("Ann"));
            detail.findViewById(R.id.myaccount_edit).performClick();
            Activity edit = host.run(0);
            assertEquals(SelfProfileUpdateActivity.class, edit.getClass());

            edit.findViewById(R.id.profile_nickname_container).performClick();
            host.run(0);
            ((EditText) edit.findViewById(R.id.nick_name_edit)).setText("Bea");
            SignedIn.clickText(host, "保存");
            final UserManager users = ServiceLocator2.get(UserManager.class);
            SignedIn.until(host, () -> edit.findViewById(R.id.nick_name_edit) == null
                    && "Bea".equals(((TextView) edit.findViewById(R.id.profile_nickname)).getText().toString()));

            edit.findViewById(R.id.profile_area_container).performClick();
            host.run(0);
            pick((WheelView) edit.findViewById(R.id.layout_select_zone_province), "广东省");
            pick((WheelView) edit.findViewById(R.id.layout_select_zone_city), "深圳市");
            edit.findViewById(R.id.layout_select_zone_confirm).performClick();
            SignedIn.until(host, () -> edit.isFinishing() && host.describe().contains("广东省深圳市"));

            // the server has them: my account read back from it
            final AccountInfo[] read = new AccountInfo[1];
            users.requestUsersByUids(1, new ResultCallback3<AccountInfo>(null) {
                @Override
                public void onResult(int code, String msg, AccountInfo data) {
                    read[0] = data;
                }
            });
            SignedIn.until(host, () -> read[0] != null);
            assertEquals("Bea", read[0].getNickname());
            assertEquals("广东省深圳市", read[0].getCity());

            // the photos' add cell opens the picture chooser
            assertEquals(detail, host.current());
            unnamed.GameService games = ServiceLocator2.get(unnamed.GameService.class);
            SignedIn.until(host, () -> games.getGameInfo(3) != null);
            SignedIn.Answer<Object> follow = new SignedIn.Answer<>();
            games.followGame(3, 0, follow);
            follow.await(host);
            SignedIn.tap(host, detail.findViewById(R.id.myaccount_edit));
            java.util.ArrayList<android.view.View> add = new java.util.ArrayList<>();
            host.run(0).getWindow().getDecorView().findViewsWithText(add, "+ 添加照片", android.view.View.FIND_VIEWS_WITH_TEXT);
            SignedIn.tap(host, add.get(0));
            assertEquals(com.valnetec.common.photo.AddPhotoActivity.class, host.run(0).getClass());
            host.current().finish();
            // the followed game's icon; unfollowed, it is gone once the followed games answer OK
            ViewGroup icons = (ViewGroup) host.run(0).findViewById(R.id.profile_game_icon_container);
            assertEquals(1, icons.getChildCount());
            SignedIn.Answer<Object> unfollow = new SignedIn.Answer<>();
            games.unfollowGame(3, unfollow);
            unfollow.await(host);
            ((android.support.v4.app.FragmentActivity) host.current()).getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof com.valnetec.coco.fragment.meset.SelfProfileUpdateFragment)
                    .forEach(f -> f.onActivityResult(100, Activity.RESULT_OK, null));
            assertEquals(0, icons.getChildCount());
            bindNewPhone(host, server);
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }

    /**
     * A03 binding a new phone: 账号与安全's phone row opens the binding, whose three steps take the
     * password, the new number (a code is sent to it) and the code, each in a field that says what
     * it takes; a wrong code reads 验证码错误, the right one binds the number.
     */
    private static void bindNewPhone(AppHost host, BackendServer server) throws Exception {
        AccountSecurityActivity.launch(host.current());
        Activity security = host.run(0);
        SignedIn.tap(host, security.findViewById(R.id.layout_modify_phone));
        Activity phone = host.run(0);
        SignedIn.tap(host, phone.findViewById(R.id.bind_or_modify_phone));
        Activity step1 = host.run(0);
        field(host, step1, "请输入密码").setText("secret1");
        SignedIn.tap(host, step1.findViewById(R.id.btn_next));
        Activity step2 = host.run(0);
        field(host, step2, "请输入手机号").setText("13900000009");
        SignedIn.tap(host, step2.findViewById(R.id.next_button));
        String code = AccountScreens.await(host, () -> server.smsCode("13900000009"));
        SignedIn.until(host, () -> host.current() != step2);
        Activity step3 = host.current();
        field(host, step3, "请输入验证码").setText(code.equals("0000") ? "1111" : "0000");
        SignedIn.tap(host, step3.findViewById(R.id.next_button));
        SignedIn.until(host, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && com.valnetec.coco.payment.activity.RechargeJobTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains(step3.getString(R.string.valid_code_error)));
        ShadowDialog.getLatestDialog().dismiss();
        ((EditText) step3.findViewById(R.id.verify_code)).setText(code);
        SignedIn.tap(host, step3.findViewById(R.id.next_button));
        SignedIn.until(host, () -> "13900000009".equals(ServiceLocator2.get(UserManager.class).getAccountInfo().getPhoneNumber())
                && ShadowDialog.getLatestDialog().isShowing()
                && com.valnetec.coco.payment.activity.RechargeJobTest.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView())
                        .contains(step3.getString(R.string.me_update_phone_relogin_hint)));
    }

    /** The field the screen shows with that hint, once it is shown and has a size a finger can tap. */
    private static EditText field(AppHost host, Activity screen, String hint) throws Exception {
        EditText[] found = new EditText[1];
        SignedIn.until(host, () -> (found[0] = find(screen.getWindow().getDecorView(), hint)) != null
                && found[0].getWidth() > 100 && found[0].getHeight() > 0);
        return found[0];
    }

    private static EditText find(View view, String hint) {
        if (view instanceof EditText && view.isShown() && hint.equals(String.valueOf(((EditText) view).getHint()))) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = find(((ViewGroup) view).getChildAt(i), hint);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Turns the wheel to the row that reads the text, as a user scrolls it there. */
    private static void pick(WheelView wheel, String text) {
        for (int i = 0; i < wheel.getViewAdapter().getItemsCount(); i++) {
            wheel.setCurrentItem(i);
            if (text.equals(((TextView) wheel.getChildAt(2).findViewById(R.id.wheel_text)).getText().toString())) {
                return;
            }
        }
        fail("no " + text);
    }
}
