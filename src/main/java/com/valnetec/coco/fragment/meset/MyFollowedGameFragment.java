/*
 * Shows the user's followed games as a sorted list, or an empty placeholder when there are none,
 * and lets them choose a region from a popup and a mode from a separate dialog before submitting.
 * onCreate fetches the RecordStore, builds the game and location lists with their adapters, copies
 * the pending records into gameList and registers a refresh listener. onCreateView then inflates
 * the layout, wires the views and builds the region popup. Listener and callback objects built
 * here take this fragment and reach its private state and actions through the public getters,
 * setters and "For" wrappers. The values set through setRegionId and setModeId are what
 * submitSelection sends to fetchRecordRange.
 */
package com.valnetec.coco.fragment.meset;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.fragment.GameListActionFragment;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import unnamed.ServerNameAdapter;
import unnamed.MyFollowedGameAdapter;
import unnamed.MyFollowedBackClickListener;
import unnamed.FollowedGameComparator;
import unnamed.FollowedGameEventListener;
import unnamed.LocationResultCallback;
import unnamed.LocationComparator;
import unnamed.SubmitResultCallback;
import unnamed.GameItemClickListener;
import unnamed.FirstButtonClickListener;
import unnamed.SecondButtonClickListener;
import unnamed.PopupTopClickListener;
import unnamed.PopupBottomClickListener;
import unnamed.LocationItemClickListener;
import unnamed.PopupTextClickListener;
import unnamed.PopupDismissListener2;
import unnamed.ToastDialogUtil;
import unnamed.RecordStore;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.GameZoneServerInfo;
import unnamed.FollowedGame;
import unnamed.EventManager;
import unnamed.EventListener;
import unnamed.Logger2;

public class MyFollowedGameFragment extends BaseFragment {
    private final static String TAG = "MyFollowedGameFragment";
    
    private CommonTitleBar titleBar;
    private ListView gameListView;
    private MyFollowedGameAdapter gameAdapter;
    private LinearLayout emptyLayout;
    private RelativeLayout listLayout;
    private Button firstButton, secondButton;
    
    private RecordStore gameManager;
    private List<FollowedGame> gameList;
    /**
     * Used by refreshListView to sort gameList in place whenever the list is not empty.
     */
    private Comparator<FollowedGame> gameComparator = new FollowedGameComparator(this);
    /**
     * Registered in onCreate and unregistered in onDestroy under the same event key; the same
     * instance must be passed both times.
     */
    private EventListener refreshListener = new FollowedGameEventListener(this);

    private View popupView;// popupwindow弹出菜单视图
    private View popupTopView, popupBottomView;
    private PopupWindow popupWindow;// popupwindow地区选择菜单
    private QuickLocationListViewLayout locationLayout;
    private TextView popupTextView;
    private ServerNameAdapter locationAdapter;
    /**
     * The list handed to locationAdapter in initServices; sortLocationItems reorders it in place.
     */
    private List<GameZoneServerInfo>  locationItems;
    private List<String> locationNames;
    private Comparator<GameZoneServerInfo> locationComparator = new LocationComparator(this);
    /**
     * Receives the result of fetchRecordMeta, which fetchLocations requests each time the popup is
     * opened.
     */
    ResultCallback3<List<GameZoneServerInfo>> locationCallback = new LocationResultCallback(this, this);
    
    /**
     * Receives the result of fetchRecordRange started by submitSelection.
     */
    private ResultCallback3<String> submitCallback = new SubmitResultCallback(this, this);
    
    /**
     * Starting values for the selection; if submit runs before the setters are called, -1 and -3
     * are sent exactly as they are.
     */
    private int regionId = -1;
    private int modeId = -3;
    private String provinceName = null;
    private String cityName = null;

