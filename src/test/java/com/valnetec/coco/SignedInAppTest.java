package com.valnetec.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.valnetec.coco.activity.MainActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** Signed in (against the backend stand-in), the app starts into the main screen and its tabs. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class SignedInAppTest {

    @Test
    public void startsIntoMain() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000001", "Ann");
            SignedOutAppTest.skip(host.current());
            Activity main = host.run(500);
            assertEquals(MainActivity.class, main.getClass());
            System.out.println(host.describe());
            // the tabs: each tap shows its page and marks its tab
            for (int tab : new int[] {R.id.main_tab_chat, R.id.main_tab_discover, R.id.main_tab_me, R.id.main_tab_home}) {
                main.findViewById(tab).performClick();
                host.run(0);
                assertTrue(main.findViewById(tab).isSelected());
            }
        } finally {
            server.stop();
        }
    }
}
