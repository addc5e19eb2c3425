/*
 * Shows a dialog telling the user that login failed, with a message chosen from an error code and
 * a close button. newInstance puts the code into the arguments, onCreate reads it back, and
 * initViews picks the text when the view is built.
 */
package com.valnetec.coco.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

public class LoginFailedFragment extends FixedDialogFragment implements View.OnClickListener {

    private static final String TAG = LoginFailedFragment.class.getSimpleName();

    private static final String ARG_ERROR_CODE = "ARG_ERROR_CODE";

    private TextView closeButton;

    private int errorCode;

    /**
     * The code goes into the arguments bundle so it comes back when the fragment is recreated; a
     * fragment made any other way has null arguments in onCreate.
     */
    public static LoginFailedFragment newInstance(int errorCode) {
        LoginFailedFragment fragment = new LoginFailedFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_ERROR_CODE, errorCode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.Coco_Theme_Common_Dialog_NoFrame);

        errorCode = getArguments().getInt(ARG_ERROR_CODE);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_login_failed_dialog, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        closeButton = (TextView) view.findViewById(R.id.login_failed_close_button);
        closeButton.setOnClickListener(this);

        TextView errorTextView = (TextView) view.findViewById(R.id.login_failed_text);
        // -6 and -2 get their own messages; every other code, including 0, falls to the generic
        // text.
        switch (errorCode) {
            case -6:
                errorTextView.setText(getText(R.string.login_error_allocServerFailed));
                break;

            case -2:
                errorTextView.setText(getText(R.string.login_error_network));
                break;

            default:
                errorTextView.setText(getText(R.string.login_error_other));
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close button is wired to this listener, and it dismisses the dialog.
        switch (view.getId()) {
            case R.id.login_failed_close_button:
                dismiss();
                break;
        }
    }
}
