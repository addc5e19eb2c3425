/*
 * Shows the user's bag as four tabs (all, stock, skill, shard) in a view pager kept in step with a
 * RankIndicator. Each tab pair holds an index and a label, and the index serves as both the
 * indicator item and the type passed to loadItemsForType. The tab click and page change listeners
 * reach the pager, the indicator and the loader through the static accessors. A page loads only
 * when forced or when it has no adapter yet, and each load shows a loading dialog before a
 * ConfigApi request whose callback receives the page and its type.
 */
package com.valnetec.common.me;

import android.content.Context;
import android.os.Bundle;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;
import com.valnetec.common.ui.widget.CustomViewPager;
import com.valnetec.common.ui.widget.RankIndicator;

import java.util.Arrays;

import unnamed.BagBackClickListener;
import unnamed.BagTabClickListener;
import unnamed.BagPageChangeListener;
import unnamed.BagItemsCallback;
import unnamed.BagItemsCallback2;
import unnamed.BagPagerAdapter;
import unnamed.BagPageView;
import unnamed.ToastDialogUtil;
import unnamed.ConfigApi;
import unnamed.ServiceLocator2;
import unnamed.Logger2;

/**
 * 我的背包界面
 */
public class MyBagFragment extends BaseFragment {

    /**
     * Index 0 is the tab selected at start.
     */
    private static final Pair<Integer, String> allTab = Pair.create(0, "全部");
    private static final Pair<Integer, String> stockTab = Pair.create(1, "库存");
    private static final Pair<Integer, String> skillTab = Pair.create(2, "技能");
    private static final Pair<Integer, String> shardTab = Pair.create(3, "碎片");

    private RankIndicator typeIndicator;
    private CustomViewPager viewPager;

     @Override
     public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
         return inflater.inflate(R.layout.fragment_my_bag, container, false);
     }

     @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
         super.onViewCreated(view, savedInstanceState);

         CommonTitleBar commonTitleBar = (CommonTitleBar) findViewById2(R.id.common_title_bar);
         commonTitleBar.setLeftImageClickListener(new BagBackClickListener(this));

         typeIndicator = (RankIndicator) findViewById2(R.id.my_bag_type_indicator);
         viewPager = (CustomViewPager) findViewById2(R.id.my_bag_view_pager);

        // Label order must match the tab indices 0 to 3.
        typeIndicator.setData(Arrays.asList(allTab.second, stockTab.second, skillTab.second, shardTab.second));
        typeIndicator.setSelectedItem(allTab.first);
        typeIndicator.setOnItemClickListener(new BagTabClickListener(this));
        viewPager.setAdapter(new BagPagerAdapter(this, null));
        // A limit of 4 keeps all four pages alive, so swiping does not rebuild them.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new BagPageChangeListener(this));
     }

    private void loadItemsForType(final int type, final BagPageView pageView, boolean force) {
        // Skips pages that are already filled unless force is set, so moving between tabs does not
        // refetch.
        if (force || pageView.hasNoAdapter()) {
            String itemType = "";
            // The shard tab uses the group-list request; the other tabs share fetchConfigGroup
            // with a type string.
            if (type == shardTab.first) {
                 ToastDialogUtil.showLoading((Context) getActivity());
                ServiceLocator2.get(ConfigApi.class).fetchConfigGroups(new BagItemsCallback(this, this, pageView, type));
            } else {
                // All maps to "", stock to "gift" and skill to "skill"; any other type keeps the
                // "" default, the same as all.
                if (type == allTab.first) {
                    itemType = "";
                } else if (type == stockTab.first) {
                    itemType = "gift";
                } else if (type == skillTab.first) {
                    itemType = "skill";
                }
                Logger2.log("MyBagFragment", "loadAndSetData,itemType = " + itemType);
                ToastDialogUtil.showLoading((Context) getActivity());
                ServiceLocator2.get(ConfigApi.class).fetchConfigGroup(itemType, new BagItemsCallback2(this, this, pageView, type));
            }
        }
    }

    public static Pair getAllTab(){

        return allTab;
    }

    public static CustomViewPager getViewPager(MyBagFragment fragment){

        return fragment.viewPager;
    }

    /**
     * Static accessors like this one let the listener and callback classes reach private members.
     */
    public static void loadItemsFor(MyBagFragment fragment,int type,final BagPageView pageView, boolean force){
        fragment.loadItemsForType(type,pageView,force);
    }

    public static RankIndicator getTypeIndicator(MyBagFragment fragment){

        return fragment.typeIndicator;
    }

    public static Pair getStockTab(){

        return stockTab;
    }

    public static Pair getSkillTab(){

        return skillTab;
    }

    public static Pair getShardTab(){
        return shardTab;
    }

 }
