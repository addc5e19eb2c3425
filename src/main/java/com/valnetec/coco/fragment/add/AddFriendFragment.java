/*
 * Builds the screen for adding a friend or a group, choosing the mode from an int argument read
 * when the view is created. Two copies of the same input layout are inflated, and both get their
 * text watchers and action listeners. Only the copy that matches the mode goes into a pager, and
 * swiping in that pager is turned off. Listener and callback classes outside the fragment reach
 * the inputs and buttons through the static accessors, and they use searchFriend/searchGroup and
 * the submit methods to show and hide a loading message. Teardown calls
 * ServiceLocator2.locateReference with this fragment before the base class destroys the view.
 */
package com.valnetec.coco.fragment.add;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.activity.AddFriendActivity;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

import unnamed.AddFriendBackListener;
import unnamed.AddFriendGroupSearchCallback;
import unnamed.AddFriendGroupSearchClickListener;
import unnamed.AddFriendIdSearchActionListener;
import unnamed.AddFriendNameSearchActionListener;
import unnamed.AddFriendPageChangeListener;
import unnamed.AddFriendSearchClickListener;
import unnamed.FriendIdTextWatcher;
import unnamed.GroupIdTextWatcher;
import unnamed.GroupInfo;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.ViewListPagerAdapter;

public class AddFriendFragment extends BaseFragment implements View.OnClickListener {
    protected List<View> pageViews;
    private EditText friendIdInput;
    private EditText groupIdInput;
    private TextView friendAddButton;
    private TextView groupAddButton;
    private CustomViewPager viewPager;
    private CommonTitleBar titleBar;
    /**
     * Mode read from the arguments: 0 picks the friend page and title, and any other value picks
     * the group page.
     */
    private int pageType;
    /**
     * Built at construction with this fragment passed twice, and public so code outside the class
     * can pass it wherever a ResultCallback3 of GroupInfo lists is expected.
     */
    public ResultCallback3<ArrayList<GroupInfo>> dataCallback = new AddFriendGroupSearchCallback(this, this);
    public static final String TAG = AddFriendFragment.class.getSimpleName();

    public AddFriendFragment() {
    }

    // Accessors used by the listener and callback classes.
    public static EditText getFriendIdInput(AddFriendFragment fragment) {
        return fragment.friendIdInput;
    }

    public static EditText getGroupIdInput(AddFriendFragment fragment) {
        return fragment.groupIdInput;
    }

    public static TextView getFriendAddButton(AddFriendFragment fragment) {
        return fragment.friendAddButton;
    }

    public static TextView getGroupAddButton(AddFriendFragment fragment) {
        return fragment.groupAddButton;
    }

    /**
     * Shows the progress message while a search runs; submitFriendSearch ends it.
     */
    public static void searchFriend(AddFriendFragment fragment, String message) {
        fragment.showLoading(message);
    }

    /**
     * Counterpart of searchFriend for the group page; submitGroupSearch hides the message again.
     */
    public static void searchGroup(AddFriendFragment fragment, String message) {
        fragment.showLoading(message);
    }

    public static void submitFriendSearch(AddFriendFragment fragment) {
        fragment.hideLoading();
    }

    public static void submitGroupSearch(AddFriendFragment fragment) {
        fragment.hideLoading();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching, because the fragment framework adds the returned view to the
        // container itself.
        View rootView = LayoutInflater.from(getActivity()).inflate(R.layout.add_friend, container, false);
        // Arguments must be set, or getArguments() returns null and this line throws. A bundle
        // without EXTRA_TYPE yields 0, which means friend mode. This must run before initTitleBar,
        // which builds the pages from pageType.
        pageType = getArguments().getInt(AddFriendActivity.EXTRA_TYPE);
        initTitleBar(rootView);
        return rootView;
    }

    private void initTitleBar(View rootView) {
        titleBar = (CommonTitleBar) rootView.findViewById(R.id.title_bar);
        titleBar.setLeftImageClickListener(new AddFriendBackListener(this));
        // For example, EXTRA_TYPE 1 gives the group title here and the group page in initPages.
        if(pageType == 0) {
            titleBar.setMiddleTitle("添加好友");
        } else {
            titleBar.setMiddleTitle("添加群组");
        }
        // The pager has to be assigned before initPages, which sets its adapter.
        viewPager = (CustomViewPager) rootView.findViewById(R.id.viewpager);
        viewPager.setOnPageChangeListener(new AddFriendPageChangeListener(this));
        initPages();
    }

    protected void initPages() {
        // Both pages are built whatever the mode, so all four input and button fields are set and
        // the accessors have views to return. A null parent means the layout's root params are not
        // applied.
        View page1 = LayoutInflater.from(getActivity()).inflate(R.layout.add_input_view, null);
        View page2 = LayoutInflater.from(getActivity()).inflate(R.layout.add_input_view, null);
        friendIdInput = (EditText) page1.findViewById(R.id.id_input);
        groupIdInput = (EditText) page2.findViewById(R.id.id_input);
        friendAddButton = (TextView) page1.findViewById(R.id.add_btn);
        groupAddButton = (TextView) page2.findViewById(R.id.add_btn);
        friendIdInput.addTextChangedListener(new FriendIdTextWatcher(this));
        groupIdInput.addTextChangedListener(new GroupIdTextWatcher(this));
        bindActions();
        friendIdInput.setHint("输入好友ID");
        groupIdInput.setHint("输入群号");
        pageViews = new ArrayList<>();
        // The pager holds exactly one page, the one for the current mode; the other page stays
        // detached but keeps its listeners.
        if (pageType == 0) {
            pageViews.add(page1);
        }else {
            pageViews.add(page2);
        }
        viewPager.setAdapter(new ViewListPagerAdapter(pageViews));
        // With a single page there is nothing to swipe to, and turning scrolling off keeps the
        // pager fixed on it.
        viewPager.setScrollEnabled(false);
        // Focus goes to the input on the page that is actually shown.
        if (pageType == 0) {
            friendIdInput.requestFocus();
        } else {
            groupIdInput.requestFocus();
        }
        onInitComplete();
    }

    private void bindActions() {
        friendIdInput.setOnEditorActionListener(new AddFriendIdSearchActionListener(this));
        groupIdInput.setOnEditorActionListener(new AddFriendNameSearchActionListener(this));
        friendAddButton.setOnClickListener(new AddFriendSearchClickListener(this));
        groupAddButton.setOnClickListener(new AddFriendGroupSearchClickListener(this));
    }

    private void onInitComplete() {

    }

    @Override
    public void onDestroyView() {
        ServiceLocator2.locateReference(this);

        super.onDestroyView();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }
}
