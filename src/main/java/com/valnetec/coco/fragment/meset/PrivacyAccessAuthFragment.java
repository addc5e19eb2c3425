/*
 * Shows three selectable rows for one access-permission category and marks the row that matches
 * the stored value. The category comes from the "from_where" argument, which newInstance stores.
 * onCreate reads that category and loads the AccountInfo snapshot from UserManager. onCreateView
 * then inflates the layout and calls setupViews, which needs that snapshot to already be present.
 * Row clicks go to separate listener classes, which reach the fragment's views, settings, service
 * and update callback through the static accessors at the end. onDestroy hands the fragment to
 * ServiceLocator2.release.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;

import unnamed.AccountInfo;
import unnamed.PrivacyBackListener;
import unnamed.PrivacyFirstOptionListener;
import unnamed.PrivacySecondOptionListener;
import unnamed.PrivacyThirdOptionListener;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.TopicPrivacyCallback;
import unnamed.UserManager;
import unnamed.Logger2;

/**
 * 隐私设置-准入策略
 */
public class PrivacyAccessAuthFragment extends BaseFragment {


    /**
     * Holds the "from_where" argument. setupViews recognizes only "peimission_category_bar_0" and
     * "peimission_category_topic_1"; for any other value, including the empty default, it leaves
     * the title and checks unchanged and only logs.
     */
    private String categroy;

    /**
     * 第一行
     */
    private RelativeLayout firstRow;
    private TextView titleText;
    private ImageView firstCheck;
    /**
     * 第二行
     */
    private RelativeLayout secondRow;
    private ImageView secondCheck;
    /**
     * 第三行
     */
    private RelativeLayout thirdRow;
    private ImageView thirdCheck;
    /**
     * 隐私设置管理对象
     */
    private UserManager settingsService;
    /**
     * Assigned only in loadSettings, from onCreate. setupViews reads its bar or topic permission
     * to decide which check is selected.
     */
    private AccountInfo privacySettings;

    /**
     * Built at construction with the fragment passed twice, so it exists before onCreate. Callers
     * get it through getUpdateListener.
     */
    private ResultCallback3<Long> updateListener = new TopicPrivacyCallback(this,this);

    /**
     * Putting the category into the arguments Bundle lets onCreate read it back, including when
     * the fragment is recreated from saved state.
     */
    public static PrivacyAccessAuthFragment newInstance(String from_where) {
        PrivacyAccessAuthFragment f = new PrivacyAccessAuthFragment();
        Bundle args = new Bundle();
        args.putString("from_where", from_where);
        f.setArguments(args);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires an arguments Bundle, as newInstance sets one; getArguments() is null otherwise.
        // The "" default keeps categroy non-null, which matters because a Java switch on a null
        // String throws NullPointerException.
        categroy = getArguments().getString("from_where", "");
        // Must run before onCreateView, because setupViews dereferences privacySettings.
        loadSettings();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is the inherited BaseFragment field, and setupViews and its findViewById calls
        // depend on it.
        rootView = inflater.inflate(R.layout.fragment_privacy_auth, container, false);
        rootView.findViewById(R.id.header_back_imb).setOnClickListener(new PrivacyBackListener(this));
        setupViews();
        return rootView;
    }


