/*
 * Builds and fills a three-section expandable list of the user's groups. initViews sets up the
 * list and the fixed section titles, and creates an adapter that is given both the titles list and
 * the title-to-groups map. refresh, through loadGroups, fetches three lists from GroupApi, stores
 * each under its title, expands every section and tells the adapter to redraw. onStart and onStop
 * do nothing.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GroupListView {
    private Context context;
    private View rootView;
    private GroupListAdapter4 adapter;
    private ExpandableListView listView;
    private View emptyView;

    private ArrayList<GroupInfo> createdGroups;
    private ArrayList<GroupInfo> managedGroups;
    private ArrayList<GroupInfo> joinedGroups;

    /**
     * Section titles in display order. A title's index is the group position ChildClickListener
     * receives, and the title itself is the key into childGroups.
     */
    ArrayList<String> groupTitles;
    HashMap<String, List<GroupInfo>> childGroups;

    public GroupListView(Context context) {
        this.context = context;
        this.rootView = LayoutInflater.from(this.context).inflate(R.layout.conver_groups_list, null);
        initViews();
    }

    protected void onStart() {
    }

    protected void onStop() {
    }

    public void refresh() {
        loadGroups();
    }

    private void initViews() {
        this.emptyView = this.rootView.findViewById(R.id.empty_view);
        this.listView = (ExpandableListView) this.rootView.findViewById(R.id.group_list);
        this.listView.setEmptyView(this.emptyView);
        this.listView.setGroupIndicator(null);
        this.listView.setDividerHeight(0);
        this.listView.setOnGroupClickListener(new GroupHeaderClickListener(this));
        this.childGroups = new HashMap<>();
        this.groupTitles = new ArrayList<>();
        // The titles double as map keys, so changing one here changes the key under which
        // loadGroups stores its list.
        this.groupTitles.add("我创建的群");
        this.groupTitles.add("我管理的群");
        this.groupTitles.add("我加入的群");
        this.createdGroups = new ArrayList<>();
        this.managedGroups = new ArrayList<>();
        this.joinedGroups = new ArrayList<>();
        this.adapter = new GroupListAdapter4(this.context, this.groupTitles, this.childGroups);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnChildClickListener(new ChildClickListener(this));
    }

    private void loadGroups() {
        // Each call replaces the three lists with fresh results from GroupApi; the casts throw
        // unless the API returns ArrayList instances.
        createdGroups = (ArrayList) ServiceLocator2.get(GroupApi.class).getGroupList();
        managedGroups = (ArrayList) ServiceLocator2.get(GroupApi.class).getGroupIds();
        joinedGroups = (ArrayList) ServiceLocator2.get(GroupApi.class).getGroupTypes();
        this.childGroups.put(this.groupTitles.get(0), this.createdGroups);
        this.childGroups.put(this.groupTitles.get(1), this.managedGroups);
        this.childGroups.put(this.groupTitles.get(2), this.joinedGroups);
        // Sections are expanded on every refresh; after that, header taps cannot collapse them.
        for (int i = 0; i < this.groupTitles.size(); i++) {
            this.listView.expandGroup(i);
        }
        this.adapter.setGroupChildren(this.childGroups);
        this.adapter.notifyDataSetChanged();
    }

    public View getRootView() {
        return this.rootView;
    }
}
