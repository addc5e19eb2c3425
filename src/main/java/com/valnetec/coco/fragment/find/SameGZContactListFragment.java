/*
 * Shows contacts who follow the same game, for the game whose id is passed to newInstance.
 * onCreate gets the user and record services, ties an empty contacts list to the adapter, looks up
 * the game from the arguments and builds the filter dialog. onCreateView sets up the title bar,
 * game header and pull-to-refresh list only if the game was found, then starts a refresh from page
 * 0. Loads go through loadContacts to UserManager.getSameGameContacts with one of three callbacks.
 * Static accessors expose its private state and the dialog tabs to other classes holding the
 * fragment.
 */
package com.valnetec.coco.fragment.find;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactAdapter2;
import unnamed.SameGZTabClickListener;
import unnamed.SameGZItemClickListener;
import unnamed.SameGZRefreshCallback;
import unnamed.SameGZLoadMoreCallback;
import unnamed.SameGZFilterCallback;
import unnamed.SameGZTabOneClickListener;
import unnamed.SameGZTabTwoClickListener;
import unnamed.SameGZRetryClickListener;
import unnamed.SameGZDismissClickListener;
import unnamed.SameGZBackClickListener;
import unnamed.SameGZFilterClickListener;
import unnamed.SameGZRefreshLoaderListener;
import unnamed.SameGZLoadMoreLoaderListener;
import unnamed.ImageLoadHelper;
import unnamed.UserManager;
import unnamed.RecordStore;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.FollowedGame;
import unnamed.NearbyContact;

public class SameGZContactListFragment extends BaseFragment
{
    /**
     * Bound only in initTitleBar, so it stays null when the game id had no record.
     */
    private PullToRefreshListView       contactListView;

    /**
     * Null when no arguments were given or getRecordMeta found nothing; onCreateView then skips
     * all list setup.
     */
    private FollowedGame                game;

    private ContactAdapter2          contactAdapter;

    /**
     * The list the adapter shows, given to it in initServices and reachable through getContacts.
     */
    private List<NearbyContact>         contacts;

    /**
     * contactService runs the contact queries; gameService resolves the game record from its id.
     */
    private UserManager      contactService;
    private RecordStore gameService;

    private ImageView                   gameLogo;
    private TextView                    gameNameView;
    private TextView                    serverNameView;

    /**
     * Filter dialog content, inflated without a parent; its three tab views carry the selected
     * state.
     */
    private View                        filterDialogView;
    private TextView                    tabAll;
    private TextView                    tabSecond;
    private TextView                    tabThird;
    private Dialog                      filterDialog;

    /**
     * Page counter, reset to 0 before the first refresh and advanced by nextPage; being volatile,
     * its writes are seen across threads.
     */
    private volatile int                page                      = 0;
    /**
     * 0 is the all tab; showFilterDialog re-highlights the tabs only for this value.
     */
    private int                         selectedTab               = 0;
    /**
     * Reset to 0 when the list is first set up; changed otherwise only through setQueryType.
     */
    private int                         queryType                 = 0;

    /**
     * Three result callbacks, each built with this fragment passed twice; none is used directly in
     * this class, and each is reached through its static getter.
     */
    private ResultCallback3<List<NearbyContact>> loadCallback       = new SameGZRefreshCallback(this, this);

    private ResultCallback3<List<NearbyContact>> loadMoreCallback   = new SameGZLoadMoreCallback(this, this);

    private ResultCallback3<List<NearbyContact>> refreshCallback    = new SameGZFilterCallback(this, this);

    /**
     * The game id travels in the arguments Bundle under game_id, so it is still there when the
     * fragment is recreated from saved state.
     */
    public static SameGZContactListFragment newInstance(int gameID)
    {
        SameGZContactListFragment fragment = new SameGZContactListFragment();
        Bundle args = new Bundle();
        args.putInt("game_id", gameID);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        
        // The services must exist before the game lookup below uses gameService.
        initServices();
        
        if (args != null)
        {
            // getInt returns 0 when game_id is absent.
            int gameID = args.getInt("game_id");
            game = gameService.getRecordMeta(gameID);
        }
        
        // Built once per fragment in onCreate, so a rebuilt view reuses the same dialog and tabs.
        initFilterDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_group_same_city_item, null);
        
        // Without a game, the inflated layout is returned unconfigured: no title bar actions and
        // no list adapter.
        if (game != null)
            initTitleBar();

