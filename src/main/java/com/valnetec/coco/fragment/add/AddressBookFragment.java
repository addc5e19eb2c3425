/*
 * Shows a checkable list of LocalAddressContact entries under an editable message field, so the
 * user can pick the contacts the message goes to. The message comes from the "content" argument.
 * The contacts are requested from ListRequest through ServiceLocator2, with a callback that
 * receives the loaded list. Checked contacts are tracked in a set that onItemChecked toggles. The
 * static accessors let the callback and click listeners read the list, adapter, message, empty and
 * retry views, and the selection.
 */
package com.valnetec.coco.fragment.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.AddressBookActionClickListener;
import unnamed.AddressBookBackClickListener;
import unnamed.AddressBookResultCallback;
import unnamed.LocalAddressContact;
import unnamed.ListRequest;
import unnamed.OnItemCheckedListener;
import unnamed.ResultCallback3;
import unnamed.SelectableListAdapter;
import unnamed.SendSmsClickListener;
import unnamed.ServiceLocator2;

public class AddressBookFragment extends BaseFragment implements OnItemCheckedListener {
    /**
     * Uses the runtime class, so a subclass gets its own name.
     */
    protected final String TAG = getClass().getSimpleName();
    private List<LocalAddressContact> contacts;
    private SelectableListAdapter adapter;
    private PullToRefreshListView contactList;
    private String content;
    public CommonTitleBar titleBar;
    private View emptyView, retryView;
    private Set<LocalAddressContact> selectedContacts;
    /**
     * Built with the fragment passed twice; it is the callback handed to fetchRequestList when the
     * view is built.
     */
    private ResultCallback3<List<LocalAddressContact>> dataCallback = new AddressBookResultCallback(this, this);

    // Accessors used by the callback and listener classes.
    public static List<LocalAddressContact> getContacts(AddressBookFragment f) {
        return f.contacts;
    }

    public static SelectableListAdapter getAdapter(AddressBookFragment f) {
        return f.adapter;
    }

    public static String getContent(AddressBookFragment f) {
        return f.content;
    }

    public static View getEmptyView(AddressBookFragment f) {
        return f.emptyView;
    }

    public static View getRetryView(AddressBookFragment f) {
        return f.retryView;
    }

    public static Set<LocalAddressContact> getSelectedContacts(AddressBookFragment f) {
        return f.selectedContacts;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list exists before onCreateView, where the adapter is built over it.
        contacts = new ArrayList<>();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.local_contact_fragment, container, false);
        // Null if the arguments lack "content"; getArguments() itself must be non-null here.
        content = getArguments().getString("content");

        initViews(rootView);
        registerContactListener();
        // A fresh set on each view creation, so recreating the view drops earlier picks;
        // onItemChecked needs this set to exist.
        selectedContacts = new HashSet<>();
        return rootView;
    }

    private void initViews(View rootView) {
        contactList = (PullToRefreshListView) rootView.findViewById(R.id.pulllist_address_list);
        // Both pull actions are off, so the list changes only when its data and adapter change.
        contactList.setCanRefresh(false);
        contactList.setCanLoadMore(false);
        titleBar = (CommonTitleBar)rootView.findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new AddressBookBackClickListener(this));
        titleBar.setMiddleTitle(R.string.share_to_contacts);
        titleBar.setRightTvText(R.string.send);
        titleBar.setRightTvClickListener(new SendSmsClickListener(this));
        ((EditText)rootView.findViewById(R.id.et_content_info)).setText(content);
        rootView.findViewById(R.id.tv_invite_random).setOnClickListener(new AddressBookActionClickListener(this));
        emptyView = rootView.findViewById(R.id.rl_empty_layout);
        retryView = rootView.findViewById(R.id.reload_view);
        adapter = new SelectableListAdapter(getActivity(), contacts);
        // Check events from the adapter come back to onItemChecked.
        adapter.setSelectionListener(this);
        contactList.setAdapter(adapter);
    }

    private void registerContactListener() {
        // Starts the contact load, and the results are delivered to dataCallback.
        ServiceLocator2.locateInstance(ListRequest.class).fetchRequestList(dataCallback);
    }

    @Override
    public void onItemChecked(int index, LocalAddressContact data) {
       // Toggles membership by LocalAddressContact equality. The first event for a contact adds
       // it, and a second event for an equal contact removes it. The index argument is not used.
       if(!selectedContacts.contains(data)) {
           selectedContacts.add(data);
       } else {
           selectedContacts.remove(data);
       }
    }

    @Override
    public void onDestroyView() {
        ServiceLocator2.locateReference(this);

        super.onDestroyView();
    }
}
