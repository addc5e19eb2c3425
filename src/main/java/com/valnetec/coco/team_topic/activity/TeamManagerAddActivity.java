/*
 * Lets the user pick contacts to become managers of a team. onCreate reads the team id and the
 * existing admin uid list from the intent, then builds a quick-location list whose adapter gets
 * those uids. It then loads every contact from the contact manager and gives the list one location
 * character per contact. Each tap toggles that contact in the adapter's selection and sets the add
 * button grey when nothing is selected, or the main colour otherwise. Confirming is left to
 * ManagerAddConfirmListener, which receives the activity, and the static getters give it the team
 * id and the adapter.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.BackClickListener;
import unnamed.ManagerAddConfirmListener;
import unnamed.ManagerCandidateAdapter;
import unnamed.ContactManager;
import unnamed.ServiceLocator;
import unnamed.ContactInfo;

public class TeamManagerAddActivity extends BaseFinishActivity implements AdapterView.OnItemClickListener {

    public final String TAG = TeamManagerAddActivity.class.getSimpleName();

    private int teamId;

    private ArrayList<Integer> adminUids;

    private QuickLocationListViewLayout listLayout;

    private TextView addButton;

    private ManagerCandidateAdapter adapter;

    private List<ContactInfo> contacts;

    private ArrayList<String> nameList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_team_manager_add);

        teamId = getIntent().getExtras().getInt("team_id");
        // The cast to ArrayList<Integer> is unchecked, and a missing key gives null from
        // Bundle.get.
        adminUids = (ArrayList<Integer>) getIntent().getExtras().get("admin_uid_list");

        initViews();
        // loadContacts must follow initViews, because it uses listLayout and the adapter created
        // there.
        loadContacts();
    }

    protected void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById(R.id.title_bar);
        titleBar.setMiddleTitle("添加管理员");
        titleBar.setLeftImageClickListener(new BackClickListener(this));

        addButton = (TextView) titleBar.findViewById(R.id.title_bar_right_textview);
        titleBar.setRightTvVisible(View.VISIBLE);
        // Starts grey because no contact is selected yet, matching the colour onItemClick uses for
        // an empty selection.
        titleBar.setRightTvColor(getResources().getColor(R.color.grey));
        titleBar.setRightTvText("添加");
        titleBar.setRightTvClickListener(new ManagerAddConfirmListener(this));

        listLayout = (QuickLocationListViewLayout) findViewById(R.id.team_manager_add_list);
        // The adapter takes adminUids, so this call must come after they are read in onCreate.
        adapter = new ManagerCandidateAdapter(this, adminUids);
        listLayout.setListViewAdapter(adapter);
        listLayout.setOnItemClickListener(this);
    }

    private void loadContacts() {
        contacts = ServiceLocator.getService(ContactManager.class).getContacts();

        nameList = new ArrayList<String>();
        // nameList runs parallel to contacts: entry i holds the location character of contact i.
        for (ContactInfo c : contacts) {
            nameList.add(c.getFirstLocationChar());
        }

        // The name list and the adapter both come from the same contacts list, which keeps their
        // indexes aligned.
        listLayout.setNameList(nameList);
        adapter.setUsers(contacts);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The row position indexes contacts directly, so rows must follow the contacts order;
        // tapping row 3, for example, toggles contacts.get(3).
        ContactInfo user = contacts.get(position);

        adapter.toggleSelected(user);
        // The add button is dimmed while nothing is selected
        if (adapter.getSelectedUsers().size() == 0) {
            addButton.setTextColor(getResources().getColor(R.color.grey));
        } else {
            addButton.setTextColor(getResources().getColor(R.color.main_color));
        }
    }

    @Override
    public void onDestroy() {
        ServiceLocator.release(this);
        super.onDestroy();
    }

    public static int getTeamId(TeamManagerAddActivity activity) {
        return activity.teamId;
    }

    public static ManagerCandidateAdapter getAdapter(TeamManagerAddActivity activity) {
        return activity.adapter;
    }
}
