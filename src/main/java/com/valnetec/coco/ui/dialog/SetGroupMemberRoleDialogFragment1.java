/*
 * Shows a centred three-option dialog for changing a group member's role, driven by the role and
 * type arguments read in onCreate. The type decides whether the third option is offered, and the
 * role decides the label of the second. All three options feed one
 * SetGroupMemberRoleClickListener1 built around this fragment. That listener can read the public
 * role and type fields and, through getListener, the RoleCallback1 supplied via setListener.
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

import unnamed.RoleCallback1;
import unnamed.SetGroupMemberRoleClickListener1;

public class SetGroupMemberRoleDialogFragment1 extends FixedDialogFragment {

    private static final String TAG = SetGroupMemberRoleDialogFragment1.class.getSimpleName();

    private TextView optionOneText;
    private TextView optionTwoText;
    private TextView optionThreeText;
    /**
     * Public so other classes can read them. Both fall back to 0 when the argument keys are
     * missing, which matches neither special case in initViews.
     */
    public int role;
    public int type;
    private View.OnClickListener clickListener = new SetGroupMemberRoleClickListener1(this);
    private RoleCallback1 listener;

    /**
     * Holds the inflated layout once onCreateView has run.
     */
    View rootView;
    public static RoleCallback1 getListener(SetGroupMemberRoleDialogFragment1 fragment) {
        return fragment.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, 2131165379);
        // Read in onCreate, so the values are ready before initViews checks them.
        this.role = this.getArguments().getInt("role");
        this.type = this.getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = this.getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
        rootView = inflater.inflate(2130903333, container, false);
        this.initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        this.optionOneText = view.findViewById(R.id.tv_set_group_member_role_dialog_option_one);
        this.optionTwoText = view.findViewById(R.id.tv_set_group_member_role_dialog_option_two);
        this.optionThreeText = view.findViewById(R.id.tv_set_group_member_role_dialog_option_three);
        this.optionOneText.setOnClickListener(this.clickListener);
        this.optionTwoText.setOnClickListener(this.clickListener);
        this.optionThreeText.setOnClickListener(this.clickListener);
        // Type 5 drops the third option, and any other type shows all three.
        if (this.type == 5) {
            this.optionThreeText.setVisibility(View.GONE);
        }

        // Only role 4 relabels option two; for role 3, say, the layout's own text stays.
        if (this.role == 4) {
            this.setOptionTwoText("撤销高级成员");
        }

    }

    /**
     * Needs the views, since optionTwoText is still null before onCreateView.
     */
    public void setOptionTwoText(String text) {
        this.optionTwoText.setText(text);
    }

    /**
     * Stored for getListener; it stays null if never set.
     */
    public void setListener(RoleCallback1 listener) {
        this.listener = listener;
    }

}
