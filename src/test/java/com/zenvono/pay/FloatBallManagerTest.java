/*
 * Checks two ways the SDK reacts from a game's activity under Robolectric: the floating ball's
 * centre button, and the notice and update answer handlers. Each test builds a bare Activity as
 * the game and reads what it started from that activity's shadow. The first test then feeds the
 * started Intent into AFWelfare itself, so the user must be set between the click and that build.
 */
package com.zenvono.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.zenvono.pay.activity.AFUpdate;
import com.zenvono.pay.activity.AFWelfare;
import com.zenvono.pay.entity.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FloatBallManagerTest {

    @Test
    public void floatBallOpensTheUserCentreOnlyForASignedInUser() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        FloatBallManager ball = FloatBallManager.getInstance();
        // The click's started Intent is looked up on this game activity's shadow, so the ball is
        // shown on that same activity before the click.
        ball.show2(game);
        ball.onClick(ball.centerButton);
        Intent centre = shadowOf(game).getNextStartedActivity();
        assertEquals(AFWelfare.class.getName(), centre.getComponent().getClassName());

        // An empty UserInfo counts as signed out. AFWelfare, built from the centre's own Intent,
        // then shows the sign-in toast and finishes at once.
        ZenvoNoPaySDK.setUserInfo(new UserInfo());
        AFWelfare signedOut = Robolectric.buildActivity(AFWelfare.class, centre).setup().get();
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        assertTrue(signedOut.isFinishing());
    }

    @Test
    public void noticesShowAsDialogsAndANewVersionOpensTheUpdate() {
        Activity game = Robolectric.buildActivity(Activity.class).setup().get();
        new NoticeResponseHandler(NoticeManager.getInstance(), game).onSuccess("uc/announcement",
                "{\"returnCode\":0,\"msg\":[{\"id\":1,\"announcement\":\"<b>维护</b>\",\"alwaysShow\":0,\"closeApp\":0}]}");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());

        // force_update 1 in the answer has to reach AFUpdate as an int extra of the same name. The
        // default of 0 passed to getIntExtra below makes a missing extra fail the check.
        new UpdateResponseHandler(ZenvoNoPaySDK.getInstance(), game).onSuccess("info/update/game",
                "{\"returnCode\":0,\"msg\":{\"down\":\"http://127.0.0.1:18660/game.apk\",\"force_update\":1,\"version\":\"2.0\"}}");
        Intent update = shadowOf(game).getNextStartedActivity();
        assertEquals(AFUpdate.class.getName(), update.getComponent().getClassName());
        assertEquals(1, update.getIntExtra("force_update", 0));
    }
}
