/*
 * Lets the user search the members of one clan, using the clan id and type from the launching
 * intent. The search icon, the keyboard's search key through doSearch, and the back and clear
 * buttons all go through onClick. A search lowercases the typed text and requests the clan's
 * member list from ClanService, handing the keyword to ClanMemberSearchCallback. The static
 * getters expose the clear button and adapter to code holding the activity.
 */
package com.valnetec.coco.clan.activity;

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

import unnamed.SearchTextWatcher;
import unnamed.SearchEditorActionListener;
import unnamed.ClanMemberSearchCallback;
import unnamed.ClanMemberAdapter;
import unnamed.LoadingDialogHelper;
import unnamed.ClanService;
import unnamed.ServiceLocator;
import com.valnetec.core.manager.model.ClanMemberInfo;

/**
 * 类名：搜索战队成员页面
 *
 */
public class ClanMemberSearchActivity extends BaseFinishActivity
        implements View.OnClickListener {
    private PullToRefreshListView searchListView;
    private ClanMemberAdapter adapter;
    private List<ClanMemberInfo> members;
    private List<ClanMemberInfo> searchResults;
    private EditText searchInput;
    private View clearButton;
    private ImageView backButton;
    private ImageView searchButton;
    private String type;
    private int clanUid;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clan_search_activity);
        // The extras must be read before initViews, because the adapter is built from clanUid and
        // type; -1 stands in when no "clan_uid" extra was given.
        clanUid = getIntent().getIntExtra("clan_uid", -1);
        type = getIntent().getStringExtra("type");
        initViews();
    }

    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_title_back_btn);
        backButton.setOnClickListener(this);
        clearButton = findViewById(R.id.iv_input_clear);
        clearButton.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.et_search_keyword);
        searchInput.setHint("搜索战队成员");
        // The watcher and action listener get the activity itself; the action listener's path back
        // in is doSearch.
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput
                .setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.requestFocus();
        searchInput.setFocusable(true);
        searchButton = (ImageView) findViewById(R.id.iv_do_search_btn);
        searchButton.setOnClickListener(this);
        searchListView = (PullToRefreshListView) findViewById(R.id.lv_common_data_list);
        searchListView.setCanRefresh(false);
        searchListView.setCanLoadMore(false);
        // The adapter gets the same type and clanUid as the screen, and search mode is switched on
        // before it is attached.
        adapter = new ClanMemberAdapter(this, type, clanUid);
        adapter.setSearchMode(true);
        searchListView.setAdapter(adapter);
    }


    /**
     * The extra keys here must match the ones onCreate reads: "clan_uid" and "type".
     */
    public static void launch(Context context, int clanUid, String type) {
        Intent intent = new Intent(context, ClanMemberSearchActivity.class);
        intent.putExtra("clan_uid", clanUid);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back_btn:
                // The keyboard is hidden before finishing, so it is not left open over the
                // previous screen.
                inputMethodManager.hideSoftInputFromWindow(searchInput
                        .getWindowToken(), 0);
                finish();
                break;

            case R.id.iv_do_search_btn:
                // The keyword is lowercased here, so "ALPHA" reaches the callback as "alpha". Page
                // index -1 is passed, and an empty input is sent as an empty keyword.
                search(clanUid, -1, searchInput.getText().toString().toLowerCase());
                break;

            case R.id.iv_input_clear:
                searchInput.setText(null);
                break;
        }
    }

    private void search(int clanUid, int pageIndex, String keyWord) {
        LoadingDialogHelper.showLoading(this);
        // Both lists are replaced with new empty lists before each request.
        members = new ArrayList<ClanMemberInfo>();
        searchResults = new ArrayList<ClanMemberInfo>();
        // The keyword is not passed to requestMemberList. It goes only to the callback, together
        // with the activity.
        ServiceLocator.get(ClanService.class).requestMemberList(clanUid, pageIndex, new ClanMemberSearchCallback(this, this, keyWord));
    }


    /** Searches for what was typed, as the search icon does (the keyboard's search key). */
    public void doSearch() {
        // Routing through onClick gives the key and the icon the same lowercasing and request.
        onClick(searchButton);
    }

    public static View getClearButton(ClanMemberSearchActivity activity) {
        return activity.clearButton;
    }

    public static ClanMemberAdapter getAdapter(ClanMemberSearchActivity activity) {
        return activity.adapter;
    }
}
