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

import unnamed.ConversationActionCallback;
import unnamed.ConversationLongClickListener;

/**
 * Centered dialog with a single action for a long-pressed conversation. The click handler reads
 * the callback through getActionListener.
 */
public class ConversationLongClickDialogFragment extends FixedDialogFragment {

    private static final String TAG = ConversationLongClickDialogFragment.class.getSimpleName();

    private TextView actionView;
    private View.OnClickListener clickListener = new ConversationLongClickListener(this);
    /**
     * This field stays null until setActionListener is called, and the click listener reads
     * whatever it holds at that moment.
     */
    private ConversationActionCallback actionListener;

    public static ConversationActionCallback getActionListener(ConversationLongClickDialogFragment fragment) {
        return fragment.actionListener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, 2131165379);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getDialog() is only non-null here while the fragment is shown as a dialog.
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.CENTER);

        View view = inflater.inflate(2130903328, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        actionView = (TextView)view.findViewById(R.id.tv_conversation_long_click_action);
        actionView.setOnClickListener(clickListener);
    }

    public void setActionListener(ConversationActionCallback actionListener) {
        this.actionListener = actionListener;
    }
}
