package com.valnetec.common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The music panel's upright volume bar: the top is the maximum, the bottom 0. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VerticalSeekBarTest {

    @Test
    public void touchHeightGivesTheProgress() {
        VerticalSeekBar bar = new VerticalSeekBar(RuntimeEnvironment.getApplication());
        bar.setMax(40);
        bar.layout(0, 0, 30, 200);
        assertEquals(40, bar.progressAt(0));
        assertEquals(20, bar.progressAt(100));
        assertEquals(0, bar.progressAt(200));
        // Touches past the ends are held at the ends.
        assertEquals(40, bar.progressAt(-50));
        assertEquals(0, bar.progressAt(260));
    }
}
