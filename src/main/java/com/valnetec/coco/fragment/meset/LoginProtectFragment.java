/*
 * Builds the login-protection screen: a title bar with a back action, and a toggle switch looked
 * up from the layout. The back action calls goBack, which pops the back stack or finishes.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.LoginProtectClickListener;

public class LoginProtectFragment extends BaseFragment {
    private CoCoToggleSwitch protectSwitch;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // With a null root the view is inflated without a parent, so the layout_* attributes on
        // the layout's root are not applied.
        rootView = inflater.inflate(R.layout.login_protect_fragment, null);
        initViews();
        initSwitch();
        return rootView;
    }

    /**
     * Protected, so a subclass can replace how the title bar is set up.
     */
    protected void initViews() {
        CommonTitleBar commonTitleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        commonTitleBar.setMiddleTitle(R.string.title_activity_login_protect);
        commonTitleBar.setLeftImageClickListener(new LoginProtectClickListener(this));
    }

    private void initSwitch() {
        protectSwitch = (CoCoToggleSwitch) rootView.findViewById(R.id.login_protect_switch);
    }

    public static void goBack(LoginProtectFragment fragment) {
        fragment.popBackOrFinish();
    }
}
