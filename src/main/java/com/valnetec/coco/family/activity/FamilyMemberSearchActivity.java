/*
 * Searches the members of one family. onCreate reads the family id and a type, and installSlider
 * binds the back, clear and search buttons, an input box with a text watcher and an editor action
 * listener, and a result list that can't refresh or load more. A search starts from the search
 * icon, or from doSearch, which routes through onClick. It shows a loading indicator, puts fresh
 * empty lists in allMembers and filteredMembers, and requests the member list, passing the
 * lowercased query to SearchCallback. The static helpers let those outside classes fill and read
 * the lists and views.
 */
package com.valnetec.coco.family.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import unnamed.FamilyMemberAdapter;
import unnamed.GuildMember;
import unnamed.ItemApi;
import unnamed.SearchCallback;
import unnamed.SearchEditorActionListener2;
import unnamed.SearchTextWatcher2;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public class FamilyMemberSearchActivity extends BaseFinishActivity implements View.OnClickListener {
    /*
     * 返回按钮
     */
    private ImageView backIcon;
    /*
     * 编辑框
     */
    private EditText searchInput;
    /*
     * 清空按钮
     */
    private View clearButton;
    /*
     * 搜索按钮
     */
    private ImageView searchButton;
    /*
     * 搜索结果列表
     */
    private PullToRefreshListView resultList;
    /*
     * 搜索结果列表适配器
     */
    private FamilyMemberAdapter resultAdapter;
    /**
     * Both lists are null until the first search; every search replaces them with new empty lists,
     * so a reference held from an earlier search no longer matches these fields.
     */
    private List<GuildMember> allMembers;
    private List<GuildMember> filteredMembers;

    private String type;

    /**
     * Read from the "family_uid" extra; it is -1 when the extra is missing.
     */
    private int familyUid;

    /*
     * 供监听器与回调访问
     */
    public static View getClearButton(FamilyMemberSearchActivity activity) {
        return activity.clearButton;
    }

    /**
     * Returns the list it stored, so a caller can assign it and use it in one expression.
     */
    public static List setAllMembers(FamilyMemberSearchActivity activity, List allMembers) {
        activity.allMembers = allMembers;
        return allMembers;
    }

    public static EditText getSearchInput(FamilyMemberSearchActivity activity) {
        return activity.searchInput;
    }

    public static ImageView getSearchButton(FamilyMemberSearchActivity activity) {
        return activity.searchButton;
    }

    public static PullToRefreshListView getResultList(FamilyMemberSearchActivity activity) {
        return activity.resultList;
    }

    public static List getAllMembers(FamilyMemberSearchActivity activity) {
        return activity.allMembers;
    }

    public static List getFilteredMembers(FamilyMemberSearchActivity activity) {
        return activity.filteredMembers;
    }

    public static FamilyMemberAdapter getResultAdapter(FamilyMemberSearchActivity activity) {
        return activity.resultAdapter;
    }

    /**
     * 启动活动
     *
     * @param context
     */
    public static void start(Context context, int familyUid, String type) {
        // The keys "family_uid" and "type" must match the keys onCreate reads.
        Intent intent = new Intent(context, FamilyMemberSearchActivity.class);
        intent.putExtra("family_uid", familyUid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.group_chat_information_member_list_search);
        familyUid = getIntent().getIntExtra("family_uid", -1);
        type = getIntent().getStringExtra("type");
        installSlider();
    }


    /**
     * @Description: 初始化搜索框和结果列表
     * @return: void
     */
    private void installSlider() {
        backIcon = (ImageView) findViewById(R.id.back);
        backIcon.setOnClickListener(this);
        clearButton = findViewById(R.id.clear);
        clearButton.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.search_input);
        searchInput.setHint("搜索家族成员");
        searchInput.addTextChangedListener(new SearchTextWatcher2(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener2(this));
        // The input box takes focus at once, so typing can start without a tap.
        searchInput.requestFocus();
        searchInput.setFocusable(true);
        searchButton = (ImageView) findViewById(R.id.search);
        searchButton.setOnClickListener(this);
        resultList = (PullToRefreshListView) findViewById(R.id.search_list);
        // Refresh and load-more are off because the results come from a single request per search.
        resultList.setCanRefresh(false);
        resultList.setCanLoadMore(false);
        // The adapter gets the same type and family id that onCreate read from the intent.
        resultAdapter = new FamilyMemberAdapter(this, type, familyUid);
        resultAdapter.setManageMode(true);
        resultList.setAdapter(resultAdapter);
    }

    /*
     * (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // inputMethodManager is inherited from BaseFinishActivity; the keyboard is hidden
                // before the screen closes.
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                finish();
                break;
            case R.id.clear:
                // Setting null empties the box, and the text watcher sees the change like any
                // other edit.
                searchInput.setText(null);
                break;
            case R.id.search:
                // The query is lowercased with the default locale before it is sent, and -1 is
                // passed as the group type.
                search(familyUid, -1, searchInput.getText().toString().toLowerCase());
                break;
        }
    }

    /**
     * @Description: 查找
     * @param fuid
     * @param query
     * @return: void
     */
    private void search(int fuid, int group_type, String query) {
        // The lists are replaced before the request is sent, so the callback fills new lists
        // rather than results from an earlier search.
        ToastDialogUtil.showLoading((Context) this);
        allMembers = new ArrayList<GuildMember>();
        filteredMembers = new ArrayList<GuildMember>();
        ServiceLocator2.get(ItemApi.class).requestMemberList(fuid, group_type, new SearchCallback(this, this, query));
    }


    /** Searches for what was typed, as the search icon does (the keyboard's search key). */
    public void doSearch() {
        // The search runs through onClick, so the keyboard key and the icon take the same path;
        // searchButton must already be set by installSlider.
        onClick(searchButton);
    }
}
