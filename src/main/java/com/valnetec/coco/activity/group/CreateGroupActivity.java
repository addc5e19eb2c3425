/*
 * Runs a three-step group creation wizard in a CustomViewPager that cannot be swiped, so only
 * setCurrentItem calls change the step. The setters store name, intro, summary and logo as the
 * steps supply them. validateGroupName checks the name locally and then asks GroupApi to look it
 * up, with the result going to nameCheckCallback. createGroup builds the request from the stored
 * fields and sends it, with the result going to createCallback. The static accessors give the
 * separate adapter, listener and callback classes access to the private fields. Back on the first
 * step asks before abandoning; on a later step it moves back one page.
 */
package com.valnetec.coco.activity.group;

import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.valnetec.coco.R;
import com.valnetec.coco.app.CocoApplication;
import com.valnetec.coco.fragment.group.CreateGroupStep1Fragment;
import com.valnetec.coco.fragment.group.CreateGroupStep2Fragment;
import com.valnetec.coco.fragment.group.CreateGroupStep3Fragment;
import com.valnetec.common.base.BaseFinishActivity;
import com.valnetec.common.ui.widget.CustomViewPager;

import java.util.Map;

import unnamed.GroupApi;
import unnamed.FanGroupCallback;
import unnamed.CreateGroupCallback2;
import unnamed.GroupDetail;
import unnamed.GroupInfo;
import unnamed.GroupNameCheckCallback;
import unnamed.PreferenceStore;
import unnamed.CreateGroupCloseClickListener;
import unnamed.CreateGroupPageChangeListener;
import unnamed.CreateGroupPagerAdapter;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public class CreateGroupActivity extends BaseFinishActivity {

    private int bindType = -1;
    /**
     * Read from the "set_fans_group" extra, false by default; outside classes read it through
     * isSetFansGroup.
     */
    private boolean setFansGroup = false;

    private CustomViewPager viewPager;
    private CreateGroupStep1Fragment step1Fragment;
    private CreateGroupStep2Fragment step2Fragment;
    private CreateGroupStep3Fragment step3Fragment;
    private String groupName;
    private String intro;
    private String summary;
    private String logo;
    /**
     * Set and read only through the static setGroupDetail and getGroupDetail accessors.
     */
    private GroupDetail groupInfo;

    // Accessors used by the pager adapter, listener and callback classes.
    public static GroupDetail setGroupDetail(CreateGroupActivity activity, GroupDetail groupInfo) {
        // Returns the value it stored, so a caller can assign it and use it in one expression.
        activity.groupInfo = groupInfo;
        return groupInfo;
    }

    public static CreateGroupStep1Fragment getStep1Fragment(CreateGroupActivity activity) {
        return activity.step1Fragment;
    }

    /**
     * Gives outside classes a way to trigger the private loadGroupInfo.
     */
    public static void requestGroupInfo(CreateGroupActivity activity, int groupId) {
        activity.loadGroupInfo(groupId);
    }

    public static CreateGroupStep2Fragment getStep2Fragment(CreateGroupActivity activity) {
        return activity.step2Fragment;
    }

    public static CreateGroupStep3Fragment getStep3Fragment(CreateGroupActivity activity) {
        return activity.step3Fragment;
    }

    public static CustomViewPager getViewPager(CreateGroupActivity activity) {
        return activity.viewPager;
    }

    public static boolean isSetFansGroup(CreateGroupActivity activity) {
        return activity.setFansGroup;
    }

    public static GroupDetail getGroupDetail(CreateGroupActivity activity) {
        return activity.groupInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindType = getIntent().getIntExtra("bind_type", -1);
        setFansGroup = getIntent().getBooleanExtra("set_fans_group", false);
        setContentView(R.layout.activity_create_group);
        viewPager = (CustomViewPager) findViewById(R.id.pager);
        // With swiping off, pages change only through goToStep3 and the back handling.
        viewPager.setScrollEnabled(false);
        // A limit of 3 covers all three pages, so no step's fragment is torn down while the user
        // moves between steps.
        viewPager.setOffscreenPageLimit(3);

        step1Fragment = CreateGroupStep1Fragment.newInstance();
        step2Fragment = CreateGroupStep2Fragment.newInstance();
        step3Fragment = CreateGroupStep3Fragment.newInstance();

        CreateGroupPagerAdapter adapter = new CreateGroupPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.setOnPageChangeListener(new CreateGroupPageChangeListener(this));

        // Only a fresh start forces the first step; a recreated pager keeps the page it restores.
        if (savedInstanceState == null) {
            viewPager.setCurrentItem(0, false);
        }
    }

    @Override
    public void onBackPressed() {
        // The pager index is zero-based, so on step three (item 2) back animates to item 1; only
        // item 0 shows the abandon dialog.
        int currentItem = viewPager.getCurrentItem();
        if (currentItem == 0) {
            showExitConfirm();
        } else {
            viewPager.setCurrentItem(currentItem - 1, true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Uses the same step-back logic as onBackPressed. Returning true for the back key-down
        // means the superclass never starts tracking it, so the key-up does not also call
        // onBackPressed and one press moves one step.
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            int currentItem = viewPager.getCurrentItem();
            if (currentItem == 0) {
                showExitConfirm();
            } else {
                viewPager.setCurrentItem(currentItem - 1, true);
            }
        } else {
            consumed = super.onKeyDown(keyCode, event);
        }
        return consumed;
    }

    private void showExitConfirm() {
        ToastDialogUtil.showActionDialog(this, getString(R.string.alert),
                getString(R.string.abandon_create_group), new CreateGroupCloseClickListener(this));
    }

    /**
     * Passed to fetchGroupByTag in validateGroupName; it gets this activity twice.
     */
    ResultCallback3<Map> nameCheckCallback = new GroupNameCheckCallback(this, this);

    /**
     * Passed to fetchGroupByMap in createGroup.
     */
    ResultCallback3<GroupInfo> createCallback = new CreateGroupCallback2(this, this);

    @Override
    public void onDestroy() {
        ServiceLocator2.release(this);
        super.onDestroy();
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    /**
     * Stores the text sent as "summary" by createGroup.
     */
    public void setSummary(String toString) {
        summary = toString;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    /**
     * A null or empty name shows "please enter a group name", and a one-character name such as "A"
     * shows "group name cannot be shorter than two characters". A name such as "AB" shows a
     * loading dialog and goes to the remote lookup. length() counts UTF-16 units.
     */
    public void validateGroupName() {
        if (TextUtils.isEmpty(groupName)) {
            ToastDialogUtil.showToast("请输入群名称");
        } else if (groupName.length() < 2) {
            ToastDialogUtil.showToast("群名称不能少于两个字");
        } else {
            ToastDialogUtil.showLoadingWithText("正在校验群名称", CreateGroupActivity.this);
            ServiceLocator2.get(GroupApi.class).fetchGroupByTag(groupName, nameCheckCallback);
        }
    }

    public void goToStep3() {
        // Item 2 is the third step, because the index is zero-based.
        viewPager.setCurrentItem(2, true);
    }

    public void createGroup() {
        // owner comes from the stored "uid" preference (-1 if unset), and type is always "1". logo
        // is added only when it is non-empty, while summary is added even when it is null.
        Map params = new ArrayMap<>();
        params.put("owner", PreferenceStore.getInstance(CocoApplication.detectCurrentProcess()).getInt("uid", -1));
        params.put("g_name", groupName);
        params.put("type", "1");
        if (!TextUtils.isEmpty(logo)) {
            params.put("logo", logo);
        }
        params.put("summary", summary);
        ServiceLocator2.get(GroupApi.class).fetchGroupByMap(params, createCallback);
    }

    /**
     * Reached from outside through requestGroupInfo; the reply goes to a FanGroupCallback that
     * holds this activity.
     */
    private void loadGroupInfo(int groupId) {
        ServiceLocator2.get(GroupApi.class).fetchGroupCounts(groupId, new FanGroupCallback(this, this));
    }
}
