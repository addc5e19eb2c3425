/*
 * Shows a clan's medals in a list whose item clicks go to MedalSetupItemClickListener. launch
 * opens the screen only with a non-empty medal list, and onCreate copies that list and the clan
 * uid from the intent before building the adapter over medalList. The static getters give code
 * outside the class the adapter and the clan uid.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFinishActivity;

import java.util.ArrayList;

import com.valnetec.core.manager.model.ClanMedalInfo;
import unnamed.MedalSetupAdapter;
import unnamed.BackClickListener;
import unnamed.MedalSetupItemClickListener;

/**
 * 战队勋章设置见面
 * 
 */
public class ClanMedalSetupActivity extends BaseFinishActivity{
	/**
	 * Holds a copy of the intent's medals; it starts empty, so the adapter gets a list even when
	 * the extra is missing.
	 */
	private ArrayList<ClanMedalInfo> medalList = new ArrayList<ClanMedalInfo>();
	private ListView medalListView;
	private MedalSetupAdapter medalSetupAdapter;
	/**
	 * Both listener objects are built with this activity during construction, before onCreate
	 * runs.
	 */
	private View.OnClickListener backClickListener = new BackClickListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new MedalSetupItemClickListener(this);

	@SuppressWarnings("unchecked")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ArrayList<ClanMedalInfo> infos = getIntent().getParcelableArrayListExtra("medal_infos");
		if(infos!=null && !infos.isEmpty()){
			medalList.addAll(infos);
		}
		// Defaults to 0 when the extra is missing.
		clanUid = getIntent().getIntExtra("clan_uid", 0);
		setContentView(R.layout.clan_medal_setup_activity);
		initViews();
	}
	
	// 初始化界面表现
	protected void initViews(){
		getTitleBar().setLeftImageClickListener(backClickListener);
		medalListView = (ListView)findViewById(R.id.medal_listview);
		medalSetupAdapter = new MedalSetupAdapter(this, this, medalList);
		medalListView.setAdapter(medalSetupAdapter);
		medalListView.setOnItemClickListener(itemClickListener);
	}

	/**
	 * 启动战队勋章设置界面
	 * 
	 * @param context
	 * @param infos
	 */
	public static void launch(Context context,int clanUid, ArrayList<ClanMedalInfo> infos) {
		// A null or empty list starts nothing, so this entry point never opens the screen without
		// medals.
		if(infos!=null && !infos.isEmpty()){
			Intent i = new Intent(context, ClanMedalSetupActivity.class);
			i.putExtra("clan_uid", clanUid);
			i.putParcelableArrayListExtra("medal_infos", infos);
			context.startActivity(i);
		}
	}
	
	private int clanUid;
	public static MedalSetupAdapter getAdapter(ClanMedalSetupActivity activity){
		return activity.medalSetupAdapter;
	}
	
	public static int getClanUid(ClanMedalSetupActivity activity){
		return activity.clanUid;
	}
}
