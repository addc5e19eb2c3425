package com.valnetec.common.ui.dialog;

import android.support.v4.app.SuperFixedDialogFragment;
import android.view.View;

/**
 * Base of the app's dialogs: SuperFixedDialogFragment, which must live in the support package to
 * set DialogFragment's package-private show state.
 */
public class FixedDialogFragment extends SuperFixedDialogFragment {

    /**
     * The view with this id in the dialog's content, or null before onCreateView has returned it.
     */
    public View findView(int id) {
        View root = getView();
        return root == null ? null : root.findViewById(id);
    }
}
