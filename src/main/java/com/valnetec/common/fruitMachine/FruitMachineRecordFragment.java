/*
 * Shows a full-width dialog anchored to the bottom of the screen that lists records. The records
 * are requested from the TableModel service as soon as the view exists. The loader callback
 * reaches the layout that holds them through getRecordLayout.
 */
package com.valnetec.common.fruitMachine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.FruitRecordLoader;
import unnamed.ServiceLocator2;
import unnamed.TableModel;

public class FruitMachineRecordFragment extends FixedDialogFragment {

    private LinearLayout recordLayout;

    // Accessor for the record loader callback.
    public static LinearLayout getRecordLayout(FruitMachineRecordFragment fragment) {
        return fragment.recordLayout;
    }

    public static FruitMachineRecordFragment newInstance() {
        FruitMachineRecordFragment fragment = new FruitMachineRecordFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the dim full-screen dialog style before the dialog is created; setStyle has no
        // effect after that point.
        setStyle(STYLE_NORMAL, R.style.DialogFullDimStyle);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_fruit_machine_record, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Anchors the dialog window to the bottom edge of the screen.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
        // initViews must run before requestRecords, so that recordLayout is set by the time the
        // loader callback asks for it.
        initViews();
        requestRecords();
    }

    private void requestRecords() {
        ServiceLocator2.get(TableModel.class).loadRows(new FruitRecordLoader(this, this));
    }

    private void initViews() {
        recordLayout = (LinearLayout) findView(R.id.record_layout);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog can be null when the fragment is not shown as a dialog. The window spans the
        // full width, and its height wraps the records.
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
