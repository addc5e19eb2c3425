/*
 * Lets the user type a keyword, searches contacts through ContactService and lists the matches,
 * and hands item clicks a handler built with the current family from ItemApi. onCreateView
 * inflates the layout and calls initViews, which fills the fields and gives each listener a
 * reference to this fragment. doSearch needs the edit text and keyboard manager that initViews
 * sets, so it must not run before the view is created. The static accessors give code holding a
 * fragment reference a way to start the private search and to reach the clear button, keyboard
 * manager and adapter.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.ArrayList;

import unnamed.ContactAdapter3;
import unnamed.ContactService;
import unnamed.FamilyInfo;
import unnamed.FamilyInviteSearchBackListener;
import unnamed.FamilyInviteSearchCallback;
import unnamed.FamilyInviteSearchEditorActionListener;
import unnamed.FamilyInviteSearchItemClickListener;
import unnamed.FamilyInviteSearchSubmitListener;
import unnamed.FamilyInviteSearchTextWatcher;
import unnamed.FragmentLauncher;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;

// 搜索用户并邀请加入家族
public class FamilyInviteSearchUserFragment extends BaseFragment {

    /**
     * Result list with both pull-to-refresh and load-more turned off, so it changes only through
     * the adapter.
     */
    private PullToRefreshListView resultList;
    private EditText searchEditText;
    private ImageView clearButton;
    private InputMethodManager keyboardManager;

    /**
     * Reused for every search: doSearch clears it and adds one entry, so each request carries only
     * the latest trimmed keyword.
     */
    private ArrayList<String> keywords = new ArrayList<String>();
    private ContactAdapter3 adapter;

    /**
     * Static entry to the private doSearch, so code holding the fragment can trigger a search.
     */
    public static void search(FamilyInviteSearchUserFragment self) {
        self.doSearch();
    }

    public static ImageView getClearButton(FamilyInviteSearchUserFragment self) {
        return self.clearButton;
    }

    public static InputMethodManager getInputMethodManager(FamilyInviteSearchUserFragment self) {
        return self.keyboardManager;
    }

    public static ContactAdapter3 getAdapter(FamilyInviteSearchUserFragment self) {
        return self.adapter;
    }

    /**
     * Opens the fragment through FragmentLauncher with no arguments bundle.
     */
    public static void launch(Context context) {
        new FragmentLauncher(context, FamilyInviteSearchUserFragment.class)
        .withArgs(null)
        .withExtendsFrom(2)
        .start();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_familyinvite_search_user, container, false);
        initViews(view);
        return view;
    }


    private void initViews(View view) {
        ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
        // Read once when the views are built and captured by the item click listener, so a later
        // change of the current item is not seen by this screen.
        final FamilyInfo currentItem = itemApi.currentItem();

        keyboardManager = (InputMethodManager) getActivity().
                getSystemService(Context.INPUT_METHOD_SERVICE);

        searchEditText = (EditText) view.findViewById(R.id.search_edit);
        clearButton = (ImageView) view.findViewById(R.id.btn_clear);

        View backLayout = view.findViewById(R.id.search_back);
        backLayout.setOnClickListener(new FamilyInviteSearchBackListener(this));

        View searchLayout = view.findViewById(R.id.search_submit);
        searchLayout.setOnClickListener(new FamilyInviteSearchSubmitListener(this));
        searchEditText.addTextChangedListener(new FamilyInviteSearchTextWatcher(this));

        searchEditText.setOnEditorActionListener(new FamilyInviteSearchEditorActionListener(this));
        searchEditText.setFocusable(true);
        // Focus goes to the search field as soon as the view is built.
        searchEditText.requestFocus();

        resultList = (PullToRefreshListView) view.findViewById(R.id.contact_list);
        resultList.setCanRefresh(false);
        resultList.setCanLoadMore(false);
        adapter = new ContactAdapter3(getActivity(), false);
        resultList.setAdapter(adapter);
        resultList.setOnItemClickListener(new FamilyInviteSearchItemClickListener(this, currentItem));
    }


    /**
     * Whitespace-only or empty input does nothing: no keyboard hiding, no loading and no request.
     * For example, "  abc " is sent as ["abc"], while "   " is ignored.
     */
    private void doSearch() {
        if (!TextUtils.isEmpty(searchEditText.getText().toString().trim())) {
            keywords.clear();
            keywords.add(searchEditText.getText().toString().trim());
            //隐藏键盘
            keyboardManager.hideSoftInputFromWindow(
                    searchEditText.getWindowToken(), 0);
            // The loading indicator is shown before the request, and this method does not hide it.
            getBaseActivity().showLoading("");
            // The fragment is passed twice to FamilyInviteSearchCallback, which receives the
            // search results.
            ServiceLocator2.get(ContactService.class).searchByKeywords(keywords, new FamilyInviteSearchCallback(this, this));
        }
    }

}
