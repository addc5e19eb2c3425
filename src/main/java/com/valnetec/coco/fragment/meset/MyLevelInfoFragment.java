/*
 * Shows one of two info sections, picked by the "where_from" string passed to newInstance.
 * onCreate reads the string back from the arguments, and initViews sets the title and reveals the
 * section that matches it.
 */
package com.valnetec.coco.fragment.meset;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.LevelInfoBackListener;

public class MyLevelInfoFragment extends BaseFragment {

    /**用来识别是从获取经验还是从所有等级信息进入的**/
    private String whereFrom;
    
    /**
     * Stores the choice in the fragment arguments rather than a field, so it is still there when
     * the system recreates the fragment.
     */
    public static MyLevelInfoFragment newInstance(String whereFrom){
        MyLevelInfoFragment fragment = new MyLevelInfoFragment();
        Bundle args = new Bundle();
        args.putString("where_from", whereFrom);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Reads "where_from" with "" as the default; an empty value matches neither branch in
        // initViews.
        super.onCreate(savedInstanceState);
        // 获取传递过来的参数
        whereFrom = getArguments().getString("where_from", "");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_mylevel_info, container,
                false);
        initViews(); // 初始化界面
        return rootView;
    }

    
    private void initViews() {
        /* 初始化标题和两个不同介绍界面 */
        CommonTitleBar titleBar = (CommonTitleBar) rootView
                .findViewById(R.id.top_title_bar);
        // Any value other than the two known strings leaves the title unset and both sections
        // hidden; only the back listener is attached.
        if (whereFrom.equals("get_experience_value")){
            titleBar.setMiddleTitle(R.string.how_to_get_exp_value);
            // 获取经验方式的提示说明
            rootView.findViewById(R.id.where_get_exp).setVisibility(View.VISIBLE);
        } else if (whereFrom.equals("all_level_info")) {
            titleBar.setMiddleTitle(R.string.level_info);
            // 介绍所有等级情况
            rootView.findViewById(R.id.level_detail).setVisibility(View.VISIBLE);
        }
        
        // 点击退出
        titleBar.setLeftImageClickListener(new LevelInfoBackListener(this));
    }
    
}