    /**
     * 初始化页面元素
     */
    private void setupViews() {
        titleText = (TextView) rootView.findViewById(R.id.page_title_txt);
        // Only the two known categories set a title; any other value keeps whatever title the
        // layout defines.
        switch (categroy) {
            case "peimission_category_bar_0":
                titleText.setText(R.string.some_one_setting_bar);
                break;
            case "peimission_category_topic_1":
                titleText.setText(R.string.some_one_setting_topic);
                break;
        }
        firstCheck = (ImageView) rootView
                .findViewById(R.id.first_privacy_auth_check_iv);
        secondCheck = (ImageView) rootView
                .findViewById(R.id.second_privacy_auth_check_iv);
        thirdCheck = (ImageView) rootView
                .findViewById(R.id.third_privacy_auth_check_iv);

        firstRow = (RelativeLayout) rootView
                .findViewById(R.id.first_privacy_auth_row_rl);
        // The three row listeners get the fragment itself and read the check views back through
        // getFirstCheck, getSecondCheck and getThirdCheck.
        firstRow.setOnClickListener(new PrivacyFirstOptionListener(this));
        secondRow = (RelativeLayout) rootView
                .findViewById(R.id.second_privacy_auth_row_rl);
        secondRow.setOnClickListener(new PrivacySecondOptionListener(this));
        thirdRow = (RelativeLayout) rootView
                .findViewById(R.id.third_privacy_auth_row_rl);
        thirdRow.setOnClickListener(new PrivacyThirdOptionListener(this));
        // Selects exactly one of the three checks for permission values 0, 1 and 2. For example,
        // getBarPermission() returning 1 selects only secondCheck. A value outside 0..2 leaves all
        // three in their layout state.
        switch (categroy) {
            case "peimission_category_bar_0":
                switch (privacySettings.getBarPermission()) {
                    case 0:
                        firstCheck.setSelected(true);
                        secondCheck.setSelected(false);
                        thirdCheck.setSelected(false);
                        break;
                    case 1:
                        firstCheck.setSelected(false);
                        secondCheck.setSelected(true);
                        thirdCheck.setSelected(false);
                        break;
                    case 2:
                        firstCheck.setSelected(false);
                        secondCheck.setSelected(false);
                        thirdCheck.setSelected(true);
                        break;
                }
                break;
            case "peimission_category_topic_1":
                switch (privacySettings.getTopicPermission()) {
                    case 0:
                        firstCheck.setSelected(true);
                        secondCheck.setSelected(false);
                        thirdCheck.setSelected(false);
                        break;
                    case 1:
                        firstCheck.setSelected(false);
                        secondCheck.setSelected(true);
                        thirdCheck.setSelected(false);
                        break;
                    case 2:
                        firstCheck.setSelected(false);
                        secondCheck.setSelected(false);
                        thirdCheck.setSelected(true);
                        break;
                }
                break;
            // Reached for an unknown or empty category; no check is touched.
            default:
                Logger2.log(PrivacyAccessAuthFragment.class.getSimpleName(), "未知的设置");
                break;
        }

    }


    /**
     * 加载隐私设置信息
     */
    private void loadSettings() {
        // Fetches UserManager from ServiceLocator2 and keeps both the service and its current
        // privacy settings in fields for setupViews and the accessors.
        settingsService = ServiceLocator2.getService(UserManager.class);
        privacySettings = settingsService.getPrivacySettings();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and passes the fragment itself to ServiceLocator2.release.
        ServiceLocator2.release(this);
    }

    // Accessors used by the listener and callback classes.

    public static ImageView getFirstCheck(PrivacyAccessAuthFragment fragment) {
        // The three check accessors return null until onCreateView has run setupViews.
        return fragment.firstCheck;
    }

    public static ImageView getSecondCheck(PrivacyAccessAuthFragment fragment) {
        return fragment.secondCheck;
    }

    public static ImageView getThirdCheck(PrivacyAccessAuthFragment fragment) {
        return fragment.thirdCheck;
    }

    public static String getCategory(PrivacyAccessAuthFragment fragment) {
        // Returns "" when the fragment was given arguments without a "from_where" key.
        return fragment.categroy;
    }

    public static AccountInfo getPrivacySettings(PrivacyAccessAuthFragment fragment) {
        // Returns the object loaded in onCreate, or null before onCreate.
        return fragment.privacySettings;
    }

    public static UserManager getSettingsService(PrivacyAccessAuthFragment fragment) {
        return fragment.settingsService;
    }

    public static ResultCallback3<Long> getUpdateListener(PrivacyAccessAuthFragment fragment) {
        // Returns the TopicPrivacyCallback created with the fragment.
        return fragment.updateListener;
    }
}
