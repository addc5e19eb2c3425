package com.valnetec.coco.welfare;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.TextView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.activity.AccountScreens;
import com.valnetec.coco.skill.MySkillActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.LdSessionManager;
import unnamed.ServiceLocator2;
import unnamed.SignJsBridge;
import unnamed.SignJsInterface;
import unnamed.UserManager;
import unnamed.UserMedalInfo;

/**
 * A14: the welfare hub's first cell opens the sign-in page; its sign button signs in for the day
 * and opens the first box. The level rewards show the levels, my skills the skills by name, the
 * hub its dial draws left, and its sign-in page that a box is opened or not reached; the showcase
 * lights up a medal of the level reached, whose points count.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class SignInAppTest {

    @Test
    public void signInForTheDay() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000001", "Ann");
            WelfareActivity.start(host.current());
            Activity welfare = host.run(0);
            GridView grid = (GridView) welfare.findViewById(R.id.welfare_grid);
            assertTrue(host.describe(), host.describe().contains("签到奖励"));
            grid.performItemClick(grid.getChildAt(0), 0, 0);
            Activity signIn = host.run(0);
            assertEquals(SignInActivity.class, signIn.getClass());

            // the page's sign button calls the app's JS bridge; the answer marks today on the page
            final WebView page = SignInActivity.getWebView((SignInActivity) signIn);
            SignedIn.until(host, () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
            assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("SignAndroidInterface.onClickSignButton"));
            SignJsInterface bridge = (SignJsInterface) shadowOf(page).getJavascriptInterface("SignAndroidInterface");
            bridge.onClickSignButton(1);
            SignedIn.until(host, () -> String.valueOf(shadowOf(page).getLastLoadedUrl()).startsWith("javascript:this_day("));
            assertEquals("javascript:this_day(1,0)", shadowOf(page).getLastLoadedUrl());
            bridge.onClickObtainButton(1);
            SignedIn.until(host, () -> "javascript:over_gif(1)".equals(shadowOf(page).getLastLoadedUrl()));
            // its title bar's 规则 has the page show its rules, and its back closes it
            TextView rules = (TextView) signIn.findViewById(R.id.title_bar).findViewById(R.id.tv_right);
            assertEquals("规则", rules.getText().toString());
            SignedIn.tap(host, rules);
            assertEquals("javascript:say()", shadowOf(page).getLastLoadedUrl());
            SignedIn.tap(host, signIn.findViewById(R.id.title_bar).findViewById(R.id.iv_left));
            SignedIn.until(host, () -> signIn.isFinishing() && host.run(0) == welfare);

            LevelRewardActivity.start(host.current());
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("Lv2"));
            MySkillActivity.start(host.current());
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("开启") && host.describe().contains("Mute"));
            // the dial's draw of the day shows on the hub's lottery cell
            com.valnetec.common.me.welfare.WelfareActivity.launch(host.current());
            com.valnetec.common.me.welfare.WelfareActivity hub = (com.valnetec.common.me.welfare.WelfareActivity) host.run(0);
            SignedIn.until(host, () -> com.valnetec.common.me.welfare.WelfareActivity.getWelfareAdapter(hub).getItems().stream()
                    .anyMatch(item -> item.iconRes == R.drawable.icon2_lottery && item.count == 1));
            // its sign-in page: the box opened already, and one of more days than signed, each say so
            SignedIn.clickText(host, "签到奖励");
            WebView boxes = com.valnetec.common.me.welfare.SignInActivity.getWebView((com.valnetec.common.me.welfare.SignInActivity) host.run(500));
            // its title bar's 规则 has the page show its rules
            SignedIn.tap(host, host.current().findViewById(R.id.title_bar_right_textview));
            assertEquals("javascript:say()", shadowOf(boxes).getLastLoadedUrl());
            SignJsBridge plugin = (SignJsBridge) shadowOf(boxes).getJavascriptInterface("SignAndroidInterface");
            plugin.onClickObtainButton(1);
            SignedIn.until(host, () -> "你已经打开过这个宝箱了哦".equals(AccountScreens.toast()));
            plugin.onClickObtainButton(2);
            SignedIn.until(host, () -> "你还没有达到领取条件".equals(AccountScreens.toast()));
            // the level reached lights up the first medal in the showcase; its points count
            com.valnetec.common.me.welfare.MedalShowcaseActivity.start(host.current());
            Activity showcase = host.run(0);
            SignedIn.until(host, () -> host.describe().contains("Newcomer") && host.describe().contains("Veteran"));
            GridView medals = (GridView) showcase.findViewById(R.id.pull_grid_view);
            medals.performItemClick(medals.getChildAt(0), 0, 0);
            SignedIn.until(host, () -> ((UserMedalInfo) medals.getItemAtPosition(0)).getState() == 1);
            SignedIn.Answer<Integer> points = new SignedIn.Answer<Integer>();
            ServiceLocator2.get(UserManager.class).fetchMedalScore(ServiceLocator2.get(UserManager.class).getUid(), points);
            assertEquals(Integer.valueOf(10), points.await(host));
            assertEquals(Integer.valueOf(0), points.code);
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
