/*
 * Lets the user pick contacts to invite, listed from ContactService with a quick-location index.
 * It also marks as disabled each contact of friend type 1 whose uid matches a SeatInfo entry from
 * MainApi's getBannerList. The current selection is mirrored in a row of up to seven avatar
 * thumbnails. The voice team comes from the "VOICE_TEAM" argument that newInstance sets and
 * onCreate reads. Search input, item clicks and avatar removals go to listener classes that reach
 * private views and methods through the static accessors. refreshAvatars recomputes the avatar row
 * and the confirm label from the adapter's checked contacts.
 */
package com.valnetec.coco.voice.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ContactAdapter;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.ImageLoadHelper;
import unnamed.InviteActionClickListener;
import unnamed.InviteBackClickListener;
import unnamed.InviteContactsCallback;
import unnamed.InviteFocusChangeListener;
import unnamed.InviteItemClickListener;
import unnamed.InviteItemRemoveClickListener;
import unnamed.InviteScrollRunnable;
import unnamed.InviteSearchTextWatcher;
import unnamed.MainApi;
import unnamed.SeatInfo;
import unnamed.ServiceLocator2;
import unnamed.VoiceRoomInfo;

/**
 * 邀请好友界面
 */

public class VTInviteContactsFragment extends BaseFragment {

    // Accessors for the helper classes that work on this class.
    public static EditText getSearchInput(VTInviteContactsFragment owner) {
        return owner.searchInput;
    }

    public static View getBottomButton(VTInviteContactsFragment owner) {
        return owner.bottomButton;
    }

    public static View getSearchIcon(VTInviteContactsFragment owner) {
        return owner.searchIcon;
    }

    public static View getSearchBar(VTInviteContactsFragment owner) {
        return owner.searchBar;
    }

    public static View getClearSearchButton(VTInviteContactsFragment owner) {
        return owner.clearSearchButton;
    }

    public static View getContentLayout(VTInviteContactsFragment owner) {
        return owner.contentLayout;
    }

    public static void updateAvatars(VTInviteContactsFragment owner, boolean smoothScroll) {
        owner.refreshAvatars(smoothScroll);
    }

    public static void applySearch(VTInviteContactsFragment owner, String keywords) {
        owner.filterContacts(keywords);
    }

    public static ContactAdapter getContactAdapter(VTInviteContactsFragment owner) {
        return owner.contactAdapter;
    }

    public static View getAvatarBar(VTInviteContactsFragment owner) {
        return owner.avatarBar;
    }

    public static ViewGroup getAvatarContainer(VTInviteContactsFragment owner) {
        return owner.avatarContainer;
    }


    private ContactAdapter contactAdapter;
    private ArrayList<String> locationChars;
    private QuickLocationListViewLayout contactListView;

    private ViewGroup avatarContainer;
    private EditText searchInput;
    private View searchIcon, searchBar, clearSearchButton, contentLayout;
    private View avatarBar, bottomButton;
    /**
     * initViews fills this with exactly seven hidden ImageViews, and refreshAvatars indexes into
     * it from 0 to 6.
     */
    private List<ImageView> avatarViews = new ArrayList<>();

    private VoiceRoomInfo voiceTeam;
    public static final String TAG = VTInviteContactsFragment.class.getSimpleName();

    public static VTInviteContactsFragment newInstance(VoiceRoomInfo voiceTeam) {
        VTInviteContactsFragment team20AContactFragment = new VTInviteContactsFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("VOICE_TEAM", voiceTeam);
        team20AContactFragment.setArguments(bundle);
        return team20AContactFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires creation through newInstance. getArguments() is null otherwise and this line
        // throws.
        voiceTeam = getArguments().getParcelable("VOICE_TEAM");
    }

