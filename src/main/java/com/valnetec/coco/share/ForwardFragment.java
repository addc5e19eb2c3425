/*
 * Lets the user pick a conversation to forward or share content to. onCreateView reads type, data,
 * description and forwardtype from the arguments, builds the list and header buttons, then fills
 * the adapter with filtered conversations. Item taps go to ForwardItemClickListener, and
 * sendForward opens an action dialog through ToastDialogUtil. The header buttons open the search,
 * friend-list or group-list screen, each passing the same four values. Classes in another package
 * read and write state through the static accessors.
 */
package com.valnetec.coco.share;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactService;
import unnamed.ConversationAdapter;
import unnamed.ConversationService;
import unnamed.Conversation;
import unnamed.ForwardItemClickListener;
import unnamed.ForwardResultCallback;
import unnamed.ForwardShareClickListener;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public class ForwardFragment extends BaseFragment implements View.OnClickListener {

    public static List<Conversation> getConversations(ForwardFragment host) {
        return host.conversations;
    }

    public static Conversation getSelectedConversation(ForwardFragment host) {
        return host.selectedConversation;
    }

    public static void setSelectedConversation(ForwardFragment host, Conversation value) {
        host.selectedConversation = value;
    }

    public static int getForwardType(ForwardFragment host) {
        return host.forwardType;
    }

    public static int getType(ForwardFragment host) {
        return host.type;
    }

    public static String getData(ForwardFragment host) {
        return host.data;
    }

    public static String getDescription(ForwardFragment host) {
        return host.description;
    }

    public static ResultCallback3<Integer> getResultCallback(ForwardFragment host) {
        return host.resultCallback;
    }

    private ListView listView;
    private List<Conversation> conversations;
    private ConversationAdapter adapter;
    private Conversation selectedConversation;
    /**
     * forwardType starts at -1, but onCreateView always overwrites it with the argument value,
     * which is 0 when the key is absent.
     */
    private int type, forwardType = -1;
    private String data, description;
    /**
     * Built at construction with this fragment, then exposed through getResultCallback.
     */
    private ResultCallback3<Integer> resultCallback = new ForwardResultCallback(this, this);

    @Override
    public View onCreateView(final android.view.LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_forward, container, false);
        // Arguments must be set before the view is created, as ForwardActivity does; getInt
        // returns 0 for a missing key.
        Bundle bundle = getArguments();
        type = bundle.getInt("type");
        data = bundle.getString("data");
        description = bundle.getString("description");
        forwardType = bundle.getInt("forwardtype");

        conversations = new ArrayList<>();
        // initViews must run first, because loadConversations calls the adapter that initViews
        // creates.
        initViews(rootView);
        loadConversations();
        return rootView;
    }

    private void loadConversations() {
        // A fresh list is built on every load. The conversations reference exposed through
        // getConversations changes each time, so callers should not keep an old one.
        conversations = new ArrayList<>();
        ArrayList<Conversation> allConversations = ServiceLocator2.get(ConversationService.class).getConversations();
        for (Conversation conversation : allConversations) {
            // Type-1 conversations are kept only if their target is a friend, and type-2
            // conversations are always kept. For example, a type-1 conversation with a non-friend
            // target, or a type-3 conversation, is dropped.
            if (conversation.getmConversationType() == 1
                    && ServiceLocator2.get(ContactService.class).isFriend(conversation.getTargetId())) {
                conversations.add(conversation);
            } else if (conversation.getmConversationType() == 2) {
                conversations.add(conversation);
            }
        }
        adapter.setConversations(conversations);
        adapter.notifyDataSetChanged();
    }

    public void sendForward(String name, String uid) {
        // The dialog is built from the host activity and shows the given name and uid; its click
        // handling is delegated to ForwardShareClickListener.
        ToastDialogUtil.showActionDialog(getActivity(), name, uid, new ForwardShareClickListener(this));
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_left:
                getActivity().finish();
                break;
            case R.id.ll_se:
                intent = new Intent(getActivity(), ForwardSearchActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("data", data);
                intent.putExtra("description", description);
                intent.putExtra("forwardtype", forwardType);
                // The search is started from the host activity, so request 103 returns to
                // ForwardActivity.onActivityResult, which finishes that activity on RESULT_OK.
                getActivity().startActivityForResult(intent, 103);
                break;
            case R.id.ll_share_friend:
                // The friend and group list screens receive the same four values as the search
                // screen.
                ShareToFriendListActivity.start(getActivity(), type, data, description,forwardType);
                break;
            case R.id.ll_share_group:
                ShareToGroupListActivity.start(getActivity(), type, data, description,forwardType);
                break;

        }
    }

    private void initViews(View rootView) {
        listView = (ListView) rootView.findViewById(R.id.listview);
        adapter = new ConversationAdapter(getActivity(), null);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ForwardItemClickListener(this));
        TextView tv = (TextView) rootView.findViewById(R.id.tv_title);
        // The title reads "转发" only when forwardType is 1; any other value, including the default
        // 0, shows "分享".
        if (forwardType == 1) {
            tv.setText("转发");
        } else {
            tv.setText("分享");
        }
        ImageView imageView = (ImageView) rootView.findViewById(R.id.iv_left);
        imageView.setOnClickListener(this);
        rootView.findViewById(R.id.ll_se).setOnClickListener(this);
        rootView.findViewById(R.id.ll_share_friend).setOnClickListener(this);
        rootView.findViewById(R.id.ll_share_group).setOnClickListener(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ServiceLocator2.release(this);
    }
}
