/*
 * Family search screen: a text field, clear, back and search buttons, and a result list with pull
 * and load-more turned off. Text changes, the editor action and the search button are handled by
 * listener classes that call back through the static accessors and doSearch. doSearch hides the
 * keyboard, shows loading and asks ItemApi.fetchItemsForKey; the existing comment on refreshSearch
 * ties the loading's closing to SearchResultCallback. Rows come from FamilyListAdapter, and item
 * clicks go to SearchItemClickListener.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import unnamed.FamilyListAdapter;
import unnamed.FamilySearchResultListener;
import unnamed.FragmentLauncher;
import unnamed.ItemApi;
import unnamed.SearchBackClickListener2;
import unnamed.SearchButtonClickListener;
import unnamed.SearchClearClickListener;
import unnamed.SearchEditorActionListener;
import unnamed.SearchItemClickListener;
import unnamed.SearchResultCallback;
import unnamed.SearchTextWatcher;
import unnamed.ServiceLocator2;

/**
 * 家族搜索
 */
public class FamilySearchFragment extends BaseFragment {
	public static void start(Context context) {
		FragmentLauncher launcher = new FragmentLauncher(context, FamilySearchFragment.class);
		// No arguments are set, so the search always starts empty.
		launcher.withExtendsFrom(2);
		launcher.start();
	}

	// 界面控件
	private EditText searchInput;
	private ImageView clearButton;
	private PullToRefreshListView listView;
	private FamilyListAdapter adapter;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Only inflation happens here; all view lookups and listeners are set up in onViewCreated.
		View rootView = inflater.inflate(R.layout.fragment_my_group, container, false);
		return rootView;
	}


	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		searchInput = (EditText) findViewById2(R.id.et_search);
		clearButton = (ImageView) findViewById2(R.id.iv_clean_family);
		clearButton.setOnClickListener(new SearchClearClickListener(this));

		View backButton = findViewById2(R.id.iv_search_back);
		backButton.setOnClickListener(new SearchBackClickListener2(this));
		View searchButton = findViewById2(R.id.tv_search);
		searchButton.setOnClickListener(new SearchButtonClickListener(this));

		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
		// requestFocus moves focus to the field; it does not by itself open the soft keyboard.
		searchInput.setFocusable(true);
		searchInput.requestFocus();

		listView = (PullToRefreshListView) findViewById2(R.id.lv_search_family);
		// With both pull and load-more off, the list changes only through doSearch results.
		listView.setCanRefresh(false);
		listView.setCanLoadMore(false);

		adapter = new FamilyListAdapter(getActivity(), new FamilySearchResultListener(this));
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new SearchItemClickListener(this));
	}


	public static FamilyListAdapter getAdapter(FamilySearchFragment fragment) {
		return fragment.adapter;
	}

	public static ImageView getClearButton(FamilySearchFragment fragment) {
		return fragment.clearButton;
	}

	public static EditText getSearchInput(FamilySearchFragment fragment) {
		return fragment.searchInput;
	}

	public static InputMethodManager getInputMethodManager(FamilySearchFragment fragment) {
		return fragment.inputMethodManager;
	}

	/** The search answered (SearchResultCallback): the loading closes. */
	public static void refreshSearch(FamilySearchFragment fragment) {
		fragment.hideLoading();
	}

	public static void doSearch(FamilySearchFragment fragment) {
		fragment.doSearch();
	}

	/**
	 * 搜索
	 */
	private void doSearch() {
		// The text is trimmed before the check and the request, so "  abc " searches "abc", and
		// blank or whitespace-only input does nothing: no keyboard change and no loading.
		if (!TextUtils.isEmpty(searchInput.getText().toString().trim())) {
			// 隐藏键盘
			inputMethodManager.hideSoftInputFromWindow(searchInput.getWindowToken(), 0);

			// Loading is shown after the keyboard is hidden; refreshSearch closes it.
			showLoading("");
			ServiceLocator2.get(ItemApi.class).fetchItemsForKey(searchInput.getText().
					toString().trim(), new SearchResultCallback(this, this));
		}
	}

}
