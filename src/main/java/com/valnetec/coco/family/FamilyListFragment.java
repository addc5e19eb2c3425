/*
 * Shows the first page of families under a header with search, create and more buttons.
 * onViewCreated enables the back button and calls initViews, which builds the header, configures
 * the list for pull-to-refresh only, attaches the adapter and starts a refresh. The static refresh
 * runs loadFirstPage, which asks ItemApi.removeItemsByType for page data with
 * FamilyListLoadCallback. showJoinGuideOverlay adds a one-time guide image over the whole window
 * and records a preference flag so it never shows again. The other static accessors expose the
 * adapter and list to code holding the fragment.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;

import unnamed.FamilyListActionListener;
import unnamed.FamilyListAdapter;
import unnamed.FamilyListAdapterListenerImpl;
import unnamed.FamilyListCreateClickListener;
import unnamed.FamilyListGuideLayoutListener;
import unnamed.FamilyListItemClickListener;
import unnamed.FamilyListLoadCallback;
import unnamed.FamilyListMoreClickListener;
import unnamed.FamilyListRefreshListener;
import unnamed.FamilyListSearchClickListener;
import unnamed.FragmentLauncher;
import unnamed.ItemApi;
import unnamed.PreferenceStore;
import unnamed.ServiceLocator2;

public class FamilyListFragment extends BaseFragment {

    public static void refresh(FamilyListFragment self) {
        self.loadFirstPage();
    }

    public static FamilyListAdapter getAdapter(FamilyListFragment self) {
        return self.adapter;
    }

    public static void showJoinGuide(FamilyListFragment self) {
        self.showJoinGuideOverlay();
    }

    public static PullToRefreshListView getListView(FamilyListFragment self) {
        return self.listView;
    }
    
    public static void start(Context context) {
        new FragmentLauncher(context, FamilyListFragment.class)
        .withExtendsFrom(2).start();
    }

    /**
     * These listeners are built at fragment construction, before any view exists, and at that
     * point hold only the fragment reference.
     */
    private AdapterView.OnItemClickListener itemClickListener = new FamilyListItemClickListener(
            this);
    private FamilyListActionListener adapterListener = new FamilyListAdapterListenerImpl(
            this);

    private PullToRefreshListView listView;
    private FamilyListAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_familylist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enableBackButton(true);
        initViews();
    }

    private void initViews() {
        // The header is inflated without a parent, so the layout parameters on its root element in
        // XML are not applied.
        View headerView = LayoutInflater.from(getActivity()).inflate(
                R.layout.familylist_head_layout, null);
        headerView.findViewById(R.id.search_btn).setOnClickListener(
                new FamilyListSearchClickListener(this));
        headerView.findViewById(R.id.create_tv).setOnClickListener(
                new FamilyListCreateClickListener(this));
        headerView.findViewById(R.id.more_layout).setOnClickListener(
                new FamilyListMoreClickListener(this));

        listView = (PullToRefreshListView) findViewById2(R.id.listview);
        listView.setOnItemClickListener(itemClickListener);
        listView.addHeaderView(headerView);
        // Pull-to-refresh is on, but load-more is off, so this screen only ever holds the first
        // page.
        listView.setCanRefresh(true);
        listView.setCanLoadMore(false);
        listView.setOnRefreshListener(new FamilyListRefreshListener(this));

        //数据适配器
        adapter = new FamilyListAdapter(getActivity(), adapterListener);
        listView.setAdapter(adapter);

        // refresh
        listView.startRefresh();
    }

    private void loadFirstPage() {
        ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
        // Requests with arguments 1 and 20. FamilyListMoreFragment makes the same call with these
        // values for its first page, and with page+1 and 10 for later pages.
        itemApi.removeItemsByType(1, 20, new FamilyListLoadCallback(this, this));
    }


    /**
     * 显示家族引导
     */
    private void showJoinGuideOverlay() {
        // The flag is written before the guide is laid out, so the guide is offered at most once
        // even if its layout never finishes.
        if (!PreferenceStore.getInstance(CocoApplication.getInstance()).getBoolean("join_family_guide")) {
            PreferenceStore.getInstance(CocoApplication.getInstance()).put("join_family_guide", Boolean.valueOf(true));
            ViewGroup.LayoutParams layoutParams =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            // A TextView used only as an image holder; INVISIBLE keeps it measured and laid out
            // while it is not drawn.
            TextView imageView = new TextView(getActivity());
            imageView.setBackgroundResource(R.drawable.ic_joinfamily_horn);
            imageView.setVisibility(View.INVISIBLE);
            imageView.setLayoutParams(layoutParams);
            // Adding the view to the decor view places it above the whole window, not just inside
            // this fragment's layout.
            final ViewGroup root = (ViewGroup) getActivity().getWindow().
                    getDecorView();
            root.addView(imageView);
            ViewTreeObserver vto = imageView.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new FamilyListGuideLayoutListener(this,
                    imageView, root));
        }
    }

}
