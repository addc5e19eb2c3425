/*
 * Hosts the group picker fragment on a screen started for a result, and reacts to the group it
 * reports back. The launch mode arrives as an int extra that defaults to 1. Mode 1 turns off
 * swipe-back. On selection in mode 1, it shows a confirmation dialog with the bracketed part of
 * the prompt tinted in the main color.
 */
package com.valnetec.coco.group.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;

import com.valnetec.coco.R;
import com.valnetec.coco.group.fragment.SelectGroupFragment;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.GroupInfo;
import unnamed.OnGroupSelectedListener;
import unnamed.SelectGroupClickListener;
import unnamed.ToastDialogUtil;

public class SelectGroupActivity extends BaseFinishActivity implements OnGroupSelectedListener {

    private int type;

    public static void launch(Activity context, int type) {
        Intent intent = new Intent(context, SelectGroupActivity.class);
        intent.putExtra("EXTRA_TYPE", type);
        // Request code 10 is the value the calling activity receives in onActivityResult.
        context.startActivityForResult(intent, 10);
    }

    @Override
    public boolean canSwipeBack() {
        switch (type) {
            case 1:
                return false;
            default:
                return super.canSwipeBack();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_select);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            SelectGroupFragment fragment = SelectGroupFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment).commit();
        }
        type = getIntent().getIntExtra("EXTRA_TYPE", 1);
    }

    @Override
    public void onGroupSelected(GroupInfo group) {
        switch (type) {
            case 1: {
                String message = getString(R.string.select_group_trans_message, group.getGroup_name());
                int color = getResources().getColor(R.color.common_main_color);
                SpannableString spannableString = new SpannableString(message);
                int start = message.indexOf("[");
                int end = message.lastIndexOf("]");
                // start > 0 skips a bracket at index 0 as well as a missing one. setSpan's end is
                // exclusive, so end + 1 includes the closing bracket: '[' at 5 and ']' at 12 tint
                // characters 5 through 12.
                if (start > 0 && end > start) {
                    spannableString.setSpan(new ForegroundColorSpan(color), start, end + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ToastDialogUtil.showSpannableActionDialog(SelectGroupActivity.this, "", spannableString,
                        new SelectGroupClickListener(SelectGroupActivity.this, group));
            }
            break;
        }
    }
}
