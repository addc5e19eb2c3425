/*
 * A dialog telling the reader that the group's management has banned them, with the reason and the
 * end time. newInstance puts both strings in the arguments, onCreate copies them into fields, and
 * initViews formats them into the message. Confirm only dismisses the dialog.
 */
package com.valnetec.coco.team_topic.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.ui.dialog.FixedDialogFragment;

public class UserBannedFragment extends FixedDialogFragment implements View.OnClickListener {
    private static final String TAG = UserBannedFragment.class.getSimpleName();
    private TextView confirmButton, messageView;
    /**
     * Set through newInstance, from the arguments.
     */
    private String banReason, banEndTime;

    public static UserBannedFragment newInstance(String banReason, String banEndTime) {
        Bundle args = new Bundle();
        args.putString("banReason", banReason);
        args.putString("banEndTime", banEndTime);
        UserBannedFragment fragment = new UserBannedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, 2131165377);
        // These are read before onCreateView runs; missing keys give null, which is formatted as
        // "null".
        banReason = getArguments().getString("banReason");
        banEndTime = getArguments().getString("banEndTime");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(2130903281, container, false);
        initViews(view);
        return view;
    }

    private void initViews(View view) {
        messageView = (TextView) view.findViewById(2131428116);
        // Both strings are shown as given; the end time is not parsed or reformatted here.
        messageView.setText(String.format("你已被本圈子管理封禁。封禁理由：%s，封禁时间到：%s",
                banReason, banEndTime));
        confirmButton = (TextView) view.findViewById(2131428089);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 2131428089:
                // Unlike the other ban dialogs, this leaves the host activity open.
                dismiss();
                break;
        }
    }
}
