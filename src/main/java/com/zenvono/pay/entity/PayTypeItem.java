package com.zenvono.pay.entity;

import android.graphics.drawable.Drawable;

/**
 * A pay channel in the pay type grid: its name ("支付宝", "银联"...) and icon.
 */
public class PayTypeItem {
	private String name;
	private final Drawable icon;

	public PayTypeItem(Drawable icon) {
		this.icon = icon;
	}

	public PayTypeItem(String name, Drawable icon) {
		this.name = name;
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public Drawable getIcon() {
		return icon;
	}
}
