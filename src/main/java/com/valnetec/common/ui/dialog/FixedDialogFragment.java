package com.valnetec.common.ui.dialog;

import android.support.v4.app.SuperFixedDialogFragment;

/**
 * Base of the app's dialogs: SuperFixedDialogFragment, which must live in the support package to
 * set DialogFragment's package-private show state.
 */
public class FixedDialogFragment extends SuperFixedDialogFragment {
}
