/*
 * Builds the family popup menu from the current family's memStatus each time initMenu runs: a
 * settings entry for statuses 1, 2 and 3, an entry for browsing all families that always appears,
 * and a quit entry for any status above 1. It also stores the host activity so the item listeners
 * can reach it through getHostActivity.
 */
package com.valnetec.coco.family;

import android.support.v4.app.FragmentActivity;

import com.valnetec.coco.R;
import com.valnetec.common.ui.dialog.CustomPopupFragment;

import unnamed.FamilyInfo;
import unnamed.FamilyMenuMoreClickListener;
import unnamed.FamilyQuitConfirmListener;
import unnamed.ItemApi;
import unnamed.MenuItemClickListener;
import unnamed.ServiceLocator2;

/**
 * 家族设置弹窗
 */
public class FamilyMenuPop extends CustomPopupFragment {
	private FragmentActivity activity;

	/**
	 * 加载PopupWindow中的选择表项
	 */
	@Override
	public void initMenu() {
		FamilyInfo fInfo = ServiceLocator2.get(ItemApi.class).currentItem();
		// The host is captured before any item is added, so each listener created below can read
		// it.
		activity = this.getActivity();
		// 在家族内才能看到的选项
		if (fInfo.getMemStatus() == 1 ||
				fInfo.getMemStatus() == 2 ||
				fInfo.getMemStatus() == 3) {
			addMenuItem("家族设置与管理", R.drawable.iv_family_menu_settings,
					new MenuItemClickListener(this));
		}
		//在任何环境下都展示
		addMenuItem("查看全部家族", R.drawable.iv_menu_search_more_families,
				new FamilyMenuMoreClickListener(this));

		//非族长的菜单项 (members 99, deputies 3; 0 is no member, 1 the chief)
		if (fInfo.getMemStatus() > 1) {
			// Example: status 99 gets browse and quit but no settings, status 1 gets settings and
			// browse, and status 0 gets browse only.
			addMenuItem("退出家族", R.drawable.iv_family_menu_exit,
					new FamilyQuitConfirmListener(this, fInfo));
		}

	}


	/**
	 * Static accessor for the listeners; null until initMenu has run.
	 */
	public static FragmentActivity getHostActivity(FamilyMenuPop menu) {
		return menu.activity;
	}
}
