/*
 * Shows one family's level: a progress ring, level labels and icon, experience, member and family
 * counts, bonus and rank. The uid arrives in the arguments bundle and is read in onCreate.
 * onViewCreated binds the views and then requests the data through ItemApi.rateItemDetail with
 * FamilyLevelCallback. The static setLevelInfo must run before showLevel, because updateViews
 * reads levelInfo without a null check.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.FamilyLevelCallback;
import unnamed.FamilyLevelInfo;
import unnamed.FragmentLauncher;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;

public class FamilyLevelFragment extends BaseFragment {

    /**
     * Stores the level data and returns it, as an assignment expression would.
     */
    public static FamilyLevelInfo setLevelInfo(FamilyLevelFragment self, FamilyLevelInfo levelInfo) {
        self.levelInfo = levelInfo;
        return levelInfo;
    }

    public static void showLevel(FamilyLevelFragment self) {
        self.updateViews();
    }
    
    /**
     * Puts the uid under "key_family_uid", the same key onCreate reads, and opens the fragment
     * through FragmentLauncher.
     */
    public static void start(Context context, int familyUid) {
        Bundle args = new Bundle();
        args.putInt("key_family_uid", familyUid);
        new FragmentLauncher(context, FamilyLevelFragment.class)
        .withArgs(args).withExtendsFrom(2)
        .start();
    }

    private int familyUid;
    private FamilyLevelInfo levelInfo;

    private RoundProgressBar progressBar;
    private ImageView levelIcon;
    private TextView prevLevelText;
    private TextView currentLevelText;
    private TextView nextLevelText;
    private TextView expValueText;
    private TextView familyCountText;
    private TextView memberCountText;
    private TextView bonusText;
    private TextView rankText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Works only when launched through start; without arguments getArguments() is null.
        familyUid = getArguments().getInt("key_family_uid");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_familylevel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
        // Views are bound before the request so they are ready for whatever draws the level data.
        loadLevel();
    }

    /**
     * 加载  家族数据
     */
    private void loadLevel() {
        ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
        itemApi.rateItemDetail(familyUid, new FamilyLevelCallback(this, this));
    }

    private void initViews() {
        CommonTitleBar titleBar = (CommonTitleBar) findViewById2(R.id.common_title_bar);
        titleBar.setMiddleTitle("家族等级");
        // The title text starts fully transparent and is colored white over a blue back icon.
        titleBar.setTitleAlpha(0);
        titleBar.setMiddleTitleColor(getResources().getColor(R.color.white));
        titleBar.setLeftImageResource(R.drawable.pic_back_blue);
        titleBar.setLeftDividerImageAlpha(255);
        enableBackButton(true);

        progressBar = (RoundProgressBar) findViewById2(R.id.family_progressbar);
        levelIcon = (ImageView) findViewById2(R.id.family_level_icon);

        prevLevelText = (TextView) findViewById2(R.id.prev_level);
        currentLevelText = (TextView) findViewById2(R.id.current_level);
        nextLevelText = (TextView) findViewById2(R.id.next_level);
        expValueText = (TextView) findViewById2(R.id.exp_value);
        familyCountText = (TextView) findViewById2(R.id.family_count);
        memberCountText = (TextView) findViewById2(R.id.member_count);
        bonusText = (TextView) findViewById2(R.id.family_bonus);
        rankText = (TextView) findViewById2(R.id.family_rank);
    }


    /**
     * Requires levelInfo to be set, since every line below dereferences it.
     */
    private void updateViews() {
        // At level 5, max and progress are both 1, so the ring draws full whatever the experience
        // is. Otherwise it shows exp over maxExp; for example, exp 30 with maxExp 100 fills 30%.
        if (levelInfo.getLevel() == 5) {
            progressBar.setMax(1);
            progressBar.setProgress(1);
        } else {
            progressBar.setMax(levelInfo.getMaxExp());
            progressBar.setProgress(levelInfo.getExp());
        }

        bonusText.setText(String.valueOf(levelInfo.getBonus()));
        rankText.setText(String.valueOf(levelInfo.getRank()));
        expValueText.setText(String.valueOf(levelInfo.getExp()));
        memberCountText.setText(String.valueOf(levelInfo.getMemberCount()));
        familyCountText.setText(String.valueOf(levelInfo.getFamilyCount()));
        // The labels sit one level apart: level 3 gives LV.2, LV.3 and LV.4.
        currentLevelText.setText(String.format("LV.%d",
                levelInfo.getLevel()));
        prevLevelText.setText(String.format("LV.%d",
                levelInfo.getLevel() - 1));
        nextLevelText.setText(String.format("LV.%d",
                levelInfo.getLevel() + 1));

        // Only level 1 hides the previous label and only level 5 hides the next one. Nothing here
        // makes a label visible again, so a label hidden by an earlier call stays hidden. A level
        // outside 1 to 5 leaves the icon unchanged.
        switch (levelInfo.getLevel()) {
        case 1:
            prevLevelText.setVisibility(View.GONE);
            levelIcon.setImageResource(R.drawable.pic_family_level_1);
            break;

        case 2:
            levelIcon.setImageResource(R.drawable.pic_family_level_2);
            break;

        case 3:
            levelIcon.setImageResource(R.drawable.pic_family_level_3);
            break;

        case 4:
            levelIcon.setImageResource(R.drawable.pic_family_level_4);
            break;

        case 5:
            levelIcon.setImageResource(R.drawable.pic_family_level_5);
            nextLevelText.setVisibility(View.GONE);
            break;
        }
    }

}
