/*
 * Shows the fruit machine rules in a dialog that sits at the bottom of the screen and spans its
 * width. The style and outside-touch setting come in onCreate, the bottom gravity once the view
 * exists, and the full width in onStart.
 */
package com.valnetec.common.fruitMachine;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.valnetec.common.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

/**
 * Bottom-aligned, full-width dialog with the fruit machine's rules; a tap outside closes it.
 */
public class FruitMachineDescriptionFragment extends FixedDialogFragment {

    public static FruitMachineDescriptionFragment newInstance() {
        return new FruitMachineDescriptionFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set in onCreate, before the dialog is built, or it has no effect.
        setStyle(STYLE_NORMAL, R.style.DialogFullDimStyle);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fruit_machine_descripiton, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The dialog exists by onViewCreated, so its window can be pinned to the bottom here.
        getDialog().getWindow().setGravity(Gravity.BOTTOM);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The width is set after super.onStart, which shows the dialog, so that the full width
            // overrides the default window size. The null check covers the case where the fragment
            // has no dialog.
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }
}
