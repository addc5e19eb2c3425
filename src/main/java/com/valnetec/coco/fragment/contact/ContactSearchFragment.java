/*
 * Runs a contact search typed into an input placed in the title bar. Matches appear in a list, and
 * when there are none an empty view appears instead. search() asks ContactService through
 * ServiceLocator2 for matches, switches between the list and the empty view, and refills the
 * results list before notifying the adapter. An "is_share_card" argument set to true keeps the
 * empty view hidden. Listener classes outside the fragment read the views, results and keyword
 * through the static accessors and start searches through searchWith.
 */
package com.valnetec.coco.fragment.contact;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactInfo;
import unnamed.ContactSearchAdapter;
import unnamed.ContactSearchBackClickListener;
import unnamed.ContactSearchClearClickListener;
import unnamed.ContactSearchEditorActionListener;
import unnamed.ContactSearchItemClickListener;
import unnamed.ContactSearchSameCityClickListener;
import unnamed.ContactSearchSubmitClickListener;
import unnamed.ContactService;
import unnamed.SearchTextWatcher3;
import unnamed.ServiceLocator2;

public class ContactSearchFragment extends BaseFragment{
    private ContactSearchAdapter adapter;
    private PullToRefreshListView resultList;
    private CommonTitleBar titleBar;
    private EditText searchInput;
    private View clearButton;
    private List<ContactInfo> results;
    private View emptyView;
    private String keyword;
    /**
     * Stays false unless the arguments carry is_share_card as true; when it is true, this class
     * never makes the empty view visible.
     */
    private boolean isShareCard = false;

    public ContactSearchFragment() {
        // Required empty public constructor
    }

    // Accessors used by the listener and adapter classes.
    public static ContactSearchAdapter getAdapter(ContactSearchFragment fragment) {
        return fragment.adapter;
    }

    public static EditText getSearchInput(ContactSearchFragment fragment) {
        return fragment.searchInput;
    }

    public static View getClearButton(ContactSearchFragment fragment) {
        return fragment.clearButton;
    }

    public static View getEmptyView(ContactSearchFragment fragment) {
        return fragment.emptyView;
    }

    public static List<ContactInfo> getResults(ContactSearchFragment fragment) {
        return fragment.results;
    }

    public static String getKeyword(ContactSearchFragment fragment) {
        return fragment.keyword;
    }

    public static boolean isShareCard(ContactSearchFragment fragment) {
        return fragment.isShareCard;
    }

    public static InputMethodManager getInputMethodManager(ContactSearchFragment fragment) {
        // inputMethodManager is inherited from BaseFragment; only its getter is defined here.
        return fragment.inputMethodManager;
    }

    /**
     * Entry point for the outside listeners, since search is private.
     */
    public static void searchWith(ContactSearchFragment fragment, String text) {
        fragment.search(text);
    }

    /**
     * Sets no arguments, so onCreate finds a null bundle and isShareCard stays false.
     */
    public static ContactSearchFragment newInstance() {
        ContactSearchFragment fragment = new ContactSearchFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = this.getArguments();
        if (bundle != null) {
            isShareCard = bundle.getBoolean("is_share_card");
        }
        // Runs in onCreate so the adapter exists before onCreateView hands it to the list.
        initAdapter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is a BaseFragment field. The base onCreateView result above is discarded, and
        // initViews reads this one.
        rootView = inflater.inflate(R.layout.contact_search_fragment, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleBar = (CommonTitleBar)rootView.findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new ContactSearchBackClickListener(this));
        View customView = LayoutInflater.from(getActivity()).inflate(R.layout.title_custom_view, null);
        // The search input and clear button are looked up in this custom view, not in rootView,
        // because they live inside the title bar.
        titleBar.setMiddleView(customView, true);
        titleBar.setRightTvText("搜索");
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvClickListener(new ContactSearchSubmitClickListener(this));

        clearButton = customView.findViewById(R.id.iv_clear_text);
        clearButton.setOnClickListener(new ContactSearchClearClickListener(this));
        searchInput = (EditText)customView.findViewById(R.id.et_search_input);
        searchInput.addTextChangedListener(new SearchTextWatcher3(this));

        searchInput.setOnEditorActionListener(new ContactSearchEditorActionListener(this));
        emptyView = rootView.findViewById(R.id.rl_empty_layout);
        emptyView.setOnClickListener(new ContactSearchSameCityClickListener(this));
        // In share-card mode the empty view is hidden from the start, before any search runs.
        if (isShareCard) {
            emptyView.setVisibility(View.GONE);
        }

        resultList = (PullToRefreshListView) rootView.findViewById(R.id.pull_listview);
        resultList.setCanRefresh(false);
        resultList.setCanLoadMore(false);
        resultList.setAdapter(adapter);
        adapter.notifyDataSetChanged();

        resultList.setOnItemClickListener(itemClickListener);
    }

    /**
     * A field initializer, so it is set at construction and ready when initViews registers it,
     * even though it is declared further down.
     */
    private AdapterView.OnItemClickListener itemClickListener = new ContactSearchItemClickListener(this);
    private void search(String text) {
        // TextUtils.isEmpty is true for both null and "", so blank text leaves keyword, results
        // and visibility unchanged.
        if (!TextUtils.isEmpty(text)) {
            keyword = text;
            List<ContactInfo> friendList = ServiceLocator2.locateInstance(ContactService.class).searchContacts(text);
            // A null list shows the empty state and leaves the results empty.
            if (friendList == null || friendList.size() == 0) {
                showEmptyState();
            } else {
                showResults();
            }

            // Cleared on every non-blank search so earlier matches never remain. For example, a
            // search returning 3 contacts shows the list with 3 rows, and a later search returning
            // none shows the empty state with results empty.
            results.clear();
            if (friendList != null) {
                results.addAll(friendList);
            }
            adapter.notifyDataSetChanged();
        }
    }
    private void showResults() {
        emptyView.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
    }

    private void showEmptyState() {
        if (!isShareCard) {
            emptyView.setVisibility(View.VISIBLE);
        }
        resultList.setVisibility(View.GONE);
    }

    private void initAdapter() {
        adapter = new ContactSearchAdapter(this, getActivity());
        // Created after the adapter, which is given the fragment rather than this list.
        results = new ArrayList<>();
    }
}