        return rootView;
    }

    private void initFilterDialog()
    {
        filterDialogView = LayoutInflater.from(getActivity()).inflate(R.layout.lobby_filter_menu_view, null);
        // tabSecond is bound to the first tab button and tabThird to the second; the retry and
        // dismiss buttons are not kept in fields.
        tabAll = (TextView) filterDialogView.findViewById(R.id.screening_tab_all_btn);
        tabAll.setOnClickListener(new SameGZTabClickListener(this));
        tabSecond = (TextView) filterDialogView.findViewById(R.id.screening_tab_first_btn);
        tabSecond.setOnClickListener(new SameGZTabOneClickListener(this));
        tabThird = (TextView) filterDialogView.findViewById(R.id.screening_tab_second_btn);
        tabThird.setOnClickListener(new SameGZTabTwoClickListener(this));
        TextView tvRetry = (TextView) filterDialogView.findViewById(R.id.screening_tab_retry_btn);
        tvRetry.setOnClickListener(new SameGZRetryClickListener(this));
        TextView tvDismiss = (TextView) filterDialogView.findViewById(R.id.screening_tab_dismiss_btn);
        tvDismiss.setOnClickListener(new SameGZDismissClickListener(this));
        // Uses the basic_dialog style; showing and dismissing go through filterDialog.
        filterDialog = new Dialog(getActivity(), R.style.basic_dialog);
        filterDialog.setContentView(filterDialogView);
    }
    
    private void showFilterDialog()
    {
        // Does nothing while the dialog is already up, so repeated taps do not call show twice.
        if (!filterDialog.isShowing())
        {
            // Only the all tab is re-highlighted here; for other tabs the selection left from the
            // last choice stays.
            if (selectedTab == 0)
            {
                tabAll.setSelected(true);
                tabSecond.setSelected(false);
                tabThird.setSelected(false);
            }
            
            filterDialog.show();
        }
    }
    
    private void initTitleBar()
    {
        CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.view_title_bar);
        
        titleBar.setMiddleTitle(R.string.same_gz_find_friend);
        titleBar.setLeftImageClickListener(new SameGZBackClickListener(this));
        
        titleBar.setRightTvVisible(View.VISIBLE);
        titleBar.setRightTvText("筛选");
        titleBar.setRightTvClickListener(new SameGZFilterClickListener(this));
        
        gameLogo = (ImageView) rootView.findViewById(R.id.item_same_gz_classify_gz_logo_iv);
        
        // The logo is loaded only for a non-null string that matches Patterns.WEB_URL; anything
        // else gets the default image.
        if (game.getmGameLogoURL() != null && android.util.Patterns.WEB_URL.matcher(game.getmGameLogoURL()).matches())
        {
            ImageLoadHelper.displayHeadImage(game.getmGameLogoURL(), gameLogo, R.drawable.common_default_corner_img);
        }
        else
        {
            gameLogo.setImageResource(R.drawable.common_default_corner_img);
        }
        
        gameNameView = (TextView) rootView.findViewById(R.id.item_same_gz_classify_gz_name_tv);
        gameNameView.setText(game.getmGameName());
        
        serverNameView = (TextView) rootView.findViewById(R.id.item_same_gz_classify_gz_server_name_tv);
        serverNameView.setText(game.getmServerName());
        
        contactListView = (PullToRefreshListView) rootView.findViewById(R.id.sameGZContactListView);
        contactListView.setOnRefreshListener(new SameGZRefreshLoaderListener(this));
        contactListView.setOnLoadMoreListener(new SameGZLoadMoreLoaderListener(this));
        // The adapter was made in onCreate, before this view existed.
        contactListView.setAdapter(contactAdapter);
        contactListView.setOnItemClickListener(new SameGZItemClickListener(this));

        // Resets the query to the first kind and page 0 before the first refresh, so a rebuilt
        // view starts over rather than continuing from the old page.
        queryType = 0;
        page = 0;
        // Begins the list's refresh, after the refresh listener above is attached.
        contactListView.startRefresh();
    }

    private void initServices()
    {
        contactService = ServiceLocator2.getService(UserManager.class);
        gameService = ServiceLocator2.getService(RecordStore.class);
        contactAdapter = new ContactAdapter2(getActivity());
        contacts = new ArrayList<NearbyContact>();
        contactAdapter.setMembers(contacts);
    }

    /**
     * Passes straight through; coordinates are ints here, and offset is whatever page value the
     * caller supplies.
     */
    private void loadContacts(int gameID, int longitude, int latitude, int offset, ResultCallback3<List<NearbyContact>> callback)
    {
        contactService.getSameGameContacts(gameID, longitude, latitude, offset, callback);
    }

    /**
     * Static accessors for other classes holding this fragment: views, list, dialog, tabs, paging
     * state and callbacks.
     */
    public static PullToRefreshListView getContactListView(SameGZContactListFragment o) {
        return o.contactListView;
    }

    public static ContactAdapter2 getContactAdapter(SameGZContactListFragment o) {
        return o.contactAdapter;
    }

    public static List<NearbyContact> getContacts(SameGZContactListFragment o) {
        return o.contacts;
    }

    public static Dialog getFilterDialog(SameGZContactListFragment o) {
        return o.filterDialog;
    }

    public static TextView getTabAll(SameGZContactListFragment o) {
        return o.tabAll;
    }

    public static TextView getTabSecond(SameGZContactListFragment o) {
        return o.tabSecond;
    }

    public static TextView getTabThird(SameGZContactListFragment o) {
        return o.tabThird;
    }

    public static FollowedGame getGame(SameGZContactListFragment o) {
        return o.game;
    }

    public static int getPage(SameGZContactListFragment o) {
        return o.page;
    }

    public static void setPage(SameGZContactListFragment o, int v) {
        o.page = v;
    }

    public static int getSelectedTab(SameGZContactListFragment o) {
        return o.selectedTab;
    }

    public static void setSelectedTab(SameGZContactListFragment o, int v) {
        o.selectedTab = v;
    }

    public static int getQueryType(SameGZContactListFragment o) {
        return o.queryType;
    }

    public static void setQueryType(SameGZContactListFragment o, int v) {
        o.queryType = v;
    }

    public static ResultCallback3<List<NearbyContact>> getLoadCallback(SameGZContactListFragment o) {
        return o.loadCallback;
    }

    public static ResultCallback3<List<NearbyContact>> getLoadMoreCallback(SameGZContactListFragment o) {
        return o.loadMoreCallback;
    }

    public static ResultCallback3<List<NearbyContact>> getRefreshCallback(SameGZContactListFragment o) {
        return o.refreshCallback;
    }

    public static void nextPage(SameGZContactListFragment o) {
        o.page++;
    }

    public static void openFilterDialog(SameGZContactListFragment o) {
        o.showFilterDialog();
    }

    public static void loadContactsFor(SameGZContactListFragment o, int gameID, int longitude, int latitude, int offset, ResultCallback3<List<NearbyContact>> callback) {
        o.loadContacts(gameID, longitude, latitude, offset, callback);
    }
}
