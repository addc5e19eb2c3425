package com.valnetec.coco.activity.meset;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.SelfProfileUpdateActivity;
import com.valnetec.common.ui.wheelview.WheelView;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.AccountInfo;
import unnamed.LdSessionManager;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * A13: my profile, then "edit", then a new nickname saved on the server and shown; then the area
 * (地区): a province and a city picked are saved on the server and shown on my profile; the photos'
 * add cell opens the picture chooser.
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
            SignedIn.tap(host, detail.findViewById(R.id.myaccount_edit));
            java.util.ArrayList<android.view.View> add = new java.util.ArrayList<>();
            host.run(0).getWindow().getDecorView().findViewsWithText(add, "+ 添加照片", android.view.View.FIND_VIEWS_WITH_TEXT);
            SignedIn.tap(host, add.get(0));
            assertEquals(com.valnetec.common.photo.AddPhotoActivity.class, host.run(0).getClass());
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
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
