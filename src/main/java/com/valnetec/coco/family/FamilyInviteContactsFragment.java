/*
 * A contact picker for inviting people to the current family. bindViews fetches the family and the
 * contacts, fills a QuickLocationListViewLayout through a ContactAdapter3, and hands each item
 * click to a listener that holds the family. The adapter is exposed through readAdapter to code
 * outside the class.
 */
package com.valnetec.coco.family;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.valnetec.coco.R;
import com.valnetec.coco.ui.QuickLocationListViewLayout;
import com.valnetec.common.base.BaseFragment;
import com.valnetec.common.ui.widget.CommonTitleBar;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactAdapter3;
import unnamed.ContactInfo;
import unnamed.ContactService;
import unnamed.FamilyInfo;
import unnamed.FamilyInviteContactsBackListener;
import unnamed.FamilyInviteContactsItemClickListener;
import unnamed.FamilyInviteContactsSearchListener;
import unnamed.FragmentLauncher;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;

public class FamilyInviteContactsFragment extends BaseFragment {
	// Data
	private ArrayList<String> nameList;

	// UI
	private QuickLocationListViewLayout contactList;

	private ContactAdapter3 adapter;

	public static ContactAdapter3 readAdapter(FamilyInviteContactsFragment fragment) {
		return fragment.adapter;
	}

	/**
	 * 启动此页面
	 *
	 * @param context
	 *            上下文环境
	 */
	public static void launch(Context context) {
		FragmentLauncher launcher = new FragmentLauncher(context, FamilyInviteContactsFragment.class);
		// Starts the fragment with no arguments.
		launcher.withArgs(null).withExtendsFrom(2).start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.activity_coco_selected_contacts, container, false);
		bindViews(rootView);
		return rootView;
	}

	/**
	 * 控件绑定
	 *
	 * @param rootView
	 *            rootView
	 */
	private void bindViews(View rootView) {

		ItemApi itemApi = ServiceLocator2.get(ItemApi.class);
		// Read once here; the item click listener keeps the family object obtained at this moment.
		FamilyInfo familyInfo = itemApi.currentItem();

		// 标题栏
		CommonTitleBar titleBar = (CommonTitleBar) rootView.findViewById(R.id.title_bar);
		titleBar.setMiddleTitle("选择邀请对象");
		titleBar.setLeftImageClickListener(new FamilyInviteContactsBackListener(this));

		// 搜索
		rootView.findViewById(R.id.btn_coco_choice_contact_search).setOnClickListener(new FamilyInviteContactsSearchListener(this));

		// 联系人列表
		contactList = (QuickLocationListViewLayout) rootView.findViewById(R.id.list_coco_choice_contact);

		// 适配器
		adapter = new ContactAdapter3(getActivity(), true);
		contactList.setmCharColor(R.color.family_total_title);
		contactList.setmSepcialCharColor(R.color.family_total_title);
		contactList.setListViewAdapter(adapter);

		contactList.setOnItemClickListener(new FamilyInviteContactsItemClickListener(this, familyInfo));

		// 获取联系人
		ContactService cs = ServiceLocator2.get(ContactService.class);
		// The list is iterated directly, so getContacts must not return null.
		List<ContactInfo> contacts = cs.getContacts();
		nameList = new ArrayList<String>();
		// nameList gets one first-location character per contact, in the same order as the list
		// given to the adapter, so index i in both refers to the same contact.
		for (ContactInfo info : contacts) {
			nameList.add(info.getFirstLocationChar());
		}

		// Names and contacts are set last, after the list layout already has its adapter and click
		// listener.
		contactList.setNameList(nameList);
		adapter.setContacts(contacts);
	}
}
