/*
 * Shows a linking step for the group given by the "id" argument, with a title, a back listener
 * that also gets the title bar, and a confirm button listener; getGroupInfo exposes the loaded
 * group to those listeners.
 */
package com.valnetec.coco.fragment.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.BindingWizardBackClickListener;
import unnamed.BindingWizardConfirmClickListener;
import unnamed.GroupInfo;
import unnamed.GroupManager;
import unnamed.ServiceLocator;

public class GroupBindingTWizFragment extends BaseFragment {
    View rootView = null;
    Button confirmButton = null;
    GroupInfo groupInfo;

    public GroupInfo getGroupInfo() {
        return groupInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        int id = bundle.getInt("id");
        // The result may be null; nothing here checks it.
        groupInfo = ServiceLocator.get(GroupManager.class).getGroup(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so layout_ attributes on the layout's root are not applied.
        rootView = inflater.inflate(2130903485, null);
        initViews();
        return rootView;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("关联圈子");
        titleBar.setLeftImageClickListener(new BindingWizardBackClickListener(this, titleBar));

        confirmButton = (Button) rootView.findViewById(R.id.confirm_button);
        confirmButton.setOnClickListener(new BindingWizardConfirmClickListener(this));
    }
}
