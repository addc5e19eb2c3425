package com.valnetec.coco.push;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.activity.LaunchActivity;
import com.valnetec.net.service.CocoService;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.PushMessage;

/**
 * Push job: the push SDK hands the receiver a message (the SDK itself is a stand-in, so the test
 * calls the receiver as it would): a pass-through message starts the connection service, a tapped
 * notification opens the app at its start screen with the message's url.
 */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class MiPushMessageReceiverTest {

    @Test
    public void receivePushAndOpenTappedNotification() throws Exception {
        AppHost host = new AppHost();
        Application app = RuntimeEnvironment.getApplication();
        MiPushMessageReceiver receiver = new MiPushMessageReceiver();

        PushMessage message = new PushMessage();
        message.setContent("hello");
        receiver.onReceivePassThroughMessage(app, message);
        assertEquals(CocoService.class.getName(), shadowOf(app).peekNextStartedService().getComponent().getClassName());
        host.run(0);

        message.setContent("[{\"url\":\"http://example.invalid/page\"}]");
        receiver.onNotificationMessageClicked(app, message);
        Intent opened = shadowOf(app).peekNextStartedActivity();
        assertEquals("http://example.invalid/page", opened.getStringExtra("url"));
        Activity start = host.run(0);
        assertEquals(LaunchActivity.class, start.getClass());
        // signed out: the start screen goes on to the first-run guide, not to the url's page
        assertEquals("com.valnetec.coco.activity.GuideActivity", host.run(2500).getClass().getName());
    }
}
