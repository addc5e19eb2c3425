/*
 * Shows a centred, full-style dialog with a single action entry for a long-pressed conversation.
 * Taps on that entry go to a ConversationActionClickListener built around this fragment. That
 * listener can read the caller-supplied DialogActionListener through the static getActionListener.
 */
package com.valnetec.coco.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.ConversationActionClickListener;
import unnamed.DialogActionListener;

public class ConversationLongClickDialogFragment extends FixedDialogFragment {

    private static final String TAG = ConversationLongClickDialogFragment.class.getSimpleName();

    private TextView actionView;
    /**
     * Created with the fragment, before any view exists, and attached to the action view in
     * initViews.
     */
    private View.OnClickListener clickListener = new ConversationActionClickListener(this);
    /**
     * Stays null until setActionListener is called, and getActionListener then returns null.
     */
    private DialogActionListener actionListener;

    public static DialogActionListener getActionListener(ConversationLongClickDialogFragment fragment) {
        return fragment.actionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, R.style.DialogFullStyle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog already exists while onCreateView runs, so its window can be centred before
        // the layout is inflated.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);

        View view = inflater.inflate(R.layout.dialog_fragment_conversation_long_click, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        actionView = (TextView)view.findViewById(R.id.tv_conversation_long_click_action);
        actionView.setOnClickListener(clickListener);
    }

    /**
     * Only stores the callback that getActionListener returns; nothing in this class invokes it
     * directly.
     */
    public void setActionListener(DialogActionListener actionListener) {
        this.actionListener = actionListener;
    }
}
