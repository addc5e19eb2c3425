/*
 * Shows a centered, full-width dialog listing ten reward lines, each the text "蓝水晶" followed by a
 * crystal image and a count from crystalCounts. Tapping outside the dialog or pressing back
 * dismisses it.
 */
package com.valnetec.common.rank;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.CompatUtil;

public class GlobalRankTipsFragment extends FixedDialogFragment implements View.OnClickListener {

    /**
     * One count per text view, text1 to text10 in order; the loop indexes this array with the view
     * index, so the array needs at least as many entries as there are views.
     */
    private final int[] crystalCounts = { 15, 12, 10, 9, 8, 7, 7, 6, 6, 5 };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int icon3_lanshuijing = R.drawable.icon3_lanshuijing;
        // setStyle has to be called before the dialog is created, which is why it is done in
        // onCreate.
        setStyle(STYLE_NORMAL, R.style.Bottom_top_dialog_style);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Makes the dialog dismissable by back and by a touch outside it.
        getDialog().setCancelable(true);
        getDialog().setCanceledOnTouchOutside(true);
        return inflater.inflate(R.layout.fragment_global_rank_tips, container, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Gravity and size are applied in onStart, once the dialog's window exists: centered, full
        // width, with height wrapping the content.
        getDialog().getWindow().setGravity(Gravity.CENTER);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView[] tvs = new TextView[] { (TextView) findView(R.id.text1), (TextView) findView(R.id.text2),
                (TextView) findView(R.id.text3), (TextView) findView(R.id.text4), (TextView) findView(R.id.text5),
                (TextView) findView(R.id.text6), (TextView) findView(R.id.text7), (TextView) findView(R.id.text8),
                (TextView) findView(R.id.text9), (TextView) findView(R.id.text10) };
        for (int i = 0; i < tvs.length; i++) {
            // For i = 0 the text is "蓝水晶icon * 15"; offsets 3 to 7 (end exclusive) cover exactly
            // the four letters of "icon", so changing the prefix length would move the span off
            // the placeholder.
            SpannableString ss = new SpannableString("蓝水晶icon * " + crystalCounts[i]);
            // Each line gets its own drawable with bounds set to its intrinsic size, because
            // ImageSpan measures and draws the drawable by its bounds.
            Drawable drawable = CompatUtil.getDrawable3(getActivity(), R.drawable.icon3_lanshuijing);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            // replace the "icon" placeholder with the crystal image
            ss.setSpan(new ImageSpan(drawable), 3, 7, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvs[i].setText(ss);
        }
    }

    @Override
    public void onClick(View v) {

    }

}
