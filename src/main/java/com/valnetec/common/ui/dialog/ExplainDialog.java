/*
 * Dialog that shows a text passed to newInstance and closes on its one button.
 */
package com.valnetec.common.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.R;

/**
 * Shows an explanation text (rules, help) with one button that closes it.
 */
public class ExplainDialog extends FixedDialogFragment implements View.OnClickListener {
    private static final String KEY_TEXT = "text";

    public static ExplainDialog newInstance(CharSequence text) {
        ExplainDialog dialog = new ExplainDialog();
        Bundle args = new Bundle();
        // The text is kept in the arguments rather than a field, so it survives the framework
        // re-creating the fragment.
        args.putCharSequence(KEY_TEXT, text);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_explain_layout, container, false);
        // Without arguments the text is null, which TextView shows as empty.
        CharSequence text = getArguments() == null ? null : getArguments().getCharSequence(KEY_TEXT);
        ((TextView) view.findViewById(R.id.explain_text)).setText(text);
        view.findViewById(R.id.explain_close).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The dialog itself is the button's click listener.
        dismiss();
    }
}
