/*
 * Shows an update prompt filled from UserManager: the update content goes into the body and the
 * new version name, prefixed with V, into the title. Confirm, later and back-key handling live in
 * separate listener classes. Each of those classes receives this dialog and reaches its private
 * state through the static accessors, including the keepOpen flag, which is reset to false every
 * time the view is created. The progress area starts hidden.
 */
package com.valnetec.coco.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import android.support.v4.app.FragmentActivity;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.ApkForceUpdateBackKeyListener;
import unnamed.ApkForceUpdateConfirmListener;
import unnamed.ApkForceUpdateLaterListener;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public class ApkForceUpdateDialog extends FixedDialogFragment {

    private TextView contentText;
    private TextView confirmButton;
    private TextView laterButton;
    private boolean keepOpen = false;

    /**
     * These static accessors serve the listener classes. setKeepOpen hands back the value it
     * stored, so a caller can set the flag and test it in one expression.
     */
    public static boolean getKeepOpen(ApkForceUpdateDialog dialog) {
        return dialog.keepOpen;
    }

    public static boolean setKeepOpen(ApkForceUpdateDialog dialog, boolean keepOpen) {
        dialog.keepOpen = keepOpen;
        return keepOpen;
    }

    public static TextView getContentText(ApkForceUpdateDialog dialog) {
        return dialog.contentText;
    }

    public static TextView getLaterButton(ApkForceUpdateDialog dialog) {
        return dialog.laterButton;
    }

    public static void showForceUpdateDialog(FragmentActivity activity) {
        ApkForceUpdateDialog fragment = new ApkForceUpdateDialog();
        fragment.show(activity.getSupportFragmentManager(), "ApkForceUpdateDialog");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, 2131165379);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(2130903329, container, false);
        initViews(view);

        // Reset on every view creation, so a value left by an earlier view does not carry into a
        // recreated one.
        keepOpen = false;
        // Attached after initViews, on the dialog that already exists while onCreateView runs.
        getDialog().setOnKeyListener(new ApkForceUpdateBackKeyListener(this));
        return view;
    }

    private void initViews(View view) {

        this.setCanceledOnTouchOutside(false);

        ServiceLocator2.get(UserManager.class).getNewVersionName();

        contentText = (TextView) view.findViewById(R.id.tv_content);
        contentText.setText(ServiceLocator2.get(UserManager.class).getUpdateContent());

        TextView titleText = (TextView) view.findViewById(R.id.tv_title);
        // For a version name of 1.2.3 the title reads V1.2.3.
        titleText.setText(String.format("V%s", ServiceLocator2.get(UserManager.class).getNewVersionName()));

        confirmButton = (TextView) view.findViewById(R.id.btn_confirm);

        confirmButton.setOnClickListener(new ApkForceUpdateConfirmListener(this));

        laterButton = (TextView) view.findViewById(R.id.btn_later);

        laterButton.setOnClickListener(new ApkForceUpdateLaterListener(this));

        // Hidden at start; nothing in this class shows it again.
        view.findViewById(R.id.rl_progress).setVisibility(View.GONE);
    }
}
