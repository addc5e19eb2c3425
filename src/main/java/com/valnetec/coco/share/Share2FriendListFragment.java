/*
 * Lets the user pick up to seven contacts from an indexed list and sends the shared payload to
 * each of them. onCreateView reads type, forwardtype, data and description from the arguments. It
 * then runs initViews before loadFriends, because loadFriends fills the list view and adapter that
 * initViews creates. Row taps toggle selection in the adapter and refresh the forward button's
 * count and opacity. Pressing forward makes one TaskApi call per selected contact, chosen by type,
 * and every call reports to the same callback; onDestroyView asks ServiceLocator2 to drop
 * callbacks tied to this fragment.
 */
package com.valnetec.coco.share;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.ResultCallback3;
import unnamed.Share2FriendResultCallback;
import unnamed.ServiceLocator2;
import unnamed.FriendListAdapter2;
import unnamed.TaskApi;
import unnamed.ToastDialogUtil;

/**
 * 选择分享给一个或多个好友，支持最多7人
 */
public class Share2FriendListFragment extends BaseFragment implements View.OnClickListener,
        AdapterView.OnItemClickListener {

    /**
     * Static accessor for the private forwardType, for helper classes that are handed this
     * fragment, such as the result callback built below.
     */
    public static int getForwardType(Share2FriendListFragment host) {
        return host.forwardType;
    }


    private TextView forwardButton;
    private QuickLocationListViewLayout friendListView;

    /**
     * One index character per contact, kept in the same order as friends, for the quick-location
     * index of the list.
     */
    private ArrayList<String> friendNames;
    private List<ContactInfo> friends;
    private FriendListAdapter2 friendAdapter;
    /**
     * Chooses the request onClick sends: 1 sends by name, 2 sends by key with the description, and
     * any other value uses the priority call with type passed through.
     */
    private int type;

    
    private String data;
    private String description;
    /**
     * Starts at -1, but onCreateView overwrites it with getInt, which yields 0 when the argument
     * is absent.
     */
    private int forwardType = -1;

    /**
     * A single callback instance receives the results of every request sent by one forward press.
     */
    private ResultCallback3<Integer> callback = new Share2FriendResultCallback(this, this);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle bundle) {
        rootView = inflater.inflate(R.layout.fragment_share_to_friend, container, false);
        Bundle bundle2 = getArguments();
        // Assumes arguments were set, as ShareToFriendListActivity does; a fragment created
        // without them fails here.
        type = bundle2.getInt("type");
        forwardType =bundle2.getInt("forwardtype");
        data = bundle2.getString("data");
        description = bundle2.getString("description");
        initViews(rootView);
        loadFriends();
        return rootView;
    }

    private void loadFriends() {
        friends = ServiceLocator2.getService(ContactService.class).getContacts();
        friendNames = new ArrayList<String>();
        for (ContactInfo contact : friends) {
            // Appended in contact order, so index entry i belongs to friends.get(i).
            friendNames.add(contact.getFirstLocationChar());
        }
        friendListView.setNameList(friendNames);
        friendAdapter.setFriends(friends);
        friendAdapter.notifyDataSetChanged();
    }

    private void initViews(View view) {
        friendListView = (QuickLocationListViewLayout) view.findViewById(R.id.list_friend);
        friendAdapter = new FriendListAdapter2(getActivity(), true);
        friendListView.setListViewAdapter(friendAdapter);
        friendListView.setOnItemClickListener(this);
        forwardButton = (TextView) view.findViewById(R.id.forward_send_button);
        forwardButton.setOnClickListener(this);
        // Half opacity marks the button as idle while nothing is selected; it stays clickable, and
        // onClick checks the selection itself.
        forwardButton.setAlpha(0.5f);
        ImageView back = (ImageView) view.findViewById(R.id.title_back);
        back.setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ServiceLocator2.removeCallbacks(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                // Back only finishes the host activity, without setting a result here.
                getActivity().finish();
                break;
            case R.id.forward_send_button:
                ArrayList<ContactInfo> friends = friendAdapter.getSelected();
                // An empty selection sends nothing and shows a toast asking the user to pick at
                // least one friend.
                if (friends.size() > 0) {
                    for (ContactInfo contact : friends) {
                        // Each contact gets its own request. For example, with three contacts
                        // selected and type 2, three fetchTaskByKey calls go out, all reporting to
                        // callback.
                        if(type == 1) {
                            ServiceLocator2.getService(TaskApi.class)
                                .fetchTaskByName(contact.getUid(), data, callback);  
                        }else if(type == 2){
                            ServiceLocator2.getService(TaskApi.class)
                                .fetchTaskByKey(contact.getUid(), data, description, callback); 
                        }else {
                            ServiceLocator2.getService(TaskApi.class)
                                .fetchTaskPriority(contact.getUid(), data, type, callback);
                        }
                    }
                } else {
                    ToastDialogUtil.showToast("请至少选择一位好友");
                }
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position,
            long id) {
        ContactInfo contact = friendAdapter.getFriend(position);
        // Tapping a selected contact deselects it; tapping an unselected one selects it, subject
        // to the limit below.
        if (friendAdapter.isSelected(contact)) {
            friendAdapter.removeSelected(contact);
        } else {
            // The limit check runs before adding, so an eighth tap returns early and the label
            // stays "转发(7)".
            if (friendAdapter.getSelected().size() >= 7) {
                return;
            }
            friendAdapter.addSelected(contact);
        }
        // The label shows the selection count: two selected gives "转发(2)" at full opacity, and
        // deselecting the last one restores "转发" at half opacity.
        if (friendAdapter.getSelected() != null && friendAdapter.getSelected().size() > 0) {
            forwardButton.setAlpha(1.0f);
            forwardButton.setText(String.format("转发(%d)", friendAdapter.getSelected().size()));
        } else {
            forwardButton.setAlpha(0.5f);
            forwardButton.setText("转发");
        }

    }


}
