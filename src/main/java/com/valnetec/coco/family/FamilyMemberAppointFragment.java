/*
 * Deputy-appointment screen: it reads a family uid and a member status from its argument bundle,
 * lists members through MemberListAdapter, and wires the save button to
 * AppointSubLeaderClickListener. Members are requested on every onResume through
 * ItemApi.reorderItemPage with that uid and status, and appointments go through reorderItems with
 * an AppointResultCallback that also carries the type. Other classes reach the private fields and
 * methods only through the static pass-through methods at the end.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.valnetec.coco.R;
import com.valnetec.common.base.BaseFragment;

import unnamed.AppointResultCallback;
import unnamed.AppointSubLeaderClickListener;
import unnamed.FragmentLauncher;
import unnamed.GuildMember;
import unnamed.ItemApi;
import unnamed.MemberListAdapter;
import unnamed.MemberListCallback;
import unnamed.ServiceLocator2;
import unnamed.ToastDialogUtil;

public class FamilyMemberAppointFragment extends BaseFragment {
	// 字段定义
	private int familyUid = -1;
	private int memberStatus = 0;

	// 界面控件
	private ListView listView;
	private MemberListAdapter adapter;
	private View saveButton;

	/**
	 * 显示副族长列表
	 */
	public static void start(Context context, int userUid, int status) {
		// The keys written by buildArgs, "uid" and "status", must match those read in onCreate.
		FragmentLauncher launcher = new FragmentLauncher(context, FamilyMemberAppointFragment.class);
		launcher.withArgs(buildArgs(userUid, status));
		launcher.withExtendsFrom(2);
		launcher.start();
	}

	public static Bundle buildArgs(int familyUid, int memberStatus) {
		Bundle args = new Bundle();
		args.putInt("uid", familyUid);
		args.putInt("status", memberStatus);
		return args;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getArguments() must not be null, so the fragment has to be started with a bundle such as
		// the one from buildArgs; start always supplies one.
		familyUid = getArguments().getInt("uid", -1);
		memberStatus = getArguments().getInt("status", 0);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_masters_forsecond, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		enableBackButton(true);


		listView = (ListView) findViewById2(R.id.lv_master_list);
		saveButton = findViewById2(R.id.btn_save);
		saveButton.setOnClickListener(new AppointSubLeaderClickListener(this));

		adapter = new MemberListAdapter(this, getActivity());
		listView.setAdapter(adapter);
		int status = memberStatus;

		getTitleBar().setMiddleTitle("设置副族长");

	}

	@Override
	public void onResume() {
		super.onResume();
		// Members are requested on each resume, after onViewCreated has built the adapter that the
		// result fills.
		requestMembers();
	}

	/**
	 * 获取家族成员
	 */
	private void requestMembers() {
		// Example: a missing "uid" argument leaves -1, so the toast reads "家族UID错误：-1" and no
		// request is made.
		if (familyUid > 0) {
			ServiceLocator2.get(ItemApi.class).reorderItemPage(familyUid, memberStatus,
					new MemberListCallback(this, this));
		} else {
			ToastDialogUtil.showToast("家族UID错误：" + familyUid);
		}
	}

	/**
	 * 任命副族长接口
	 */
	private void appointMember(int familyUid, GuildMember gMember, int type) {
		// A loading dialog is shown before the call; gMember must not be null because its uid is
		// read, and type goes both to the request and to the callback.
		ToastDialogUtil.showLoading(getActivity());// 加载显示

		ServiceLocator2.get(ItemApi.class).reorderItems(familyUid,
				gMember.getMemberUid(), type, new AppointResultCallback(this, this, type));
	}


	public static MemberListAdapter getAdapter(FamilyMemberAppointFragment fragment) {
		return fragment.adapter;
	}

	public static int getMemberStatus(FamilyMemberAppointFragment fragment) {
		return fragment.memberStatus;
	}

	public static int getFamilyUid(FamilyMemberAppointFragment fragment) {
		return fragment.familyUid;
	}

	public static void requestMembers(FamilyMemberAppointFragment fragment) {
		fragment.requestMembers();
	}

	public static void appointMember(FamilyMemberAppointFragment fragment, int familyUid, GuildMember member, int type) {
		fragment.appointMember(familyUid, member, type);
	}
}
