/*
 * Main privacy settings page, with three toggles, two rows for the bar and topic visibility
 * permissions, and status text for those two permissions. onCreate loads AccountInfo from
 * UserManager, and onCreateView builds the views from it. onCreateView also registers
 * accountListener under a fixed event key, and onDestroyView unregisters it under the same key, so
 * the registration follows the view lifecycle. onResume rewrites the status text from the same
 * settings object each time the page is shown again. Listener and callback classes reach the
 * switches, service, update callback and status refresh through static accessors.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CoCoToggleSwitch;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.AccountEventListener;
import unnamed.AccountInfo;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.EventData2;
import unnamed.FriendVerifySwitchListener;
import unnamed.FriendVerifyToggleClickListener;
import unnamed.NearbyStealthSwitchListener;
import unnamed.NearbyStealthToggleClickListener;
import unnamed.PermissionBarClickListener;
import unnamed.PermissionTopicClickListener;
import unnamed.PrivacySetBackClickListener;
import unnamed.PrivacySetUpdateCallback;
import unnamed.ResultCallback3;
import unnamed.SameServerStealthSwitchListener;
import unnamed.SameServerStealthToggleClickListener;
import unnamed.ServiceLocator2;
import unnamed.UserManager;

public class PrivacySetFragment extends BaseFragment {

    /**
     * 第一个开关：请求添加好友时的验证方式
     */
    private CoCoToggleSwitch firstSwitch;
    /**
     * 第二个开关：附近隐身设置
     */
    private CoCoToggleSwitch secondSwitch;
    /**
     * 第三个开关：同区服隐身设置
     */
    private CoCoToggleSwitch thirdSwitch;
    /**
     * 第一个点击区域：贴吧可见权限设置
     */
    private View firstRow;
    /**
     * 第二个点击区域：论坛可见权限设置
     */
    private View secondRow;
    /**
     * 第一个点击区域的状态文字
     */
    private TextView firstStatus;
    /**
     * 第二个点击区域的状态文字
     */
    private TextView secondStatus;
    /**
     * 隐私设置管理对象
     */
    private UserManager settingsService;
    /**
     * Assigned only in loadSettings. refreshStatusText re-reads this same object on every call, so
     * the status text shows whatever values the object holds at that moment.
     */
    private AccountInfo privacySettings;

    /**
     * Built with the fragment passed twice and handed out through getUpdateListener.
     */
    private ResultCallback3<Long> updateListener = new PrivacySetUpdateCallback(this, this);

    /**
     * Receives EventData2 events while the view exists; it is registered in onCreateView and
     * removed in onDestroyView.
     */
    private EventListener<EventData2> accountListener = new AccountEventListener(this);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads settings before onCreateView, because setupViews reads privacySettings directly.
        loadSettings();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_privacy_set, container, false);
        setupViews();
        // The key string must match the one in onDestroyView character for character, or
        // unregister will not remove this listener.
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_TEAM_AND_BAR_PREMISSION_UPDATE", accountListener);
        return rootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Also runs on first display, right after setupViews already filled the text, so the text
        // is written twice then.
        refreshStatusText();
    }

    /**
     * 初始化界面元素
     */
    private void setupViews() {
        CommonTitleBar commonTitleBar = (CommonTitleBar) rootView.findViewById(R.id.common_title_bar);
        commonTitleBar.setLeftImageClickListener(new PrivacySetBackClickListener(this));
        commonTitleBar.setMiddleTitle(R.string.set_privacy_set);
        /**
         * 【请求加好有时的验证方式】设置开关
         */
        firstSwitch = (CoCoToggleSwitch) rootView.findViewById(R.id.friend_verify_toggle_switch);
        // A stored 0 means the switch is closed, and any other value means open; for example, 2
        // opens it. All three switches follow this rule.
        if (privacySettings.getVerifyForAdded() == 0) {
            firstSwitch.setOpen(false, true);
        } else {
            firstSwitch.setOpen(true, true);
        }
        // The change listener is attached only after the initial setOpen call, so the initial
        // state is set before any listener is registered on this switch.
        firstSwitch.setmChangedListener(new FriendVerifySwitchListener(this));
        // Besides the switch itself, a separate view area gets its own click listener for the same
        // setting.
        rootView.findViewById(R.id.friend_verify_left_func).setOnClickListener(new FriendVerifyToggleClickListener(this));
        /**
         * 【附近隐身】设置开关
         */
        secondSwitch = (CoCoToggleSwitch) rootView.findViewById(R.id.nearby_stealth_toggle_switch);
        if (privacySettings.getStealthForNearby() == 0) {
            secondSwitch.setOpen(false, true);
        } else {
            secondSwitch.setOpen(true, true);
        }
        secondSwitch.setmChangedListener(new NearbyStealthSwitchListener(this));
        rootView.findViewById(R.id.nearby_stealth_right_func).setOnClickListener(new NearbyStealthToggleClickListener(this));
        //【隐私设置-加入同区服服务器开关】
        thirdSwitch = (CoCoToggleSwitch) rootView.findViewById(R.id.same_server_stealth_toggle_switch);
        if (privacySettings.getStealthForGameZone() == 0) {
            thirdSwitch.setOpen(false, true);//加入同一区服服务器开关（关闭）
        } else {
            thirdSwitch.setOpen(true, true);//加入同一区服服务器开关（开启）
        }
        thirdSwitch.setmChangedListener(new SameServerStealthSwitchListener(this));
        rootView.findViewById(R.id.same_server_stealth_right_func).setOnClickListener(new SameServerStealthToggleClickListener(this));
        //【隐私设置-贴吧可见权限设置点击区域】
        firstRow = rootView.findViewById(R.id.set_permission_category_bar_rl);
        // The bar and topic rows each get their own listener, which receives the fragment.
        firstRow.setOnClickListener(new PermissionBarClickListener(this));
        //【隐私设置-论坛可见权限设置点击区域】
        secondRow = rootView.findViewById(R.id.set_permission_category_topic_rl);
        secondRow.setOnClickListener(new PermissionTopicClickListener(this));
        //【隐私设置-贴吧\论坛说明文字（所有人可见...）】
        firstStatus = (TextView) rootView.findViewById(R.id.set_permission_category_bar_status_detail_tv);
        secondStatus = (TextView) rootView.findViewById(R.id.set_permission_category_topic_status_detail_tv);
        // Must come after firstStatus and secondStatus are assigned, since refreshStatusText
        // writes to both.
        refreshStatusText();
    }


    /**
     * Maps each permission value to a string: 0 to set_permission_friend, 1 to
     * set_permission_follow, and 2 to set_permission_public. Any other value leaves the previous
     * text in place. The bar value drives firstStatus and the topic value drives secondStatus.
     */
    private void refreshStatusText() {
        //贴吧相关的可见权限设置
        switch (privacySettings.getBarPermission()) {
            case 0:
                firstStatus.setText(R.string.set_permission_friend);
                break;
            case 1:
                firstStatus.setText(R.string.set_permission_follow);
                break;
            case 2:
                firstStatus.setText(R.string.set_permission_public);
                break;
        }

        //论坛相关的可见权限设置
        switch (privacySettings.getTopicPermission()) {
            case 0:
                secondStatus.setText(R.string.set_permission_friend);
                break;
            case 1:
                secondStatus.setText(R.string.set_permission_follow);
                break;
            case 2:
                secondStatus.setText(R.string.set_permission_public);
                break;
        }
    }

    /**
     * 加载隐私设置信息
     */
    private void loadSettings() {
        // Keeps the UserManager from ServiceLocator2 and its current privacy settings;
        // getSettingsService returns the same service.
        settingsService = ServiceLocator2.getService(UserManager.class);
        privacySettings = settingsService.getPrivacySettings();
    }


    @Override
    public void onDestroyView() {
        // Unregisters before calling super, using the same key that onCreateView registered.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_ACCOUNT_TEAM_AND_BAR_PREMISSION_UPDATE", accountListener);
        super.onDestroyView();
    }

    // Accessors used by the listener and callback classes.

    public static CoCoToggleSwitch getFirstSwitch(PrivacySetFragment fragment) {
        // The switch accessors return null until onCreateView has run setupViews.
        return fragment.firstSwitch;
    }

    public static CoCoToggleSwitch getSecondSwitch(PrivacySetFragment fragment) {
        return fragment.secondSwitch;
    }

    public static CoCoToggleSwitch getThirdSwitch(PrivacySetFragment fragment) {
        return fragment.thirdSwitch;
    }

    public static UserManager getSettingsService(PrivacySetFragment fragment) {
        return fragment.settingsService;
    }

    public static ResultCallback3 getUpdateListener(PrivacySetFragment fragment) {
        // Returns the PrivacySetUpdateCallback with the raw ResultCallback3 type.
        return fragment.updateListener;
    }

    public static void refreshStatus(PrivacySetFragment fragment) {
        // Lets callback classes rewrite the status text. It needs the view to exist, because
        // refreshStatusText dereferences firstStatus and secondStatus.
        fragment.refreshStatusText();
    }
}
