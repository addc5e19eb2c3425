/*
 * Fills a RecyclerView with a ShopAdapter under a title and loads the current family contribution
 * once the view exists. onViewCreated calls initViews, which binds the title and list, attaches an
 * adapter whose click listener wraps this fragment, registers contributionListener for the
 * contribution event, then calls loadContribution. loadContribution looks up the current
 * FamilyInfo through ItemApi and, when there is one, fetches by its family uid with a callback
 * holding this fragment and its activity. The static accessors let those listener and callback
 * objects reach titleView, adapter and loadContribution, and onDestroyView unregisters the same
 * listener instance.
 */
package com.valnetec.coco.family.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;

import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.FamilyContributionCallback;
import unnamed.FamilyContributionListener;
import unnamed.FamilyInfo;
import unnamed.FamilyShopItemClickListener;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;
import unnamed.ShopAdapter;

public class FamilyShopFragment extends BaseFragment {
    private TextView titleView;
    private RecyclerView recyclerView;
    private ShopAdapter adapter;
    /**
     * Created once per fragment, so the instance registered in initViews is the same one removed
     * in unregisterEvent.
     */
    private EventListener contributionListener = new FamilyContributionListener(this);

    // Accessors for the listener and callback classes
    public static TextView getTitleView(FamilyShopFragment fragment) {
        return fragment.titleView;
    }

    /**
     * Lets the outside listener objects re-run the fetch; when there is no current item it does
     * nothing.
     */
    public static void reloadContribution(FamilyShopFragment fragment) {
        fragment.loadContribution();
    }

    public static ShopAdapter getAdapter(FamilyShopFragment fragment) {
        return fragment.adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(2130903403, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    @Override
    public void onDestroyView() {
        // Pairs with registerEvent in initViews, so each view lifetime registers the listener once
        // and removes it once.
        unregisterEvent();
        super.onDestroyView();
    }

    private void unregisterEvent() {
        // The event key must match the one in registerEvent exactly, or this call leaves the
        // listener registered.
        EventManager.getInstance().unregister("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_GET_CURRENT_CONTRIBUTION", contributionListener);
    }

    private void registerEvent() {
        EventManager.getInstance().register("com.valnetec.core.manager.event.FamilyEvent.TYPE_ON_GET_CURRENT_CONTRIBUTION", contributionListener);
    }

    private void initViews() {
        this.titleView = (TextView) findViewById(R.id.shop_title);
        this.recyclerView = (RecyclerView) findViewById(R.id.shop_list);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        this.adapter = new ShopAdapter(getActivity(), new FamilyShopItemClickListener(this));
        this.recyclerView.setAdapter(adapter);
        // Registers and then loads, so the contribution that the answer posts is not missed.
        this.registerEvent();
        this.loadContribution();
    }

    private void loadContribution() {
        // When currentItem returns null, no request is made and the title and list are left as
        // they are.
        FamilyInfo currentItem = ServiceLocator2.get(ItemApi.class).currentItem();
        if (currentItem != null) {
            ServiceLocator2.get(ItemApi.class).fetchItemMedia(currentItem.getFamilyUid(), new FamilyContributionCallback(this, getActivity()));
        }
    }
}
