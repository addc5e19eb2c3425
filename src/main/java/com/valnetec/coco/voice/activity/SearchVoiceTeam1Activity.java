/*
 * Runs a search page that has a text field above a fragment container. The back stack depth shows
 * which page is visible: one entry means history, and two means results on top of history. A
 * search with non-blank text saves the trimmed text into a per-user JSON history and pushes a
 * result fragment, or asks an existing result fragment to search again. Clearing the field on the
 * results page returns to history.
 */
package com.valnetec.coco.voice.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.voice.fragment.SearchVT0Fragment;
import com.valnetec.coco.voice.fragment.SearchVT1Fragment;
import com.valnetec.common.base.BaseActivity;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import unnamed.Analytics;
import unnamed.HistSearchKey;
import unnamed.JsonUtils;
import unnamed.Logger2;
import unnamed.PreferenceStore;
import unnamed.SearchEditorActionListener3;
import unnamed.SearchTextWatcher4;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public class SearchVoiceTeam1Activity
        extends BaseFinishActivity implements View.OnClickListener {

    private ImageView backIcon;
    private View clearButton;
    private EditText searchInput;
    private ImageView searchButton;
    private SearchVT0Fragment historyFragment;
    private SearchVT1Fragment resultFragment;

    public static void start(BaseFragment searchFragment){
        searchFragment.startActivity(new Intent(searchFragment.getActivity(), SearchVoiceTeam1Activity.class));
    }

    public static void start(BaseActivity activity){
        activity.startActivity(new Intent(activity, SearchVoiceTeam1Activity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Analytics.onEvent(CocoCoreApplication.getAppContext(), "108");
        initData();
        this.setContentView(R.layout.activity_search_vt_1);
        this.initViews();
        // On a fresh start the history fragment is added. After recreation the fragment manager
        // has already restored the fragments, so adding one here would stack a second copy.
        if (savedInstanceState == null) {
            this.showHistoryFragment();
        } else {
            // The restored fragments are found again, so clear and search act on them.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f instanceof SearchVT0Fragment) {
                    historyFragment = (SearchVT0Fragment) f;
                } else if (f instanceof SearchVT1Fragment) {
                    resultFragment = (SearchVT1Fragment) f;
                }
            }
        }

    }

    private void initData() {


    }

    @Override
    protected void initViews() {
        this.backIcon = (ImageView) findViewById(R.id.v18_back_btn);
        backIcon.setOnClickListener(this);
        clearButton = findViewById(R.id.vt_v2_clear_ed);
        clearButton.setOnClickListener(this);
        searchInput = (EditText) findViewById(R.id.vt_v2_message_search);
        // The watcher and the action listener are given this activity, and they reach the views
        // through the static getters below.
        searchInput.addTextChangedListener(new SearchTextWatcher4(this));
        searchInput.setOnEditorActionListener(new SearchEditorActionListener3(this));
        searchInput.requestFocus();
        searchInput.setFocusable(true);
        searchButton = (ImageView) findViewById(R.id.vt_v2_search);
        searchButton.setOnClickListener(this);
    }

    private void showHistoryFragment() {
        historyFragment = SearchVT0Fragment.newInstance();
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction mTransition = fm.beginTransaction();

        // The history page goes on the back stack, so the count becomes 1. onBackPressed treats a
        // count of 1 or less as the last page.
        mTransition.addToBackStack(null);
        Logger2.debug("SearchVoiceTeam1Activity", "stack num==" + getSupportFragmentManager().getBackStackEntryCount());
        mTransition.add(R.id.fragment_container, historyFragment).commit();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.v18_back_btn:
                inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);
                finish();
                break;
            case R.id.vt_v2_search:
                installSlider();
                break;
            case R.id.vt_v2_clear_ed:
                // A count of exactly 2 means the result fragment sits on top of the history one.
                // Popping removes it, and then the history fragment is asked to reload.
                if (getSupportFragmentManager().getBackStackEntryCount() == 2) {//当前在搜索结果界面点击清空则回到搜索记录界面
                    getSupportFragmentManager().popBackStack();
                    if (historyFragment != null) {
                        historyFragment.loadSearchHistory(null);
                    }
                }
                searchInput.setText(null);
                break;
            default:
                break;
        }

    }

    /**
     * Blank or whitespace-only input does nothing. The keyboard is hidden only when a search
     * actually runs.
     */
    public void installSlider() {
        if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
            int stackCount = getSupportFragmentManager().getBackStackEntryCount();
            inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

            // On the history page the key is saved and a new result fragment is pushed, which
            // raises the count to 2. Otherwise the existing result fragment searches again.
            if (stackCount <= 1) {//当前为搜索历史界面
                if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
                    saveSearchKey(searchInput.getText().toString().trim());
                }
                resultFragment = SearchVT1Fragment.newInstance();
                addFragment(resultFragment);
            } else if (resultFragment != null) {
                resultFragment.loadInitialSearch();
            }
        }
    }

    @Override
    public void addFragment(Fragment newFragment) {
        if (newFragment == null) {
            return;
        }
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction mTransition = fm.beginTransaction();
        mTransition.addToBackStack(null);
        mTransition.setCustomAnimations(R.anim.fragment_right_in, R.anim.fragment_left_out);
        Logger2.debug("SearchVoiceTeam1Activity", "stack num==" + getSupportFragmentManager().getBackStackEntryCount());
        // This commits even after state was saved, but the transaction may then be missing when
        // the activity is restored.
        mTransition.add(R.id.fragment_container, newFragment).commitAllowingStateLoss();
    }

    /**
     * The preference name comes from the current user's uid, so each user keeps a separate list.
     * Each entry stores key, source "VT" and time, which is epoch milliseconds held as a string.
     */
    void saveSearchKey(String key) {
        String prefName = PreferenceStore.getUserKey(ServiceLocator2.get(UserManager.class).getUid());
        // 获取json数据
        String json = PreferenceStore.getInstance(CocoApplication.getInstance()).getString(prefName, "");
        List<HistSearchKey> searchKeys = new ArrayList<HistSearchKey>();
        try {
            JSONArray arrayJson = null;
            if (!TextUtils.isEmpty(json)) {
                arrayJson = new JSONArray(json);
            } else {
                arrayJson = new JSONArray();
            }
            for (int i = 0; i < arrayJson.length(); i++) {
                HistSearchKey histSearchKey = new HistSearchKey();
                histSearchKey.setKey(JsonUtils.optString(arrayJson.getJSONObject(i), "key"));
                histSearchKey.setSource(JsonUtils.optString(arrayJson.getJSONObject(i), "source"));
                histSearchKey.setTime(JsonUtils.optString(arrayJson.getJSONObject(i), "time"));
                searchKeys.add(histSearchKey);
            }

            HistSearchKey newSearchKey = new HistSearchKey();
            newSearchKey.setKey(key);
            newSearchKey.setSource("VT");
            newSearchKey.setTime(String.valueOf(System.currentTimeMillis()));
            // 判断当前需要保存的SearchKey是否和历史的有重复,如果有则从历史记录中删掉
            for (int i = 0; i < searchKeys.size(); ) {
                if (searchKeys.contains(newSearchKey)) {
                    searchKeys.remove(newSearchKey);
                } else {
                    i++;
                }
            }
            // 如果记录了3条及以上数据，就把第2条之后的清除掉
            if (searchKeys.size() >= 3) {
                for (int i = 2; i < searchKeys.size(); i++) {
                    searchKeys.remove(i);
                }
            }
            // 把当前需要保存的SearchKey添加到列表的第一个位置
            searchKeys.add(0, newSearchKey);

            // 封装成json数据
            JSONArray array = new JSONArray();
            for (int i = 0; i < searchKeys.size(); i++) {
                JSONObject obj = new JSONObject();
                obj.put("key", searchKeys.get(i).getKey());
                obj.put("source", searchKeys.get(i).getSource());
                obj.put("time", searchKeys.get(i).getTime());
                array.put(obj);
            }

            PreferenceStore.getInstance(CocoApplication.getInstance()).putString(prefName, array.toString());
        } catch (Exception e) {
            Logger2.warn("SearchVoiceTeam1Activity", "获取历史搜索key时,json解析出错,原因:" + e.getMessage());
        }

    }

    public void setSearchText(String key) {
        searchInput.setText(key);
        searchInput.setSelection(searchInput.getText().length());//设置光标默认显示的位置在字符串的末尾
    }

    /**
     * Returns the trimmed text. Empty or whitespace-only input gives an empty string.
     */
    public String getSearchText() {
        String key = "";
        if (!TextUtils.isEmpty(searchInput.getText().toString())) {
            key = searchInput.getText().toString().trim();
        }
        return key;
    }

    @Override
    public void onBackPressed() {
        // With history only (or nothing) on the stack, back closes the activity. With two entries,
        // the default handling pops results back to history.
        int stackCount = this.getSupportFragmentManager().getBackStackEntryCount();
        if (stackCount <= 1) {
            finish();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * These static getters give the listener classes, which hold this activity, access to its
     * private views.
     */
    public static View getClearButton(SearchVoiceTeam1Activity activity) {
        return activity.clearButton;
    }

    public static EditText getSearchInput(SearchVoiceTeam1Activity activity) {
        return activity.searchInput;
    }

    public static ImageView getSearchButton(SearchVoiceTeam1Activity activity) {
        return activity.searchButton;
    }

}
