/*
 * Searches the user's contacts and groups by text so content can be forwarded to a match. onCreate
 * reads type, data, description and forwardtype (-1 when absent). It wires the back and search
 * buttons and an ExpandableListView with two fixed groups, then loads the contact and group lists
 * once. Pressing search runs filterContacts, which rebuilds the matched lists and gives them to
 * the adapter under the group titles. The static accessors expose the matches, the pending index
 * and target, and the forward values to the click listeners and the result callback; sendForward
 * opens the action dialog.
 */
package com.valnetec.coco.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.ForwardSearchChildClickListener;
import unnamed.ForwardSearchGroupClickListener;
import unnamed.ForwardSearchResultCallback;
import unnamed.ForwardSearchSendClickListener;
import unnamed.GroupApi;
import unnamed.GroupInfo;
import unnamed.ResultCallback3;
import unnamed.SearchResultAdapter;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public class ForwardSearchActivity extends BaseFinishActivity implements View.OnClickListener {

    public static int getPendingIndex(ForwardSearchActivity host) {
        return host.pendingIndex;
    }

    public static void setPendingIndex(ForwardSearchActivity host, int value) {
        host.pendingIndex = value;
    }

    public static List getMatchedFriends(ForwardSearchActivity host) {
        return host.matchedFriends;
    }

    public static List getMatchedGroups(ForwardSearchActivity host) {
        return host.matchedGroups;
    }

    public static Object getPendingTarget(ForwardSearchActivity host) {
        return host.pendingTarget;
    }

    public static void setPendingTarget(ForwardSearchActivity host, Object value) {
        host.pendingTarget = value;
    }

    public static int getForwardType(ForwardSearchActivity host) {
        return host.forwardType;
    }

    public static int getType(ForwardSearchActivity host) {
        return host.type;
    }

    public static String getData(ForwardSearchActivity host) {
        return host.data;
    }

    public static String getDescription(ForwardSearchActivity host) {
        return host.description;
    }

    public static ResultCallback3<Integer> getResultCallback(ForwardSearchActivity host) {
        return host.resultCallback;
    }

    /**
     * The order is fixed: index 0 holds friends and index 1 holds groups. filterContacts uses
     * these indexes for the map keys and the expand loop.
     */
    public static final List<String> groupTitles = Arrays.asList("好友", "群");
    private List contacts;
    private List groups;
    private View searchButton;
    private EditText searchInput;
    private ExpandableListView listView;
    private SearchResultAdapter adapter;
    private List matchedFriends;
    private List matchedGroups;
    /**
     * One map is reused across searches; each search with results overwrites both keys.
     */
    private HashMap<String, List<Objects>> childrenByGroup; // <"好友", Friend>   <"群", group>

    /**
     * pendingIndex starts at 0 and type starts at 0 until onCreate reads them; forwardType keeps
     * -1 when the intent has no forwardtype extra.
     */
    private int type, pendingIndex, forwardType = -1;
    private String data, description;
    private Object pendingTarget;
    /**
     * Built at construction with this activity, then exposed through getResultCallback.
     */
    private ResultCallback3<Integer> resultCallback = new ForwardSearchResultCallback(this,this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_activity_forward_search);
        Intent intent = getIntent();
        type = intent.getIntExtra("type", 0);
        data = intent.getStringExtra("data");
        description = intent.getStringExtra("description");
        forwardType = intent.getIntExtra("forwardtype", -1);
        searchButton = findViewById(R.id.searchButton);
        searchButton.setOnClickListener(this);
        ImageView imageView = (ImageView) findViewById(R.id.iv_left);
        imageView.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.searchInput);
        // The two matched lists are created once and cleared on each search, so the same list
        // objects stay in the map and the adapter.
        matchedFriends = new ArrayList<Objects>();
        matchedGroups = new ArrayList<Objects>();

        listView = (ExpandableListView) findViewById(R.id.search_result_list);
        adapter = new SearchResultAdapter(this);
        adapter.setGroupNames(groupTitles);
        listView.setAdapter(adapter);
        listView.setOnGroupClickListener(new ForwardSearchGroupClickListener(this));
        listView.setOnChildClickListener(new ForwardSearchChildClickListener(this));
        // The map is created before installSlider and before any search can run.
        childrenByGroup = new HashMap<>();
        // Contacts and groups are fetched only here, in onCreate; searches filter these two lists.
        installSlider();
    }

    public void sendForward(String name, String uid) {
        ToastDialogUtil.showActionDialog(this, name, uid, new ForwardSearchSendClickListener(this));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                // The keyboard is closed using the input field's window token before the screen
                // finishes.
                imm.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                finish();
                break;
            case R.id.searchButton:
                // Empty input only shows a toast; earlier results stay on screen.
                if (!TextUtils.isEmpty(searchInput.getText().toString())) {
                    filterContacts(searchInput.getText().toString());
                } else {
                    ToastDialogUtil.showToast("请先输入需要查找的内容");
                }
                break;
        }
    }

    private synchronized void filterContacts(String filterStr) {
        matchedFriends.clear();
        matchedGroups.clear();
        // 转大写，用于搜索
        filterStr = TextUtils.isEmpty(filterStr) ? "" : filterStr.toUpperCase();
        if (contacts != null) {
            for (int i = 0; i < contacts.size(); i++) {
                ContactInfo con = (ContactInfo) contacts.get(i);
                // A null nickname or remark counts as empty, so only the other field can match. A
                // contact matches when either field contains the text.
                String nickName = con.getNickname() == null ? "" : con.getNickname().toUpperCase();
                String mark = con.getRemark() == null ? "" : con.getRemark().toUpperCase();

                if (nickName.contains(filterStr) || mark.contains(filterStr)) {
                    matchedFriends.add(con);
                }
            }
        }

        // Groups are matched on their group name alone.
        if (groups != null) {
            for (int i = 0; i < groups.size(); i++) {
                GroupInfo con = (GroupInfo) groups.get(i);
                if (con.getGroup_name().toUpperCase().contains(filterStr)) {
                    matchedGroups.add(con);
                }
            }
        }

        // With no matches the list is made invisible but keeps its space, and the adapter is not
        // updated, so it still holds the previous results.
        if (matchedFriends.size() == 0 && matchedGroups.size() == 0) {
            listView.setVisibility(View.INVISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            childrenByGroup.put(groupTitles.get(0), matchedFriends);
            childrenByGroup.put(groupTitles.get(1), matchedGroups);
            adapter.setChildren(childrenByGroup);
            adapter.notifyDataSetChanged();
            // Both groups are expanded after every update, so the matches show without a tap.
            for (int i = 0, count = groupTitles.size(); i < count; i++) {
                listView.expandGroup(i);
            }

        }
    }

    private void installSlider() {
        // Either list may be null; filterContacts checks for null before looping.
        contacts = ServiceLocator2.get(ContactService.class).getContacts();
        groups = ServiceLocator2.get(GroupApi.class).getGroups();
    }

}
