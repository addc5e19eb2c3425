/*
 * Shows the tips layout as a dialog in BottomDlgStyle that closes on back or on a touch outside
 * it. newInstance attaches an empty argument bundle. initViews and onClick have empty bodies, so
 * the dialog has no behaviour beyond showing its layout.
 */
package com.valnetec.coco.rank.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

public class GlobalRankTipsFragment extends FixedDialogFragment implements View.OnClickListener{

    public static GlobalRankTipsFragment newInstance() {
        final Bundle args = new Bundle();
        final GlobalRankTipsFragment userInfoDialog = new GlobalRankTipsFragment();
        userInfoDialog.setArguments(args);
        return userInfoDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle only takes effect if called before the dialog is created, which is why it runs
        // in onCreate.
        setStyle(STYLE_NORMAL, R.style.BottomDlgStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog returns a dialog here only when the fragment is shown as a dialog. Added as a
        // plain fragment it would be null, and the setCancelable call would throw.
        Dialog dialog = getDialog();
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);

        View view = inflater.inflate(R.layout.fragment_dialog_global_rank_tips, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        initViews();
    }

    private void initViews() {
    }

    @Override
    public void onClick(View v) {
    }
}
