/*
 * Full-style dialog announcing an activated medal with an image, a text and the earned score.
 * newInstance stores the three values in fields, onViewCreated binds the layout views and fills
 * them, and every dismissal clears the tasks held by DialogTaskManager.
 */
package com.valnetec.common.me.medal;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.DialogTaskManager;
import unnamed.ImageLoadHelper;
import unnamed.MedalActiveConfirmListener;

/**
 * 勋章激活对话框
 */
public class MedalActiveDialog extends FixedDialogFragment {

    // 控件
    private ImageView srcImageView;
    private TextView contentView;
    private TextView scoreView;
    private View confirmView;

    // 数据
    private String imageUrl;
    private String content;
    private int score;

    /**
     * The values are kept in fields and copied into the views once, in onViewCreated.
     */
    public static MedalActiveDialog newInstance(String imageUrl, String content, int score) {
        MedalActiveDialog dialog = new MedalActiveDialog();
        dialog.imageUrl = imageUrl;
        dialog.content = content;
        dialog.score = score;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_medal_active_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        srcImageView = (ImageView) findView(R.id.medal_active_src_image);
        contentView = (TextView) findView(R.id.medal_active_content);
        scoreView = (TextView) findView(R.id.medal_active_score_text);
        confirmView = findView(R.id.medal_active_confirm);
        confirmView.setOnClickListener(new MedalActiveConfirmListener(this));   // 确认按钮监听

        ImageLoadHelper.displayHeadImage(this.imageUrl, srcImageView, R.color.transparent);
        contentView.setText(this.content);
        // The score gets a leading plus sign, e.g. a score of 15 shows as "+15".
        scoreView.setText("+" + this.score);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, by the confirm button or by any other path, after the parent's
        // own handling.
        DialogTaskManager.getInstance().clearTasks();
    }
}
