/*
 * Full-style medal tips dialog with an icon, a name, a description and one button, stretched to
 * the screen width. The content lives in fields set by newInstance or the setters and is copied
 * into the views once, in onViewCreated. A setter called after that point changes the field but
 * not what is shown. The button listener is always wrapped, so a click runs the caller's listener,
 * if any, and then dismisses the dialog.
 */
package com.valnetec.common.me.medal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.DensityUtil;
import unnamed.ImageLoadHelper;

/**
 * 勋章提示对话框
 */
public class MedalTipsDialog extends FixedDialogFragment {

    private CharSequence medalName;
    private CharSequence medalDesc;
    private String imageUrl;
    private CharSequence buttonText;
    private View.OnClickListener buttonClickListener;

    // 控件
    private ImageView medalIconView;
    private TextView medalNameView;
    private TextView medalDescView;
    private TextView buttonTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_medal_tips_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are found on the inflated view passed in and then filled from the fields; a null
        // name, description or button text leaves that TextView empty.
        medalIconView = (ImageView) view.findViewById(R.id.medal_tips_medal_icon);
        medalNameView = (TextView) view.findViewById(R.id.medal_tips_medal_name);
        medalDescView = (TextView) view.findViewById(R.id.medal_tips_medal_desc);
        buttonTextView = (TextView) view.findViewById(R.id.medal_tips_button_text);

        ImageLoadHelper.displayMediumImage(imageUrl, medalIconView, R.color.transparent);
        medalNameView.setText(medalName);
        medalDescView.setText(medalDesc);
        buttonTextView.setText(buttonText);
        // buttonClickListener is null only if neither newInstance nor setButtonClickListener has
        // run, and then the button has no click handler.
        buttonTextView.setOnClickListener(buttonClickListener);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the width changes, to DensityUtil's screen width; the height keeps the window's
        // current value.
        WindowManager.LayoutParams params = getDialog().getWindow().getAttributes();
        params.width= DensityUtil.getScreenWidth();
        getDialog().getWindow().setAttributes(params);
    }

    /** A tips dialog for a medal; the button closes the dialog after the listener (may be null). */
    public static MedalTipsDialog newInstance(CharSequence name, CharSequence desc, String imageUrl,
                                              CharSequence buttonText, View.OnClickListener listener) {
        MedalTipsDialog dialog = new MedalTipsDialog();
        dialog.medalName = name;
        dialog.medalDesc = desc;
        dialog.imageUrl = imageUrl;
        dialog.buttonText = buttonText;
        dialog.setButtonClickListener(listener);
        return dialog;
    }

    public void setMedalName(CharSequence name) {
        medalName = name;
    }

    public void setMedalDesc(CharSequence desc) {
        medalDesc = desc;
    }

    public void setImageUrl(String url) {
        imageUrl = url;
    }

    public void setButtonText(CharSequence text) {
        buttonText = text;
    }

    /** The button runs the listener (if any) and closes the dialog. */
    public void setButtonClickListener(final View.OnClickListener listener) {
        // The listener is captured when this method is called. A later call replaces the wrapper,
        // and passing null still gives a button that closes the dialog.
        buttonClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) listener.onClick(v);
                // dismissAllowingStateLoss lets the dismissal go through even after the host has
                // saved its state, where plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        };
    }
}
