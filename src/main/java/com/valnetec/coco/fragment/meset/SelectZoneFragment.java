/*
 * Lets the user pick a province and then a city on two linked wheels, for the location in their
 * profile. initData runs from onCreate and must come before initView, because initView reads the
 * first province to seed the city list and the starting selection. The province and city lists and
 * the current selection live in this fragment. Static accessors taking the fragment as an argument
 * expose this state to the adapters, wheel listeners and callbacks built with `this`, so those
 * objects can read and change it.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.wheelview.WheelView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactChangeListener;
import unnamed.CityAdapter;
import unnamed.CityChangeListener;
import unnamed.CityScrollListener;
import unnamed.ProvinceAdapter;
import unnamed.ProvinceChangeListener;
import unnamed.ProvinceScrollListener;
import unnamed.RefreshZonesClickListener;
import unnamed.ZoneSubmitClickListener;
import unnamed.UpdateLocationCallback;
import unnamed.WheelDataAdapter;
import unnamed.UserManager;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.AccountInfo;
import unnamed.Logger2;

/**
 * 功能：修改我的资料－选择地区
 */
public class SelectZoneFragment extends BaseFragment {
    public static String TAG = "SelectZoneFragment";

    /**
     * Holds a copy of the service's province names, made once in initData. It must be non-empty by
     * the time initView runs, because initView reads index 0.
     */
    private List<String> provinces;
    /**
     * The city list is refilled in place with clear and addAll, not replaced. Any holder of the
     * instance returned by getCityList therefore sees the new contents.
     */
    private List<String> cities;
    private String selectedProvince;
    private String selectedCity;

    public ContactChangeListener zoneCallback;
    /**
     * Touched only through setOldCity and getOldCity, and stays null until setOldCity is called.
     */
    private String selectedZone;
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private UserManager zoneService;
    private AccountInfo currentZone;
    private TextView confirmView;

    /**
     * Both adapters are built when the fragment is constructed, before any view exists, and are
     * attached to the wheels in initView.
     */
    private WheelDataAdapter provinceAdapter = new ProvinceAdapter(this);

    private WheelDataAdapter cityAdapter = new CityAdapter(this);
    /**
     * This result callback for the location update is built with the fragment passed twice, and is
     * handed out through getUpdateCallback.
     */
    private ResultCallback3<AccountInfo> zoneListener = new UpdateLocationCallback(this, this);

    /**
     * Takes no arguments, so the caller must supply the result listener separately through
     * setZoneCallback.
     */
    public static SelectZoneFragment newInstance() {
        SelectZoneFragment fragment = new SelectZoneFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loading data here keeps the lists filled before onCreateView calls initView, which
        // depends on them.
        initData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // rootView is the inherited field, and it must be assigned before initView because every
        // findViewById there goes through it.
        rootView = inflater.inflate(R.layout.layout_select_zone, container, false);
        initView();
        return rootView;
    }

    private void initData() {
        zoneService = ServiceLocator2.getService(UserManager.class);
        currentZone = zoneService.getCurrentUser();
        provinces = new ArrayList<>();
        // addAll copies the names into a list owned by this fragment, so later changes here leave
        // the service's collection alone.
        provinces.addAll(zoneService.getProvinceNames());
        Logger2.debug(TAG, "省列表:" + provinces);
        cities = new ArrayList<>();
    }

    private void initView() {
        //返回按钮
        rootView.findViewById(R.id.layout_select_zone_cancel).setOnClickListener(new RefreshZonesClickListener(this));

        //对省会的操作
        provinceWheel = (WheelView) rootView.findViewById(R.id.layout_select_zone_province);

        provinceWheel.setViewAdapter(provinceAdapter);
        // Index 0 matches the starting selectedProvince assigned at the end of this method.
        provinceWheel.setCurrentItem(0);

        //绑定改变监听事件
        provinceWheel.addItemSelectedListener(new ProvinceChangeListener(this));
        provinceWheel.addScrollListener(new ProvinceScrollListener(this));

        // The city list is seeded for the first province so that both wheels start in step. If the
        // first name is empty, cities stays empty.
        if (!TextUtils.isEmpty(provinces.get(0))) {
            cities.clear();
            cities.addAll(zoneService.getCityNames(provinces.get(0)));
        }
        cityWheel = (WheelView) rootView.findViewById(R.id.layout_select_zone_city);
        cityWheel.setViewAdapter(cityAdapter);
        cityWheel.addItemSelectedListener(new CityChangeListener(this));
        cityWheel.addScrollListener(new CityScrollListener(this));
        //保存地区信息
        confirmView = (TextView) rootView.findViewById(R.id.layout_select_zone_confirm);
        confirmView.setOnClickListener(new ZoneSubmitClickListener(this));
        // The starting selection is the first entry of each list, which mirrors the wheels' first
        // positions. Both lists need at least one element here.
        selectedProvince = provinces.get(0);
        selectedCity = cities.get(0);
    }

    public void setZoneCallback(ContactChangeListener contactCallback) {
        this.zoneCallback = contactCallback;
    }

    @Override
    public void onDestroyView() {
        ServiceLocator2.release(this);
        super.onDestroyView();
    }

    /**
     * The lists returned by the accessors below are the live field instances, not copies.
     */
    public static List<String> getProvinceList(SelectZoneFragment selectZoneFragment) {
        return selectZoneFragment.provinces;
    }

    public static AccountInfo getAccountInfo(SelectZoneFragment selectZoneFragment) {
        return selectZoneFragment.currentZone;
    }

    public static ResultCallback3 getUpdateCallback(SelectZoneFragment selectZoneFragment) {
        return selectZoneFragment.zoneListener;
    }

    public static String getProvince(SelectZoneFragment selectZoneFragment) {
        return selectZoneFragment.selectedProvince;
    }

    public static UserManager getProfileService(SelectZoneFragment selectZoneFragment) {
        return selectZoneFragment.zoneService;
    }

    public static WheelView getProvinceWheel(SelectZoneFragment selectZoneFragment) {
        return selectZoneFragment.provinceWheel;
    }

    public static WheelDataAdapter getProvinceAdapter(SelectZoneFragment selectZoneFragment) {
        return selectZoneFragment.provinceAdapter;
    }

    public static List<String> getCityList(SelectZoneFragment selectZoneFragment) {
        return selectZoneFragment.cities;
    }

    public static WheelView getCityWheel(SelectZoneFragment selectZoneFragment) {
        return selectZoneFragment.cityWheel;
    }

    public static WheelDataAdapter getCityAdapter(SelectZoneFragment selectZoneFragment) {
        return selectZoneFragment.cityAdapter;
    }

    public static String getCity(SelectZoneFragment selectZoneFragment) {
        return selectZoneFragment.selectedCity;
    }

    /**
     * Returns the value just assigned, because Java's assignment expression yields it. The setters
     * below behave the same way.
     */
    public static String setOldCity(SelectZoneFragment fragment, String selectedZone) {
        return fragment.selectedZone = selectedZone;
    }

    /**
     * Only leaves the screen through popBackOrFinish, and nothing is reloaded.
     */
    public static void refreshZones(SelectZoneFragment selectZoneFragment) {
        selectZoneFragment.popBackOrFinish();
    }

    public static String getOldCity(SelectZoneFragment selectZoneFragment) {
        return selectZoneFragment.selectedZone;
    }

    public static String setCity(SelectZoneFragment fragment, String selectedCity) {
        return fragment.selectedCity = selectedCity;
    }

    public static String setProvince(SelectZoneFragment fragment, String selectedProvince) {
        return fragment.selectedProvince = selectedProvince;
    }
}
