/*
 * Shows a centred three-option role dialog on the same layout as the first role dialog, driven by
 * the role and type arguments read in onCreate. Option one is always given a fixed label, option
 * two is relabelled only for role 4, and type 5 removes option three. Every option feeds one
 * SetGroupMemberRoleClickListener2 built around this fragment. That listener can read the public
 * role and type fields and, through getListener, the RoleCallback2 passed to setListener.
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

import unnamed.RoleCallback2;
import unnamed.SetGroupMemberRoleClickListener2;

public class SetGroupMemberRoleDialogFragment2 extends FixedDialogFragment {

    private static final String TAG = SetGroupMemberRoleDialogFragment2.class.getSimpleName();

    private TextView optionOneText;
    private TextView optionTwoText;
    private TextView optionThreeText;
    /**
     * Public so other classes can read them; both are 0 when the matching argument is absent.
     */
    public int role;
    public int type;
    private View.OnClickListener clickListener = new SetGroupMemberRoleClickListener2(this);
    private RoleCallback2 listener;

    View rootView;
    public static RoleCallback2 getListener(SetGroupMemberRoleDialogFragment2 fragment) {
        return fragment.listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(STYLE_NORMAL, 2131165379);
        this.role = this.getArguments().getInt("role");
        // Both values are set before onCreateView, so initViews can branch on them.
        this.type = this.getArguments().getInt("type");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Window window = this.getDialog().getWindow();
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams params = window.getAttributes();
        window.setAttributes(params);
        // Same layout resource as the other role dialogs, so the view ids looked up below match.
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
        // Type 5 hides the third option; every other type keeps all three.
        if (this.type == 5) {
            this.optionThreeText.setVisibility(View.GONE);
        }

        // Relabelled unconditionally and before the role test, so option one never shows the
        // layout's own text.
        this.setOptionOneText("撤销管理员");
        // Role 4 also relabels option two; any other role, for example 3, keeps its layout text.
        if (this.role == 4) {
            this.setOptionTwoText("撤销高级成员");
        }

    }

    /**
     * Both setters need onCreateView to have run, otherwise the text fields are still null.
     */
    public void setOptionOneText(String text) {
        this.optionOneText.setText(text);
    }

    public void setOptionTwoText(String text) {
        this.optionTwoText.setText(text);
    }

    /**
     * Stored for getListener; it stays null until called.
     */
    public void setListener(RoleCallback2 listener) {
        this.listener = listener;
    }

}
