package com.valnetec.coco;

import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valnetec.base.dynamicload.DLProxyActivity;
import com.valnetec.common.R;
import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.base.CocoFragmentActivity;
import com.valnetec.common.follow.FollowAndFansListFragment;
import com.valnetec.common.room.VoiceRoomActivity;
import com.valnetec.common.sdk.CocoSdkApp;
import com.valnetec.common.skill.MySkillActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad;

import backend.BackendServer;
import backend.Peer;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

/**
 * The plug-in build, started by a host game (PluginHost): it signs in, its lobby lists the room
 * that a peer made, 我的 opens the follow list and the skills, and a tap on the room opens it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = CocoSdkApp.class)
@LazyApplication(LazyLoad.ON)
@Category(AppHost.class)
public class PluginAppTest {

    @Test
    public void lobbyOpensAPeersRoom() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            int bob = server.addAccount("13800000002", "pw", "bob");
            new Peer(server, bob).call(4, "room.create", "title", "bob's den");
            final AppHost host = PluginHost.start(server);
            SignedIn.until(host, () -> ServiceLocator2.get(UserManager.class).getLoginState() == 2);
            SignedIn.until(host, () -> host.describe().contains("bob's den"));
            // 我的's 关注 opens the follow list, a FragmentLauncher screen, through the proxy: it holds its list
            SignedIn.tap(host, host.current().findViewById(R.id.my_room));
            SignedIn.tap(host, host.run(0).findViewById(R.id.follow_follow_layout));
            DLProxyActivity follows = (DLProxyActivity) host.run(0);
            assertTrue(follows.getPluginActivity() instanceof CocoFragmentActivity);
            assertTrue(follows.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof FollowAndFansListFragment);
            follows.finish();
            // its 我的技能 lists the skills under its own title bar, whose 说明 opens the skills' page
            android.app.Activity me = host.run(0);
            SignedIn.tap(host, me.findViewById(R.id.me_rl_skill));
            DLProxyActivity skills = (DLProxyActivity) host.run(0);
            assertTrue(skills.getPluginActivity() instanceof MySkillActivity);
            SignedIn.until(host, () -> host.describe().contains("Mute") && host.describe().contains("我的技能"));
            SignedIn.tap(host, skills.findViewById(R.id.title_bar_right_textview));
            assertTrue(((DLProxyActivity) host.run(0)).getPluginActivity() instanceof WebViewActivity);
            host.current().finish();
            host.run(0);
            skills.finish();
            host.run(0);
            me.finish();
            host.run(0);
            View room = host.current().findViewById(R.id.foregroud_host_head);
            assertTrue(room.isShown() && room.getWidth() > 0 && room.getHeight() > 0);
            room.performClick();
            SignedIn.until(host, () -> host.run(0) instanceof DLProxyActivity
                    && ((DLProxyActivity) host.current()).getPluginActivity() instanceof VoiceRoomActivity);
            System.out.println(host.describe());
        } finally {
            server.stop();
        }
    }
}
