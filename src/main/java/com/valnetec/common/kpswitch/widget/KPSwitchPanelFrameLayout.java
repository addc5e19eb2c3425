package com.valnetec.common.kpswitch.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The panel under a chat input that takes the soft keyboard's place: it holds one sub-panel per
 * switch button (function grid, voice recorder, emoji) and shows at most one of them.
 */
public class KPSwitchPanelFrameLayout extends FrameLayout {

    public KPSwitchPanelFrameLayout(Context context) {
        super(context);
    }

    public KPSwitchPanelFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the panel with only the sub-panel at index visible.
     */
    public void showPanel(int index) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
        setVisibility(View.VISIBLE);
    }

    /**
     * Index of the visible sub-panel, or -1 when the panel is hidden.
     */
    public int getShownIndex() {
        if (getVisibility() != View.VISIBLE) {
            return -1;
        }
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getVisibility() == View.VISIBLE) {
                return i;
            }
        }
        return -1;
    }

    public void hidePanel() {
        setVisibility(View.GONE);
    }
}
