/*
 * Lists same-city contacts. onCreate gets the contact service, creates the empty contact list and
 * an adapter bound to it, and logs an analytics event. onCreateView inflates the layout into the
 * inherited rootView, and initViews wires the title bar, list and empty text. loadContacts then
 * fills the list from the service and switches between the list and the empty text through
 * viewState. initData in onCreate must run before initViews, because initViews uses the adapter
 * and service it creates.
 */
package com.valnetec.coco.fragment.contact;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;

import unnamed.Analytics;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.FriendWithGamesAdapter;
import unnamed.SameCityBackClickListener;
import unnamed.SameCityItemClickListener;
import unnamed.ServiceLocator2;

public class SameCityContactFragment extends BaseFragment {

  private ListView listView;
  private TextView emptyView;

  private List<ContactInfo> contactList;
  private FriendWithGamesAdapter adapter;
  private ContactService contactManager;

  /**
   * Only 0 (list shown) and 1 (empty text shown) are handled; any other value leaves both views as
   * they are.
   */
  private int viewState = 0; // 0-正常，1-显示空视图

  /**
   * Returns the same list instance the adapter holds, so a position from the item click listener
   * maps to the matching contact.
   */
  public static List<ContactInfo> getContactList(SameCityContactFragment f) {
    return f.contactList;
  }

  public static SameCityContactFragment newInstance() {
    SameCityContactFragment fragment = new SameCityContactFragment();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initData();
    Analytics.onEvent(CocoCoreApplication.getInstance(), "6");
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);
    // The container supplies layout parameters; false leaves attaching the view to the fragment
    // manager.
    rootView = inflater.inflate(R.layout.frag_same_city_contact, container, false);
    initViews();
    return rootView;
  }

  private void initViews() {
    CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.title_bar);
    titleBar.setLeftImageClickListener(new SameCityBackClickListener(this));
    titleBar.setMiddleTitle(R.string.text_nearby_contact);

    listView = (ListView) rootView.findViewById(R.id.lv_contact_same_city);
    listView.setAdapter(adapter);
    listView.setOnItemClickListener(new SameCityItemClickListener(this));
    emptyView = (TextView) rootView.findViewById(R.id.tv_same_contact_empty);
    // Must run after emptyView is assigned, because updateEmptyState changes both the list and the
    // empty view.
    loadContacts();
  }

  private void initData() {
    contactManager = ServiceLocator2.getService(ContactService.class);

    contactList = new ArrayList<ContactInfo>();
    adapter = new FriendWithGamesAdapter(getActivity());
    // The adapter keeps this list itself, so loadContacts changes it in place rather than
    // replacing it.
    adapter.setFriends(contactList);
  }

  private void updateEmptyState() {
    switch (viewState) {
      case 0:
        listView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        break;

      case 1:
        listView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
        break;
    }
  }

  private void loadContacts() {
    List<ContactInfo> contacts = contactManager.getSameCityContactList();

    // The list is cleared before either branch, so an empty result leaves no earlier rows behind.
    contactList.clear();

    // A null or empty result selects state 1. For example, 3 contacts are copied in and state 0
    // shows the list, while null shows the empty text.
    if (contacts != null && contacts.size() > 0) {
      contactList.addAll(contacts);
      viewState = 0;
      updateEmptyState();
    } else {
      viewState = 1;
      updateEmptyState();
    }
  }
}
