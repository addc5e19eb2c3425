/*
 * Wraps the decor view's first child in a SliderPanel. After the parent onCreate it removes that
 * child, builds the panel around it, and inserts the panel at index 0 in the child's place.
 */
package com.valnetec.coco.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.ui.SliderPanel;

public class BaseFinishActivity extends BaseKickActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ViewGroup decorView = (ViewGroup) this.getWindow().getDecorView();
        View view = decorView.getChildAt(0);
        decorView.removeViewAt(0);
        SliderPanel sliderPanel = new SliderPanel(this, view);
        decorView.addView(sliderPanel, 0);

    }

}
