/*
 * Search screen for teams and topics: a text field, a clear button, a back button and a search
 * icon sit above a fragment container. onCreate reads the search_type extra and adds the search
 * fragment. A search adds a result fragment on top of it and sets resultShowing. Clearing the text
 * while results show adds a new search fragment and resets the flag. The keyboard's search action
 * reaches the same path through doSearch.
 */
package com.valnetec.coco.team_topic.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.coco.team_topic.fragment.SearchTeamAndTopicFragment;
import com.valnetec.coco.team_topic.fragment.SearchTeamAndTopicResultFragment;
import com.valnetec.common.base.BaseFinishActivity;

import unnamed.SearchTextWatcher;
import unnamed.SearchEditorActionListener;
import unnamed.FocusKeyboardTask;
import unnamed.LoadingDialogHelper;
import unnamed.TeamService;
import unnamed.ServiceLocator;

/**
 *
 * 搜索帖子&圈子页面
 */
public class SearchTeamAndTopicActivity extends BaseFinishActivity implements View.OnClickListener {

    private EditText searchInput;
    private View clearButton;
    private ImageView backButton;
    private ImageView searchButton;
    /**
     * True after showSearchResult has added a result fragment. The clear button checks it to
     * decide whether to put a search fragment back.
     */
    private boolean resultShowing = false;
    private int searchType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_team_topic);
        // The extra is read through get() and unboxed, so it must be present as an Integer under
        // search_type.
        searchType = (Integer) getIntent().getExtras().get("search_type");
        initTitleBar();
        showSearchFragment();
    }

    protected void initTitleBar() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        backButton.setOnClickListener(this);
        clearButton = findViewById(R.id.iv_clear);
        clearButton.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        searchInput.requestFocus();
        searchInput.setFocusable(true);
        // Focus is requested at once, while the keyboard task is posted to run 500 ms later.
        searchInput.postDelayed(new FocusKeyboardTask(this), 500);

        searchButton = (ImageView) findViewById(R.id.iv_title_bar_right);

        searchButton.setOnClickListener(this);

    }

    private void showSearchFragment() {
        SearchTeamAndTopicFragment fragment = SearchTeamAndTopicFragment.newInstance(searchType);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add, not replace: fragments stack in the container, and nothing in this class removes an
        // earlier one.
        transaction.add(R.id.fragment_container, fragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.iv_back:

            finish();
            break;
        case R.id.iv_clear:
            searchInput.setText(null);
            if (resultShowing) {
                SearchTeamAndTopicFragment fragment = SearchTeamAndTopicFragment.newInstance(searchType);
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(R.id.fragment_container, fragment).commit();
                resultShowing = false;
            }
            break;
        case R.id.iv_title_bar_right:

            // The emptiness check uses the trimmed text, but the keyword is saved and searched
            // untrimmed. For example, "  tea " passes and is saved as "  tea ".
            if (TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                LoadingDialogHelper.showToast("请输入搜索关键字");
            } else {
                ServiceLocator.get(TeamService.class).saveSearchKeyword(searchInput.getText().toString());
                showSearchResult(searchType, searchInput.getText().toString());
            }

            break;
        }
    }

    public void showSearchResult(int searchType, String content) {
        // inputMethodManager is inherited from BaseFinishActivity.
        inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0); // 强制隐藏键盘
        SearchTeamAndTopicResultFragment fragment = SearchTeamAndTopicResultFragment.newInstance(content, searchType);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(R.id.fragment_container, fragment).commit();
        resultShowing = true;
    }

    /**
     * 设置搜索内容
     */
    public void setSearchText(String kw) {
        searchInput.setText(kw);
        Editable etext = searchInput.getText();
        // Moves the cursor to the end of the new text, so typing continues after the keyword.
        Selection.setSelection(etext, etext.length());
    }

    @Override
    public void onBackPressed() {
        // Back finishes the whole activity rather than popping the fragments stacked in the
        // container.
        finish();
    }

    public static EditText getSearchInput(SearchTeamAndTopicActivity activity) {
        return activity.searchInput;
    }

    public static View getClearButton(SearchTeamAndTopicActivity activity) {
        return activity.clearButton;
    }

    public static ImageView getSearchButton(SearchTeamAndTopicActivity activity) {
        return activity.searchButton;
    }


    /** Searches for what was typed, as the search icon does (the keyboard's search key). */
    public void doSearch() {
        // Goes through onClick with the search icon, so the empty-text toast and keyword saving
        // apply here too.
        onClick(searchButton);
    }
}
