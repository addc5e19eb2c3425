/*
 * Shows a centred role dialog on the shared role layout, reduced to a single toggle plus an
 * optional third option. onCreate reads the role and type arguments. initViews labels option one
 * by whether the role is 4, always hides option two with its divider, and hides option three for
 * type 5, leaving only option one in that case. Every option feeds one
 * SetGroupMemberRoleClickListener3 built around this fragment. That listener can read role, type
 * and, through getListener, the RoleCallback3 passed to setListener.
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

import unnamed.RoleCallback3;
import unnamed.SetGroupMemberRoleClickListener3;

public class SetGroupMemberRoleDialogFragment3 extends FixedDialogFragment {

    private static final String TAG = SetGroupMemberRoleDialogFragment3.class.getSimpleName();

    private TextView optionOneText;
    private TextView optionTwoText;
    private TextView optionThreeText;
    /**
     * Public for other classes; 0 when the matching argument is absent.
     */
    public int role;
    public int type;
    private View.OnClickListener clickListener = new SetGroupMemberRoleClickListener3(this);
    private RoleCallback3 listener;

    View rootView;
    public static RoleCallback3 getListener(SetGroupMemberRoleDialogFragment3 fragment) {
        return fragment.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, 2131165379);
        this.role = this.getArguments().getInt("role");
        this.type = this.getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = this.getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
        // Kept in rootView because hideOptionTwo looks views up through it.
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
        // Combined with option two always being hidden, type 5 leaves only option one on screen.
        if (this.type == 5) {
            this.optionThreeText.setVisibility(View.GONE);
        }

        // The default label is written first and replaced only for role 4, so role 2, say, keeps
        // the default.
        this.setOptionOneText("添加为高级成员");
        if (this.role == 4) {
            this.setOptionOneText("撤销高级成员");
        }

        // Runs last, once rootView has been assigned. It hides option two and the divider
        // v_divider_two even though option two already has the click listener.
        this.hideOptionTwo();
    }

    public void setOptionOneText(String text) {
        this.optionOneText.setText(text);
    }

    /**
     * Finds the views through rootView, so it cannot run before onCreateView.
     */
    public void hideOptionTwo() {
        rootView.findViewById(R.id.tv_set_group_member_role_dialog_option_two).setVisibility(View.GONE);
        rootView.findViewById(R.id.v_divider_two).setVisibility(View.GONE);
    }

    /**
     * Stored for getListener; it stays null until called.
     */
    public void setListener(RoleCallback3 listener) {
        this.listener = listener;
    }
}
