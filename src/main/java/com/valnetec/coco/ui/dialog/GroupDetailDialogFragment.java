/*
 * Shows a small four-item menu of group actions anchored near the top-right corner of the screen.
 * onCreate picks a callback from the parent fragment or the host activity, reads the group id and
 * vertical offset from the arguments, and loads the group and the current account's membership in
 * it through GroupApi. onCreateView places the window at that offset and builds the items, showing
 * either the second or the third item depending on the member's role. Every item shares one click
 * listener built around this fragment, which reaches the callback through getListener.
 */
package com.valnetec.coco.ui.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.FixedDialogFragment;

import unnamed.DensityUtil;
import unnamed.GroupApi;
import unnamed.GroupDetailCallback;
import unnamed.GroupDetailDialogClickListener;
import unnamed.GroupInfo;
import unnamed.GroupMember;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public class GroupDetailDialogFragment extends FixedDialogFragment {

    private static final String TAG = GroupDetailDialogFragment.class.getSimpleName();

    private GroupInfo group;
    private GroupMember member;
    /**
     * Only a default: onCreate always overwrites it from the "paramsY" argument, and Bundle.getInt
     * yields 0 when that key is absent.
     */
    private int offsetY = DensityUtil.dip2px(50.0F);
    private TextView firstItem;
    private TextView secondItem;
    private TextView thirdItem;
    private TextView fourthItem;
    private View.OnClickListener clickListener = new GroupDetailDialogClickListener(this);
    /**
     * Stays null when neither the parent fragment nor the activity implements GroupDetailCallback.
     */
    private GroupDetailCallback listener;

    public static GroupDetailCallback getListener(GroupDetailDialogFragment fragment) {
        return fragment.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The parent fragment wins when both it and the activity implement the callback.
        if (getParentFragment() instanceof GroupDetailCallback) {
            listener = (GroupDetailCallback) getParentFragment();
        } else if (getActivity() instanceof GroupDetailCallback) {
            listener = (GroupDetailCallback) getActivity();
        }
        // Arguments are required, since a null bundle fails at the first getInt. The id must also
        // resolve to a group, because its uid is read straight after.
        Bundle bundle = getArguments();
        int groupId = bundle.getInt("id");
        offsetY = bundle.getInt("paramsY");
        group = ServiceLocator2.get(GroupApi.class).getGroupItem(groupId);
        // The membership is looked up by the group's uid and the account uid, not by the integer
        // id from the arguments.
        member = ServiceLocator2.get(GroupApi.class).getGroupPair(group.getGroup_uid(), ServiceLocator2.get(UserManager.class).getAccount().uid);
        this.setStyle(STYLE_NORMAL, 2131165379);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = getDialog().getWindow();
        window.setGravity(Gravity.RIGHT | Gravity.TOP);
        WindowManager.LayoutParams params = window.getAttributes();
        // With RIGHT gravity, x counts in from the right edge and y down from the top, so the menu
        // sits offsetY pixels down and slightly in from the right.
        params.x = DensityUtil.dip2px(8.0F);
        params.y = offsetY;
        // Dimming is switched on but with amount 0, so the content behind stays fully visible.
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        params.dimAmount = 0.0f;
        window.setAttributes(params);
        View view = inflater.inflate(2130903330, container, false);
        initViews(view);

        return view;
    }

    private void initViews(View view) {
        firstItem = (TextView)view.findViewById(R.id.tv_dialog_group_detail_first);
        secondItem = (TextView)view.findViewById(R.id.tv_dialog_group_detail_second);
        thirdItem = (TextView)view.findViewById(R.id.tv_dialog_group_detail_third);
        fourthItem = (TextView)view.findViewById(R.id.tv_dialog_group_detail_fourth);

        // role 1 shows the second item, other roles the third
        if (member.getMem_role() == 1) {
            // Each branch hides one item together with its divider so no stray separator is left.
            // member is read here without a null check, so onCreate must have found a membership.
            thirdItem.setVisibility(View.GONE);
            view.findViewById(R.id.v_dialog_group_detail_third_divider).setVisibility(View.GONE);
        } else {
            // Role 2, for example, lands here and loses the second item and the divider
            // v_divider_two.
            secondItem.setVisibility(View.GONE);
            view.findViewById(R.id.v_divider_two).setVisibility(View.GONE);
        }

        // All four items go to the same listener instance, including the one that was just hidden.
        firstItem.setOnClickListener(clickListener);
        secondItem.setOnClickListener(clickListener);
        thirdItem.setOnClickListener(clickListener);
        fourthItem.setOnClickListener(clickListener);
    }
}