    /*页面相关*/
    /**
     * 初始化本地游戏服务，刷新本地游戏列表，注册监听事件
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before refreshGameList, because it creates gameManager and gameList, which
        // refreshGameList uses.
        initServices();
        // Fills gameList before any view exists; the views only show it once initViews calls
        // refreshListView.
        refreshGameList();
        // Registered here in onCreate and unregistered in onDestroy, so refreshes still reach the
        // game list while its view is destroyed and recreated.
        EventManager.getInstance().register(
                "com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", refreshListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_mygames, container,
                false);
        // initViews calls refreshListView, so the list or the empty layout is chosen as soon as
        // the view is built.
        initViews();
        // The container is used only as the inflate parent for the popup layout and is not
        // attached to it.
        initPopup(container);
        return rootView;
    }

    /**
     * 刷新游戏列表，更新编辑后存储的的我关注的游戏
     */
    public void refreshGameList() {
        // Each of the three branches clears gameList, and only a non-empty pending list is copied
        // back in, so both null and empty leave the list empty. The list is refilled in place and
        // never reassigned, so the object passed to setGames and returned by getGameList is the
        // one that changes. The adapter is not notified here; refreshListView does that.
        List<FollowedGame> pendingGames = gameManager.getPendingRecords();
        if (pendingGames != null) {
            if (pendingGames.size() > 0) {
                gameList.clear();
                gameList.addAll(pendingGames);
            } else {
                gameList.clear();
            }
        } else {
            gameList.clear();
        }
    }

    /**
     * 从ServiceLocator获取服务实例，初始化游戏列表和地区列表的适配器
     */
    private void initServices() {
        // Kept for refreshGameList and submitSelection; fetchLocations asks ServiceLocator2 again
        // rather than using this field.
        gameManager = ServiceLocator2.getService(RecordStore.class);

        gameList = new ArrayList<FollowedGame>();
        gameAdapter = new MyFollowedGameAdapter(this);
        gameAdapter.setGames(gameList);
        
        // Built in onCreate with getActivity(), before any view exists, so initPopup can attach it
        // to the location list.
        locationAdapter = new ServerNameAdapter("FROM_APP",getActivity());
        locationItems = new ArrayList<GameZoneServerInfo>();
        locationNames = new ArrayList<String>();
        locationAdapter.setItems(locationItems);
    }

    /**
     * 初始化标题栏，赛区选择菜单，选择玩法按钮，游戏列表以及确认按钮
     */
    private void initViews() {
        titleBar = (CommonTitleBar) rootView.findViewById(R.id.top_title_bar);
        titleBar.setLeftImageClickListener(new MyFollowedBackClickListener(this));
        titleBar.setMiddleTitle(R.string.me_set_follow_game);

        gameListView = (ListView) rootView.findViewById(R.id.fragment_mygames_lv_games);
        gameListView.setAdapter(gameAdapter);
        gameListView.setOnItemClickListener(new GameItemClickListener(this));
        firstButton = (Button) rootView
                .findViewById(R.id.fragment_mygames_btn_choose_server);
        firstButton.setOnClickListener(new FirstButtonClickListener(this));
        secondButton = (Button) rootView
                .findViewById(R.id.fragment_mygames_btn_choose_mode);
        secondButton.setOnClickListener(new SecondButtonClickListener(this));
        listLayout = (RelativeLayout) rootView
                .findViewById(R.id.fragment_mygames_rl_list);
        emptyLayout = (LinearLayout) rootView
                .findViewById(R.id.fragment_mygames_ll_empty);

        refreshListView();
    }

