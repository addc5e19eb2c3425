/*
 * Shows a full-screen, focusable popup over the room. Its content view, inflated with no parent,
 * carries a click listener that is given this popup.
 */
package com.valnetec.coco.voice.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.valnetec.coco.R;

import unnamed.FirstEntryTipDismissListener;

/**
 * 首次进入房间的引导提示：盖住整个房间界面，点任意处关闭。
 */
public class FirstEntryRoomTip extends PopupWindow {

    public FirstEntryRoomTip(Context context) {
        // Both sizes are MATCH_PARENT so the tip covers the whole window, and the last argument
        // makes the popup focusable.
        super(LayoutInflater.from(context).inflate(R.layout.first_entryroom_tip, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        getContentView().setOnClickListener(new FirstEntryTipDismissListener(this));
    }
}
