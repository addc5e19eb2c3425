/*
 * Lists the options for exchanging gold beans for diamonds. newInstance stores the balance in the
 * arguments, onCreate reads it back, and onCreateView fills the header and hands the rates from
 * CashService to DiamondExchangeAdapter. The adapter receives this fragment and can read the
 * balance through getBeanNum.
 */
package com.valnetec.common.cash;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.BackPressClickListener;
import unnamed.CashService;
import unnamed.DiamondExchangeAdapter;
import unnamed.ServiceLocator2;

/**
 * 金豆兑换钻石：列出兑换档位（{金豆, 钻石}，来自提现页加载的汇率），金豆不足的档位不可点。
 */
public class BeanDiamondExchangeFragment extends BaseFragment {
    /**
     * Stays 0 when the fragment is created without arguments, so every option then counts as
     * unaffordable.
     */
    private int beanNum;

    public static BeanDiamondExchangeFragment newInstance(int beanNum) {
        BeanDiamondExchangeFragment fragment = new BeanDiamondExchangeFragment();
        Bundle args = new Bundle();
        // The balance goes into the arguments, not a field, so it survives when the system
        // re-creates the fragment.
        args.putInt("bean_num", beanNum);
        fragment.setArguments(args);
        return fragment;
    }

    /** The user's gold beans, against which each option is checked. */
    public static int getBeanNum(BeanDiamondExchangeFragment fragment) {
        return fragment.beanNum;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            beanNum = getArguments().getInt("bean_num");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bean_diamond_exchange, container, false);
        CommonTitleBar titleBar = (CommonTitleBar) view.findViewById(R.id.common_title_bar);
        titleBar.setMiddleTitle("兑换钻石");
        titleBar.setLeftImageClickListener(new BackPressClickListener(this));
        ((TextView) view.findViewById(R.id.bean_diamond_bean_num)).setText(String.format("我的金豆：%d", beanNum));
        ListView listView = (ListView) view.findViewById(R.id.bean_diamond_list);
        // The rates come from CashService at the moment the view is created; the list is not
        // refreshed afterwards.
        listView.setAdapter(new DiamondExchangeAdapter(this, getActivity(), ServiceLocator2.get(CashService.class).getDiamondRates()));
        return view;
    }
}