    /**
     * 初始化赛区选择菜单，创建赛区选择窗口PopupWindow
     */
    private void initPopup(ViewGroup container) {
        popupView = LayoutInflater.from(getActivity()).inflate(
                R.layout.fragment_candy_location_popupwindow, container, false);

        popupTopView = popupView.findViewById(R.id.popup_top);
        popupTopView.setOnClickListener(new PopupTopClickListener(this));
        popupBottomView = popupView.findViewById(R.id.popup_bottom);
        popupBottomView.setOnClickListener(new PopupBottomClickListener(this));
        locationLayout = (QuickLocationListViewLayout) popupView
                .findViewById(R.id.quick_location_with_city);
        
        locationLayout.setListViewAdapter(locationAdapter);
        locationLayout.setOnItemClickListener(new LocationItemClickListener(this));
        
        popupTextView = (TextView) popupView
                .findViewById(R.id.submit_location_popup);
        popupTextView.setOnClickListener(new PopupTextClickListener(this));
        // Full width, and only as tall as its content needs.
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setBackgroundDrawable(new ColorDrawable(getResources()
                .getColor(R.color.pop_table_bg)));
        // With a background drawable set, focusable and outside-touchable let a touch outside the
        // popup or the back key dismiss it, and that runs PopupDismissListener2.
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.popWindowAnimStyle);
        popupWindow.setOnDismissListener(new PopupDismissListener2(this));
    }

    /**刷新游戏列表界面，没有游戏时显示空界面**/
    private void refreshListView() {
        Logger2.debug(TAG, "mMyFollowGameList.size()=" + gameList.size());
        // Non-empty: sort in place, clear the adapter's selection, then notify it so rows redraw
        // in the new order. Empty: only the two layouts swap visibility.
        if (gameList.size() > 0) {
            listLayout.setVisibility(View.VISIBLE);
            emptyLayout.setVisibility(View.GONE);
            Collections.sort(gameList, gameComparator);
            gameAdapter.clearSelection();
            gameAdapter.notifyDataSetChanged();
        } else {
            listLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**请求各赛区的数据并弹出赛区选择窗口**/
    private void showLocationPopup(int gamingType) {
    	// The fetch is only requested here; the popup opens straight away and locationCallback
    	// receives the result later.
    	fetchLocations(gamingType);
        // Keeps showAtLocation from being called again while the popup is already on screen.
        if (!popupWindow.isShowing()) {
            popupWindow.showAtLocation(titleBar, Gravity.CENTER, 0, 0);
        }
    }
    
    private void fetchLocations(int gamingType) {
    	ServiceLocator2.getService(RecordStore.class).fetchRecordMeta(gamingType, locationCallback);
    }

    /**显示选择玩法界面**/
    private void showGameListAction() {
        // Opens the mode dialog through the fragment manager, tagged with the dialog class's
        // simple name.
        GameListActionFragment.newInstance(1).show(
                getFragmentManager(), GameListActionFragment.class
                        .getSimpleName());
    }
    

    /**对各赛区信息排序**/
    private void sortLocationItems() {
        // Sorts in place and does not notify locationAdapter; the caller must refresh the view.
        Collections.sort(locationItems, locationComparator);
    }

    /**用户设置数据提交**/
    private void submitSelection() {
    	// Shows a loading dialog with empty text, then sends the current regionId and modeId to
    	// fetchRecordRange, whose result goes to submitCallback.
    	ToastDialogUtil.showLoadingWithText("", getActivity());
    	gameManager.fetchRecordRange(regionId, modeId, submitCallback);
    }

    @Override
    public void onDestroyView() {
        // Services are released before super so that no callback reaches a view being torn down.
        ServiceLocator2.release(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        // Matches the registration in onCreate: same key, same listener object.
        EventManager.getInstance().unregister(
                "com.valnetec.core.manager.event.TYPE_ON_REFRESH_VT_UI", refreshListener);
        super.onDestroy();
    }
    
    /**
     * Accessors used by the listener and callback classes, which take this fragment as an
     * argument.
     */
    public PopupWindow getPopupWindow() {
        return popupWindow;
    }
    
    public QuickLocationListViewLayout getLocationLayout() {
        return locationLayout;
    }

    public TextView getPopupTextView() {
        return popupTextView;
    }

    public List<String> getLocationNames() {
        return locationNames;
    }

    public List<GameZoneServerInfo> getLocationItems() {
        return locationItems;
    }

    public ServerNameAdapter getLocationAdapter() {
        return locationAdapter;
    }
    
    public String getProvinceName() {
        return provinceName;
    }
    
    public int getModeId() {
        return modeId;
    }
    
    public int getRegionId() {
        return regionId;
    }
    
    public RecordStore getGameManager() {
        return gameManager;
    }

    public List<FollowedGame> getGameList() {
        return gameList;
    }
    
    /**
     * Each setter stores the value and returns it unchanged.
     */
    public String setProvinceName(String provinceName) {
        this.provinceName = provinceName;
        return provinceName;
    }
    
    public int setModeId(int modeId) {
        this.modeId = modeId;
        return modeId;
    }
    
    public int setRegionId(int regionId) {
        this.regionId = regionId;
        return regionId;
    }
    
    
    public String setCityName(String cityName) {
        this.cityName = cityName;
        return cityName;
    }

    /**
     * Public wrappers that let the outside listener classes run the private actions.
     */
    public void showLocationPopupFor(int gamingType) {
        showLocationPopup(gamingType);
    }

    public void showGameListActionFor() {
        showGameListAction();
    }

    public void submitSelectionFor() {
        submitSelection();
    }

    public void refreshListViewFor() {
        refreshListView();
    }

    public void sortLocationItemsFor() {
        sortLocationItems();
    }
    
}
