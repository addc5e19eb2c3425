/*
 * Shows a medal notice with an icon loaded from a URL, a title, content text and one button.
 * Callers set every value through the setters before the view is created, because onViewCreated
 * copies them into the views only once. onActivityCreated then widens the dialog window to the
 * screen width.
 */
package com.valnetec.coco.ui.dialog;

import android.os.Bundle;
import android.support.v4.app.FixedDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;

import unnamed.DensityUtils;
import unnamed.ImageLoadHelper;

public class MedalTipsDialog extends FixedDialogFragment {
    private ImageView iconView;
    private TextView titleView, contentView, buttonView;
    private CharSequence title, content, buttonText;
    private View.OnClickListener buttonClickListener;
    private String iconUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.NoTitleDialogFullScreen);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.medal_tips_dialog, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        iconView = (ImageView) view.findViewById(R.id.medal_icon);
        titleView = (TextView) view.findViewById(R.id.medal_title);
        contentView = (TextView) view.findViewById(R.id.medal_content);
        buttonView = (TextView) view.findViewById(R.id.medal_got);
        ImageLoadHelper.displayImage(iconUrl, iconView, R.color.photo_default_icon);
        titleView.setText(title);
        contentView.setText(content);
        buttonView.setText(buttonText);
        // A null listener leaves taps on the button without effect.
        buttonView.setOnClickListener(buttonClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, when the dialog window exists, and changes only the window's
        // width, setting it to DensityUtils.getScreenWidth().
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        int screenWidth = DensityUtils.getScreenWidth();
        params.width = screenWidth;
        getDialog().getWindow().setAttributes(params);
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public void setButtonText(CharSequence buttonText) {
        this.buttonText = buttonText;
    }

    public void setButtonClickListener(View.OnClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
    }
}
