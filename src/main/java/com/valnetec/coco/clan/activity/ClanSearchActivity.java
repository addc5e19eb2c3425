/*
 * Searches clans by typed text, using the same layout as the clan-member search. The search icon
 * and the keyboard's search key, through doSearch, both end in search. search ignores blank input,
 * hides the keyboard, shows loading and asks ClanService to search for the trimmed text, with
 * ClanSearchCallback handling the reply. The static getters hand out the adapter and clear button.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import unnamed.ClanSearchTextWatcher;
import unnamed.ClanSearchEditorActionListener;
import unnamed.ClanSearchCallback;
import unnamed.ClanSearchAdapter;
import unnamed.ClanService;
import unnamed.ServiceLocator;

/**
 * 类名：搜索战队页面
 *
 */
public class ClanSearchActivity extends BaseFinishActivity implements
        View.OnClickListener {
    private PullToRefreshListView listView;
    private ClanSearchAdapter adapter;

    private EditText searchInput;
    private View clearButton;
    private ImageView backButton;
    private ImageView searchButton;
    

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.clan_search_activity);
        initViews();
    }

    protected void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_title_back_btn);
        backButton.setOnClickListener(this);
        clearButton = findViewById(R.id.iv_input_clear);
        clearButton.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.et_search_keyword);
        // The watcher and editor-action listener both hold the activity; the action listener's
        // entry back is doSearch.
        searchInput.addTextChangedListener(new ClanSearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new ClanSearchEditorActionListener(this));
        searchInput.requestFocus();
        searchInput.setFocusable(true);
        searchButton = (ImageView) findViewById(R.id.iv_do_search_btn);
        searchButton.setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.lv_common_data_list);
        // Refresh and load-more are both turned off, so the list shows only what one search
        // returns.
        listView.setCanRefresh(false);
        listView.setCanLoadMore(false);
        adapter = new ClanSearchAdapter(this);
        listView.setAdapter(adapter);
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, ClanSearchActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back_btn:
                // The keyboard is hidden before finishing, so it does not stay open over the
                // previous screen.
                inputMethodManager.hideSoftInputFromWindow(searchInput
                        .getWindowToken(), 0);
                finish();
                break;

            case R.id.iv_do_search_btn:
                search();
                break;

            case R.id.iv_input_clear:
                // Clearing only empties the input; the list keeps the last results.
                searchInput.setText(null);
                break;
        }
    }

    private void search() {
        // Whitespace-only input such as "   " trims to empty and does nothing. Unlike the member
        // search, the text is not lowercased.
        if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            inputMethodManager.hideSoftInputFromWindow(searchInput
                    .getWindowToken(), 0);
            showLoading("");
            // The text is read and trimmed again here; the callback gets this activity.
            ServiceLocator.get(ClanService.class).searchClan(
                    searchInput.getText().toString().trim(),
                    new ClanSearchCallback(this,
                            ClanSearchActivity.this));
        }
    }

    /** Searches for the typed text (the keyboard's search key). */
    public void doSearch() {
        search();
    }

    /**
     * Static accessors taking the activity explicitly, for code that holds it.
     */
    public static ClanSearchAdapter getAdapter(ClanSearchActivity activity) {
        return activity.adapter;
    }

    public static View getClearButton(ClanSearchActivity activity) {
        return activity.clearButton;
    }
}
