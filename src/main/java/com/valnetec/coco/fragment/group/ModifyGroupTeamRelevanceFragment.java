/*
 * Shows the team currently linked to a group and offers actions to modify, change or cancel that
 * link. onCreate loads the group for the "id" argument. initViews looks up the linked team by
 * getBar, fills in its name and logo when found, and attaches a listener to each action view.
 * openEditor builds the "id" and "showHint" arguments and shows EditGroupTeamRelevanceFragment.
 */
package com.valnetec.coco.fragment.group;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.CancelRelevanceClickListener;
import unnamed.ChangeRelevanceClickListener;
import unnamed.GroupInfo;
import unnamed.GroupManager;
import unnamed.ImageLoadHelper;
import unnamed.ModifyRelevanceBackClickListener;
import unnamed.ModifyRelevanceClickListener;
import unnamed.ServiceLocator;
import unnamed.TeamInfo2;
import unnamed.TeamService;

public class ModifyGroupTeamRelevanceFragment extends BaseFragment {

    private GroupInfo groupInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        int id = bundle.getInt("id");
        groupInfo = ServiceLocator.get(GroupManager.class).getGroup(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(2130903496, container, false);
        initViews(rootView);
        return rootView;
    }

    private void initViews(View parent) {
        CommonTitleBar titleBar = (CommonTitleBar) parent.findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("关联圈子");
        titleBar.setLeftImageClickListener(new ModifyRelevanceBackClickListener(this));
        TextView teamNameText = (TextView) parent.findViewById(R.id.origin_team_name_text);
        // getBar() supplies the team id; when no team is found, the name and logo views keep what
        // the layout gives them.
        TeamInfo2 originTeam = ServiceLocator.get(TeamService.class).getTeam(groupInfo.getBar());
        ImageView orgLogo = (ImageView) parent.findViewById(R.id.team_logo);
        if (originTeam != null) {
            teamNameText.setText(originTeam.getName());
            // A fallback drawable resource is passed along with the logo URL.
            ImageLoadHelper.displayImageWithDefault(originTeam.getLogoUrl(), orgLogo, 2130838054);
        }
        //修改关联
        parent.findViewById(R.id.modify_relevance_layout).setOnClickListener(new ModifyRelevanceClickListener(this));
        //变更关联圈子
        Button changeButton = (Button) parent.findViewById(R.id.binding_group_button);
        changeButton.setOnClickListener(new ChangeRelevanceClickListener(this));
        //取消关联圈子
        TextView cancelText = (TextView) parent.findViewById(R.id.cancel_button);
        cancelText.setOnClickListener(new CancelRelevanceClickListener(this));
    }

    //打开编辑群关联fragment
    // Accessor used by the listener classes.
    public static void openEditor(ModifyGroupTeamRelevanceFragment fragment, boolean showHint) {
        // The static wrapper lets listener classes reach the private openEditor.
        fragment.openEditor(showHint);
    }

    private void openEditor(boolean showHint) {
        Bundle bundle = new Bundle();
        // The editor passes this "id" to GroupManager.getGroup, so the group's uid is sent.
        // showHint controls whether the editor prefills its search box with the linked team's
        // name.
        bundle.putInt("id", groupInfo.getGroup_uid());
        bundle.putBoolean("showHint", showHint);
        Fragment fragment = new EditGroupTeamRelevanceFragment();
        fragment.setArguments(bundle);
        showFragment(fragment);
    }
}
