/*
 * An information dialog saying that a user is still serving a ban, which ends at the given time,
 * so this new ban has no effect. newInstance packs the user name and unban time into the
 * arguments, onCreate copies them into fields, and initViews formats them into the message.
 * Confirm dismisses the dialog and finishes the hosting activity.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.ui.dialog.FixedDialogFragment;

public class UserBannedAlreadyFragment extends FixedDialogFragment implements View.OnClickListener {
    private static final String TAG = UserBannedAlreadyFragment.class.getSimpleName();
    private TextView confirmButton, messageView;
    /**
     * Set through newInstance, from the arguments.
     */
    private String userName, unbanTime;

    public static UserBannedAlreadyFragment newInstance(String userName, String unbanTime) {
        Bundle args = new Bundle();
        args.putString("userName", userName);
        args.putString("unbanTime", unbanTime);
        UserBannedAlreadyFragment fragment = new UserBannedAlreadyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, 2131165377);
        // These are read in onCreate, before onCreateView, so initViews can use them; a missing
        // key gives null, which is printed as "null".
        userName = getArguments().getString("userName");
        unbanTime = getArguments().getString("unbanTime");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903282, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        messageView = (TextView) view.findViewById(2131428116);
        messageView.setText(String.format("用户\"%s\"还在封禁期，于%s解除，本次封禁无效",
                userName, unbanTime));
        confirmButton = (TextView) view.findViewById(2131428089);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The case matches the same numeric id that the confirm view was looked up with, so clicks
        // on any other view do nothing.
        switch (v.getId()) {
            case 2131428089:
                dismiss();
                // The whole host activity closes, not just this dialog.
                getActivity().finish();
                break;
        }
    }
}
