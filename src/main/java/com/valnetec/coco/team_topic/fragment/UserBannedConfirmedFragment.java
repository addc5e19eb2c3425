/*
 * An information dialog stating that a user has been banned for a number of days. newInstance
 * stores the name and the day count in the arguments, and onCreate copies them into fields before
 * the view is built. initViews formats them into the message, and Confirm dismisses the dialog and
 * finishes the hosting activity.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.ui.dialog.FixedDialogFragment;

public class UserBannedConfirmedFragment extends FixedDialogFragment implements View.OnClickListener {
    private static final String TAG = UserBannedConfirmedFragment.class.getSimpleName();
    private TextView confirmButton, messageView;
    /**
     * Set through newInstance, from the arguments.
     */
    private String userName;
    private int banDays;

    public static UserBannedConfirmedFragment newInstance(String userName, int banDays) {
        Bundle args = new Bundle();
        args.putString("userName", userName);
        args.putInt("banDays", banDays);
        UserBannedConfirmedFragment fragment = new UserBannedConfirmedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, 2131165377);
        userName = getArguments().getString("userName");
        // A missing "banDays" key gives 0, so the message would state a ban of 0 days.
        banDays = getArguments().getInt("banDays");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903283, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        messageView = (TextView) view.findViewById(2131428116);
        // %d formats the int count, so a banDays of 7 prints as 7 before the day unit.
        messageView.setText(String.format("用户\"%s\"已被封禁%d天", userName, banDays));
        confirmButton = (TextView) view.findViewById(2131428089);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131428089:
                // Dismisses first, then closes the whole host activity rather than only the
                // dialog.
                dismiss();
                getActivity().finish();
                break;
        }
    }
}
