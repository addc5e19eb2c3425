/*
 * Shows the result of one draw-and-guess round as a full-screen dialog. newInstance packs a
 * WinnerRankInfo into the arguments, onCreate reads it back, and onCreateView inflates the layout
 * and fills it from that object. The layout switches between a no-winner panel and a winner panel.
 * Up to three ranked rows show each winner's name, head image and reward, with a unit chosen from
 * the money type.
 */
package com.valnetec.common.drawingboard.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.ImageLoadHelper;
import unnamed.WinnerRankInfo;

public class DrawingPaintResult extends FixedDialogFragment {

    /**
     * The result reaches the dialog only through its arguments. The "draw_result" key must match
     * the one onCreate reads, and keeping the value in the arguments lets it come back when the
     * fragment is recreated.
     */
    public static DrawingPaintResult newInstance(WinnerRankInfo resultInfo) {
        DrawingPaintResult dialog = new DrawingPaintResult();
        Bundle arguments = new Bundle();
        arguments.putParcelable("draw_result", resultInfo);
        dialog.setArguments(arguments);
        return dialog;
    }

    private WinnerRankInfo drawResult;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // setStyle has to run before the dialog is built, which is why it is called in onCreate
        // rather than in onCreateView.
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
        drawResult = getArguments().getParcelable("draw_result");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.dialog_paint_result, container, false);
        bindViews(view);

        return view;
    }

    private void bindViews(View parent) {
        // With no result, the inflated layout is returned untouched, so every text and panel keeps
        // its layout default.
        if (null == drawResult) {
            return;
        }

        TextView answerView = (TextView) parent.findViewById(R.id.paint_answer);
        answerView.setText("答案：" + drawResult.getWord());

        TextView answerNums = (TextView) parent.findViewById(R.id.answer_num);
        // Only a count of exactly zero selects the empty state. Any other count, such as 2, shows
        // "恭喜先答对的2名同学" and the winner panel.
        if (drawResult.getWinnerSum() == 0) {
            answerNums.setText("没有同学答对呢");
            parent.findViewById(R.id.no_result).setVisibility(View.VISIBLE);
            parent.findViewById(R.id.has_result).setVisibility(View.GONE);
        } else {
            answerNums.setText("恭喜先答对的" + drawResult.getWinnerSum() + "名同学");
            parent.findViewById(R.id.no_result).setVisibility(View.GONE);
            parent.findViewById(R.id.has_result).setVisibility(View.VISIBLE);

            // The unit stays empty for any money type other than "diamond" or "gold", so the
            // reward then reads as a bare number, as in "获得50".
            String unit = "";
            if (drawResult.getMoneyType().equals("diamond")) {
                unit = "钻";
            } else if (drawResult.getMoneyType().equals("gold")) {
                unit = "金币";
            }
            // Rows are revealed cumulatively, and only three exist. A count of 5 shows all three
            // rows, a count of 2 shows the first two, and any row not reached keeps the visibility
            // the layout gives it.
            if (drawResult.getWinnerSum() > 0) {
                parent.findViewById(R.id.first_answer_view).setVisibility(View.VISIBLE);
                final TextView firstName = (TextView) parent.findViewById(R.id.first_name);
                final ImageView first_answer_img = (ImageView) parent.findViewById(R.id.first_answer_img);
                // A null name leaves the layout's own text in place, so "null" is never shown.
                if (drawResult.getFirstName() != null) {
                    firstName.setText(drawResult.getFirstName());
                }
                ImageLoadHelper.displayThumbnail( drawResult.getFirstImgHead(), first_answer_img,R.drawable.head_unkonw_r );

                TextView firstDiamong = (TextView) parent.findViewById(R.id.first_answer_diamong);
                firstDiamong.setText("获得" + drawResult.getFirstDiamond() + unit);
            }
            if (drawResult.getWinnerSum() > 1) {
                parent.findViewById(R.id.sec_answer_view).setVisibility(View.VISIBLE);
                final TextView firstName = (TextView) parent.findViewById(R.id.second_name);
                final ImageView first_answer_img = (ImageView) parent.findViewById(R.id.sec_answer_img);
                if (drawResult.getSecondName() != null) {
                    firstName.setText(drawResult.getSecondName());
                }
                ImageLoadHelper.displayThumbnail( drawResult.getSecondImgHead(), first_answer_img,R.drawable.head_unkonw_r);
                TextView secDiamong = (TextView) parent.findViewById(R.id.sec_answer_diamong);
                secDiamong.setText("获得" + drawResult.getSecondDiamond() + unit);
            }
            if (drawResult.getWinnerSum() > 2) {
                parent.findViewById(R.id.third_answer_view).setVisibility(View.VISIBLE);
                final TextView firstName = (TextView) parent.findViewById(R.id.third_name);
                final ImageView first_answer_img = (ImageView) parent.findViewById(R.id.third_answer_img);
                if (drawResult.getThirdName() != null) {
                    firstName.setText(drawResult.getThirdName());
                }
                ImageLoadHelper.displayThumbnail(drawResult.getThirdImgHead(), first_answer_img ,R.drawable.head_unkonw_r);
                TextView thirdDiamong = (TextView) parent.findViewById(R.id.third_answer_diamong);
                thirdDiamong.setText("获得" + drawResult.getThirdDiamond() + unit);
            }
        }
    }
}
