/*
 * Builds TagFlowLayout directly with the Fixed adapter, whose every tag is a 100 by 40 px
 * TextView. It checks that one child is created per item and that taps report adapter positions to
 * TagClickListener. It also checks that a measure and layout at 250 px width wraps the tags onto a
 * second line.
 */
package com.valnetec.coco.ui.flowlayout;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.TagAdapter;
import unnamed.TagClickListener;

/**
 * Room search's keyword tags: one child per keyword, a tap reports the keyword's position, and
 * tags that do not fit the width go on the next line.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TagFlowLayoutTest {

    /**
     * Fixed layout params with no margins make every child's position an exact multiple of 100
     * across and 40 down.
     */
    static class Fixed extends TagAdapter<String> {
        Fixed(Context context, List<String> items) {
            super(context, items);
        }

        @Override
        public View getView(FlowLayout parent, int position, String item) {
            TextView tv = new TextView(parent.getContext());
            tv.setText(item);
            tv.setLayoutParams(new ViewGroup.MarginLayoutParams(100, 40));
            return tv;
        }
    }

    @Test
    public void tapReportsTheKeywordPosition() {
        Context context = RuntimeEnvironment.getApplication();
        TagFlowLayout layout = new TagFlowLayout(context);
        layout.setAdapter(new Fixed(context, Arrays.asList("王者荣耀", "英雄联盟", "我的世界")));
        final List<Integer> taps = new ArrayList<Integer>();
        layout.setOnTagClickListener(new TagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                taps.add(position);
                return true;
            }
        });

        // setAdapter alone creates the children, one per keyword, with no measure pass needed.
        assertEquals(3, layout.getChildCount());
        // Tapping position 2 before 0 and expecting [2, 0] shows that positions follow child
        // index, not tap order.
        layout.getChildAt(2).performClick();
        layout.getChildAt(0).performClick();
        assertEquals(Arrays.asList(2, 0), taps);
    }

    @Test
    public void tagsWrapOntoTheNextLine() {
        Context context = RuntimeEnvironment.getApplication();
        TagFlowLayout layout = new TagFlowLayout(context);
        layout.setAdapter(new Fixed(context, Arrays.asList("a", "b", "c")));
        // Width is EXACTLY 250 so wrapping is forced; height is UNSPECIFIED so the layout sizes
        // itself from its lines.
        layout.measure(View.MeasureSpec.makeMeasureSpec(250, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // layout() assigns child bounds; without it getLeft and getTop would still be 0.
        layout.layout(0, 0, 250, layout.getMeasuredHeight());

        // Two 100px tags fit in 250px; the third starts a second 40px line.
        assertEquals(80, layout.getMeasuredHeight());
        // Trace: tag 0 spans x 0 to 100 and tag 1 spans 100 to 200. Tag 2 would end at 300, past
        // 250, so it moves to x 0, y 40, and the total height is 2 × 40 = 80.
        assertEquals(100, layout.getChildAt(1).getLeft());
        assertEquals(0, layout.getChildAt(2).getLeft());
        assertEquals(40, layout.getChildAt(2).getTop());
    }
}
