package com.valnetec.coco;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.valnetec.coco.activity.GuideActivity;
import com.valnetec.coco.activity.RegistLoginActivity;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** First run, signed out: the guide, and skipping it leads to sign-in. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class SignedOutAppTest {

    @Test
    public void guideThenSignIn() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        Activity guide = host.run(2500);
        assertEquals(GuideActivity.class, guide.getClass());
        skip(guide);
        assertEquals(RegistLoginActivity.class, host.run(0).getClass());
    }

    /** Taps the guide's skip, as a user does. */
    static void skip(Activity guide) {
        View skip = guide.findViewById(R.id.skip);
        assertTrue(skip.isShown());
        skip.performClick();
    }
}
