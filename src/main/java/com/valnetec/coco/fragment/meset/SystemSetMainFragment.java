/*
 * Builds the system settings screen, wiring each settings row to its own click listener and
 * showing the new-message hint, cache size, installed version and APK download progress. onCreate
 * fetches the UserManager that initViews later needs, and onCreateView then builds the views,
 * compares version codes and registers three EventManager listeners that onDestroyView unregisters
 * under the same keys. The listener and task classes hold a reference to this fragment and reach
 * its private state and refresh methods through the static accessors at the bottom, so refreshes
 * triggered by events or dialogs all run through the same private methods.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.io.File;
import java.text.DecimalFormat;

import unnamed.AboutClickListener;
import unnamed.AccountSecurityClickListener;
import unnamed.BlackListClickListener;
import unnamed.ClearCacheTask;
import unnamed.ConfirmDialogClickListener;
import unnamed.DownloadInfo;
import unnamed.DownloadProgressListener;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.EventData2;
import unnamed.ExternalCacheManager;
import unnamed.FinishClickListener;
import unnamed.HelpFeedbackClickListener;
import unnamed.IndexedValue;
import unnamed.LogoutClickListener;
import unnamed.LogoutClickListener2;
import unnamed.LogoutEventListener;
import unnamed.Logger2;
import unnamed.NewMsgRemindClickListener;
import unnamed.PrivacyClickListener;
import unnamed.ServiceLocator2;
import unnamed.SystemSetRefreshListener;
import unnamed.UserManager;
import unnamed.VoiceballClickListener;
import unnamed.AppUtils;
import unnamed.PlatformUtils;
import unnamed.DensityUtil;
import unnamed.PreferenceStore;

public class SystemSetMainFragment extends BaseFragment {
    private View profileItem;
    private View privacyItem;
    private View notifyItem;
    private View clearCacheItem;
    private TextView cacheSizeView;
    private View aboutItem;
    private View supportItem;
    private View accountItem;
    private View feedbackItem;
    private View logoutButton;

    private TextView newMsgHintView;
    private TextView versionNameView;

    private ImageView newVersionBadge;
    private TextView downloadProgressView;

    /**
     * Installed version code, filled by initViews and compared against latestVersionCode in
     * refreshVersionInfo.
     */
    private int currentVersionCode;
    /**
     * Latest published version code read from UserManager in refreshVersionInfo; it stays 0 until
     * that method first runs.
     */
    private int latestVersionCode;

    private String currentVersionName;
    private String latestVersionName;
    private String latestVersionUrl;


    //消息推送提醒
    private EventListener<EventData2> newMsgHintListener = new SystemSetRefreshListener(this);

    /**
     * Kept as a field so the exact instance registered in onCreateView can be passed to unregister
     * in onDestroyView.
     */
    private EventListener<DownloadInfo> downloadProgressListener = new DownloadProgressListener(this);

    private EventListener<IndexedValue> newVersionListener = new LogoutEventListener(this);

    /**
     * Set in onCreate by initUpdateService; initViews calls updateClientInfo on it, so it must be
     * assigned before the view is created.
     */
    private UserManager updateService;

    private TextView versionHintView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, which guarantees updateService is non-null when initViews
        // reports the client info.
        initUpdateService();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        this.rootView = inflater.inflate(2130903651, null);

        // initViews must run before refreshVersionInfo: it sets currentVersionCode and
        // newVersionBadge, both of which the version comparison reads.
        initViews();

        refreshVersionInfo();

        // Each of these three registrations has a matching unregister in onDestroyView with the
        // same key and listener instance, so a recreated view does not leave an older listener
        // registered.
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_NEW_MSG_HINT", this.newMsgHintListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_APK_DOWNLOAD_PROGRESS", this.downloadProgressListener);
        EventManager.getInstance().register("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_NEW_VERSION", this.newVersionListener);

        return rootView;
    }


    private void initViews() {

        CommonTitleBar titleBar = ((CommonTitleBar) this.rootView.findViewById(R.id.common_title_bar));
        titleBar.setMiddleTitle(2131034839);
        titleBar.setLeftImageClickListener(new FinishClickListener(SystemSetMainFragment.this));

        profileItem = this.rootView.findViewById(R.id.systemset_main_profile_rl);
        profileItem.setOnClickListener(new AccountSecurityClickListener(SystemSetMainFragment.this));

        privacyItem = this.rootView.findViewById(R.id.systemset_main_privacy_rl);
        privacyItem.setOnClickListener(new VoiceballClickListener(SystemSetMainFragment.this));

        notifyItem = this.rootView.findViewById(R.id.systemset_main_msg_notify_rl);
        notifyItem.setOnClickListener(new NewMsgRemindClickListener(SystemSetMainFragment.this));

        newMsgHintView = (TextView) this.rootView.findViewById(R.id.systemset_main_msg_remind_tv);
        // Applies the stored reminder setting as soon as the hint view is found, so the first
        // frame already shows the right state.
        refreshNewMsgHint();

        feedbackItem = this.rootView.findViewById(R.id.systemset_main_feedback_rl);
        feedbackItem.setOnClickListener(new PrivacyClickListener(SystemSetMainFragment.this));

        aboutItem = this.rootView.findViewById(R.id.systemset_main_about_rl);
        aboutItem.setOnClickListener(new BlackListClickListener(SystemSetMainFragment.this));
        newVersionBadge = ((ImageView) this.rootView.findViewById(R.id.systemset_main_new_version_badge_iv));

        this.accountItem = this.rootView.findViewById(R.id.systemset_main_account_rl);
        this.accountItem.setOnClickListener(new LogoutClickListener(SystemSetMainFragment.this));

        currentVersionName = AppUtils.getVersionName(CocoApplication.getInstance().getApplicationContext());
        currentVersionCode = AppUtils.getVersionCode(CocoApplication.getInstance().getApplicationContext());
        //渠道号
        String channelName = AppUtils.getChannel();
        // Reports the channel, device info and installed version code to UserManager each time the
        // view is built.
        updateService.updateClientInfo(channelName, DensityUtil.getDeviceInfo(), currentVersionCode);

        clearCacheItem = rootView.findViewById(R.id.systemset_main_clear_cache_rl);
        clearCacheItem.setOnClickListener(new ConfirmDialogClickListener(SystemSetMainFragment.this));

        cacheSizeView = (TextView) this.rootView.findViewById(R.id.systemset_main_cache_size_tv);
        refreshCacheSize();

        supportItem = this.rootView.findViewById(R.id.systemset_main_support_rl);
        supportItem.setOnClickListener(new HelpFeedbackClickListener(SystemSetMainFragment.this));

        versionHintView = (TextView) this.rootView.findViewById(R.id.systemset_main_logout_tv);
        versionHintView.setOnClickListener(new LogoutClickListener2(SystemSetMainFragment.this));

        versionNameView = (TextView) this.rootView.findViewById(R.id.systemset_main_about_version_tv);
        Logger2.debug("SystemSetMainFragment", "mCurrentVersionName:" + currentVersionName);
        this.versionNameView.setText(getString(2131034685, currentVersionName));

        this.downloadProgressView = ((TextView) this.rootView.findViewById(R.id.systemset_main_about_download_progress_rate));
        // Seeds the progress line from UserManager's current download progress, so a download
        // already under way shows up immediately instead of waiting for the next progress event.
        updateDownloadProgress(ServiceLocator2.get(UserManager.class).getApkDownloadProgress());

        logoutButton = findViewById2(R.id.systemset_logout_button);
        // On the embedded platform the logout button is hidden and never given a click listener;
        // on every other platform it is shown and wired.
        if (PlatformUtils.isEmbeddedPlatform()) {
            logoutButton.setVisibility(View.GONE);
        } else {
            logoutButton.setVisibility(View.VISIBLE);
            logoutButton.setOnClickListener(new AboutClickListener(SystemSetMainFragment.this));
        }

        TextView aboutSelf = (TextView) findViewById2(R.id.about_us);
        aboutSelf.setText(String.format("关于%s", getString(2131034332)));
    }

    private void refreshNewMsgHint() {
        // A missing preference counts as "open", so the hint stays hidden until the setting has
        // been stored with any other value.
        String status = PreferenceStore.getInstance(this.getActivity()).getString("receive_new_msg_remainder", "open");
        if (status.equals("open")) {
            this.newMsgHintView.setVisibility(View.GONE);
        } else {
            this.newMsgHintView.setVisibility(View.VISIBLE);
        }
    }

    private void clearCache() {
        new ClearCacheTask(SystemSetMainFragment.this)
                .execute();
    }

    private void initUpdateService() {
        this.updateService = ServiceLocator2.get(UserManager.class);
    }

    @Override
    public void onDestroyView() {
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_UPDATE_NEW_MSG_HINT", this.newMsgHintListener);

        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_APK_DOWNLOAD_PROGRESS", this.downloadProgressListener);

        EventManager.getInstance().unregister("com.valnetec.core.manager.event.AccountEvent.TYPE_ON_NEW_VERSION", this.newVersionListener);

        // Called after the three listeners are removed and before the base class tears the view
        // down.
        ServiceLocator2.release(this);

        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void refreshCacheSize() {
        // Measures the external cache directory; any size that is not positive, including 0, is
        // shown as the literal "0MB" rather than passed to formatSizeMb.
        long size = ExternalCacheManager.getDirSize(new File(ExternalCacheManager.cachePath));
        String text;
        if (size > 0) {
            text = ExternalCacheManager.formatSizeMb(size);
        } else {
            text = "0MB";
        }
        cacheSizeView.setText(text);
    }

    private void refreshVersionInfo() {
        //获取最新发布版本
        latestVersionUrl = ServiceLocator2.get(UserManager.class).getLatestVersionUrl();
        latestVersionName = ServiceLocator2.get(UserManager.class).getLatestVersionName();
        latestVersionCode = ServiceLocator2.get(UserManager.class).getLatestVersionCode();
        Logger2.debug("SystemSetMainFragment", "当前网络最新版本url:" + latestVersionUrl + "," + "版本号:" + latestVersionCode + "," + "版本Name:" + latestVersionName);
        Logger2.debug("SystemSetMainFragment", "当前已安装的版本号:" + currentVersionCode + "," + "版本Name:" + currentVersionName);
        // The badge appears only when the published code is strictly higher: latest 120 against
        // installed 118 shows it, while equal codes such as 118 and 118 hide it.
        if (this.latestVersionCode > this.currentVersionCode) {
            newVersionBadge.setVisibility(View.VISIBLE);
        } else {
            newVersionBadge.setVisibility(View.GONE);
        }
    }

    private void updateDownloadProgress(float progress) {
        // Event callbacks can arrive after the fragment has been detached; without this guard
        // getString would run with no host.
        if (getActivity() == null) {
            return;
        }
        // Only a fraction strictly between 0 and 1 counts as a download in progress; 0, 1 and
        // anything outside that range show the version name again and hide the progress text.
        if ((progress > 0) && (progress < 1)) {
            // The fraction is scaled to a percentage and formatted with "##.0": 0.456 becomes
            // "45.6" and 0.05 becomes "5.0", while 0.005 becomes ".5" because the pattern has no
            // required integer digit.
            String downloadRate = getString(2131034323, String.valueOf(new DecimalFormat("##.0").format(progress * 100)));
            Logger2.debug("SystemSetMainFragment", "当前下载apk百分比:" + downloadRate);
            this.versionNameView.setVisibility(View.GONE);
            this.downloadProgressView.setVisibility(View.VISIBLE);
            this.downloadProgressView.setText(downloadRate);
        } else {
            this.versionNameView.setVisibility(View.VISIBLE);
            this.downloadProgressView.setVisibility(View.GONE);
        }
    }

    // Accessors used by the listener and callback classes.

    public static void clearCache(SystemSetMainFragment fragment) {
        fragment.clearCache();
    }

    public static TextView getCacheSizeView(SystemSetMainFragment fragment) {
        return fragment.cacheSizeView;
    }

    public static void refreshCacheSize(SystemSetMainFragment fragment) {
        fragment.refreshCacheSize();
    }

    /**
     * Returns the cached field as it is, so the value is only current after initViews has run.
     */
    public static int getCurrentVersion(SystemSetMainFragment fragment) {
        return fragment.currentVersionCode;
    }

    /**
     * Returns the value stored by the last refreshVersionInfo call, not a fresh query to
     * UserManager.
     */
    public static int getLatestVersion(SystemSetMainFragment fragment) {
        return fragment.latestVersionCode;
    }

    public static void refreshVersionInfo(SystemSetMainFragment fragment) {
        fragment.refreshVersionInfo();
    }

    public static void refreshViews(SystemSetMainFragment fragment) {
        fragment.refreshNewMsgHint();
    }

    public static void updateDownloadProgress(SystemSetMainFragment fragment, float progress) {
        fragment.updateDownloadProgress(progress);
    }
}
