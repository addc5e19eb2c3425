package com.zenvono.pay.entity;

/**
 * A notice shown at start; closeApp 1 makes it modal and ends the app when confirmed.
 */
public class Announcement {
	public int id;
	/** HTML text of the notice. */
	public String content;
	public int alwaysShow;
	public int closeApp;
}
