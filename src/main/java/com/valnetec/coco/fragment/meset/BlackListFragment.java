/*
 * Shows the blocked contacts from ContactService in a ListView, under a titled bar with a back
 * action. The list is fetched once in onCreate and handed to the adapter before any view exists.
 * onCreateView only attaches that adapter, so rebuilding the view does not fetch the list again.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.List;

import unnamed.BlackListAdapter;
import unnamed.BlackListBackClickListener;
import unnamed.ContactService;
import unnamed.ServiceLocator2;
import unnamed.UidTimeRecord;

public class BlackListFragment extends BaseFragment {

    private List<UidTimeRecord> blockedList;
    private ListView listView;
    private BlackListAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fetched a single time per fragment instance. A view rebuilt later shows the same list
        // object without a new query.
        blockedList = ServiceLocator2.get(ContactService.class).getBlackList();
        adapter = new BlackListAdapter(this);
        adapter.setBlackList(blockedList);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.blacklist_fragement, container, false);
        initViews();
        return rootView;
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle(R.string.title_activity_blacklist);
        titleBar.setLeftImageClickListener(new BlackListBackClickListener(this));
        listView = (ListView) rootView.findViewById(R.id.tBlackList_listview);
        listView.setAdapter(adapter);
    }
}