    private View contentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        contentView = inflater.inflate(R.layout.fragment_vt_contacts_2, container, false);
        // The order matters: initTitleBar sets confirmButton, which disableInviteButton uses, and
        // initViews builds the adapter that loadContacts fills.
        initTitleBar();
        initViews();
        loadContacts();
        return contentView;
    }

    /**
     * 标题栏完成按钮
     */
    protected TextView confirmButton;

    private void loadContacts() {
        List<ContactInfo> contacts = ServiceLocator2.getService(ContactService.class).getContacts();
        if (voiceTeam != null && voiceTeam instanceof VoiceRoomInfo) {
            List<SeatInfo> bannerList = ServiceLocator2.getService(MainApi.class).getBannerList();
            // 灰色好友列表
            Set<ContactInfo> set = new HashSet<>();
            for (SeatInfo seatInfo : bannerList) {
                // Seats with a uid of zero or less are skipped. Only contacts that resolve and
                // have friend type 1 go into the disabled set.
                if (seatInfo.uid > 0) {
                    ContactInfo contact = ServiceLocator2.getService(ContactService.class).getContact(seatInfo.uid);
                    if (contact != null) {
                        if (contact.getFriendType() == 1) {
                            set.add(contact);
                        }
                    }
                }
            }
            // The disabled set is given to the adapter before setContacts hands over the list.
            contactAdapter.setDisabledContacts(set);
        }
        locationChars = new ArrayList<>();
        // One location character per contact in the same order as the contacts list, so the index
        // side bar matches adapter positions.
        for (ContactInfo contact : contacts) {
            locationChars.add(contact.getFirstLocationChar());
        }
        contactListView.setNameList(locationChars);
        contactAdapter.setContacts(contacts);
    }

    private void initViews() {
        searchIcon = contentView.findViewById(R.id.lay_logo_search);
        searchBar = contentView.findViewById(R.id.lay_edit_search);
        contactListView = contentView.findViewById(R.id.lv_contact);
        contactAdapter = new ContactAdapter(getActivity(), true);
        contactListView.setmCharColor(R.color.white);
        contactListView.setmSepcialCharColor(R.color.white);       //这个要设置
        contactListView.setListViewAdapter(contactAdapter);
        contactListView.setOnItemClickListener(itemClickListener);

        contentLayout = contentView.findViewById(R.id.fl_content);

        searchInput = contentView.findViewById(R.id.et_search);
        searchInput.addTextChangedListener(new InviteSearchTextWatcher(this));
        searchInput.setOnFocusChangeListener(new InviteFocusChangeListener(this));

        clearSearchButton = contentView.findViewById(R.id.iv_del_search);


        // 已选头像列表
        avatarContainer = contentView.findViewById(R.id.lay_invite_avatar);
        // Seven avatar slots are inflated once, hidden, and reused. They are inflated without
        // attaching to the root, then added explicitly.
        for (int index = 0; index < 7; ++index) {
            ImageView itemView = (ImageView) LayoutInflater.from(getActivity()).inflate(R.layout.item_invite_avatar, avatarContainer, false);
            itemView.setVisibility(View.GONE);
            // 点击去除已选联系人
            itemView.setOnClickListener(new InviteItemRemoveClickListener(this));
            avatarViews.add(itemView);
            avatarContainer.addView(itemView);
        }
        avatarBar = contentView.findViewById(R.id.sv_container);
        View inviteSmsButton = contentView.findViewById(R.id.btn_invite_sms);
        bottomButton = contentView.findViewById(R.id.btn_invite_confirm);

        inviteSmsButton.setOnClickListener(clickListener);
        bottomButton.setOnClickListener(clickListener);
    }

    private void filterContacts(String keywords) {
        ServiceLocator2.getService(ContactService.class).searchContacts(keywords, new InviteContactsCallback(this, this));
    }

    private AdapterView.OnItemClickListener itemClickListener = new InviteItemClickListener(this);


    // 标题栏完成按钮及底部按钮点击
    private View.OnClickListener clickListener = new InviteActionClickListener(this);

    protected void initTitleBar() {
        CommonTitleBar titleBar = contentView.findViewById(R.id.common_title);
        titleBar.setMiddleTitle(R.string.invite_firends);
        titleBar.setLeftImageClickListener(new InviteBackClickListener(this));

        titleBar.setRightTvText(R.string.complete);
        titleBar.setRightTvColor(getResources().getColor(R.color.text_blue_59));
        titleBar.setRightTvClickListener(clickListener);
        titleBar.setRightTvVisible(View.VISIBLE);

        confirmButton = titleBar.findViewById(R.id.title_bar_right_textview);
        disableInviteButton();
    }

    private void refreshAvatars(boolean smoothScroll) {
        List<ContactInfo> selectedContacts = contactAdapter.getCheckedContacts();
        // Sets the row width by selection size: 0 hides it, 1 to 4 wrap their content, and 5 or
        // more get the fixed margin_106 width. For example, 3 selected wraps and 6 selected uses
        // the fixed width.
        if (selectedContacts.size() == 0) {
            avatarBar.setVisibility(View.GONE);
        } else if (selectedContacts.size() > 4) {
            avatarBar.setVisibility(View.VISIBLE);

            avatarBar.getLayoutParams().width = getResources().getDimensionPixelSize(R.dimen.margin_106);
        } else {
            avatarBar.setVisibility(View.VISIBLE);
            avatarBar.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (selectedContacts.size() > 0) {
            // Shows the count in the label, for example "complete" text followed by "(3)" for
            // three contacts, and re-enables the button.
            updateInviteCount(selectedContacts.size());
        } else {
            disableInviteButton();
        }

        int count = 0;
        for (ContactInfo contactInfo : selectedContacts) {
            // With eight or more selected, all seven slots are filled and the method returns here.
            // The hide loop and the delayed scroll below are then skipped.
            if (count >= 7) {
                return;
            }
            ImageView itemView = avatarViews.get(count);
            // The tag holds the contact shown in this slot for the slot's click listener.
            itemView.setTag(contactInfo);
            ImageLoadHelper.displayThumbnail(contactInfo.getHeadImgUrl(), itemView, R.drawable.logo_default_large);
            itemView.setVisibility(View.VISIBLE);
            ++count;
        }

        // Hides slots left over from an earlier, larger selection.
        for (int i = count; i < avatarViews.size(); ++i) {
            avatarViews.get(i).setVisibility(View.GONE);
        }

        if (smoothScroll) {
            // Runs InviteScrollRunnable on the avatar bar 100 ms later instead of immediately.
            avatarBar.postDelayed(new InviteScrollRunnable(this), 100L);
        }
    }

    // 更新邀请人数
    private void updateInviteCount(int count) {
        confirmButton.setEnabled(true);
        confirmButton.setAlpha(1.0f);
        confirmButton.setText(getText(R.string.complete) + "(" + count + ")");
    }

    // 禁止点击
    private void disableInviteButton() {
        confirmButton.setEnabled(false);
        // Dims the disabled button to 45% opacity and drops the count from its label.
        confirmButton.setAlpha(0.45f);
        confirmButton.setText(R.string.complete);
    }

    @Override
    public void onDestroy() {
        ServiceLocator2.release(this);
        super.onDestroy();
    }
}
