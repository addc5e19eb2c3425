package com.valnetec.common.ui.widget;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;

import unnamed.LyricInfo;
import unnamed.LyricRowInfo;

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

    /**
     * The multi-row lyrics: a wrapped row keeps the next row clear of its second line, and a drag
     * past an end stops there and does not stop later scrolling.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void lyricsDraggedPastTheTopStillScrollBack() {
        MultiRowLyricView lyrics = new MultiRowLyricView(RuntimeEnvironment.getApplication());
        ArrayList<LyricRowInfo> rows = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            LyricRowInfo row = new LyricRowInfo();
            row.setLrcText("第" + i + "行");
            rows.add(row);
        }
        LyricInfo info = new LyricInfo();
        info.setRows(rows);
        lyrics.onLyricLoaded(info);
        lyrics.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        lyrics.layout(0, 0, 600, 400);
        // Row 2 is wider than the view and wraps: row 3 keeps the usual gap below its second line.
        rows.get(2).setLrcText("这一行歌词太长了放不下所以要分成上下两行来显示");
        final ArrayList<Float> ys = new ArrayList<>();
        lyrics.draw(new Canvas(Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                ys.add(y);
            }
        });
        assertEquals(ys.get(1) - ys.get(0), ys.get(4) - ys.get(3), 0.5f);
        // Down at the top: held at 0. Then up again: the lyrics scroll.
        lyrics.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 100, 0));
        lyrics.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 200, 0));
        assertEquals(0, lyrics.getScrollY());
        lyrics.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 300, 100, 0));
        assertEquals(150, lyrics.getScrollY());
    }
}
