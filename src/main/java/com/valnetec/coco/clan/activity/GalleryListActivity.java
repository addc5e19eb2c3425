/*
 * Shows one clan's photo albums in a grid. The clan uid comes from the "clan_uid" extra. The album
 * list is requested from ClanService in every onResume, and also through the refreshGallery
 * accessor, which GalleryEventListener can reach while the gallery-update event is registered
 * between onCreate and onDestroy. GalleryCallback and the listener classes reach the adapter,
 * empty view and show animation through the static accessors.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;

import com.valnetec.coco.R;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.ClanService;
import unnamed.EventListener;
import unnamed.EventManager;
import unnamed.GalleryAdapter;
import unnamed.BackClickListener;
import unnamed.GalleryCallback;
import unnamed.GalleryEventListener;
import unnamed.GalleryItemClickListener;
import unnamed.ServiceLocator;

public class GalleryListActivity extends ClanBaseActivity {

	public static void start(Context context, int clanUid) {
		Intent intent = new Intent(context, GalleryListActivity.class);
		intent.putExtra("clan_uid", clanUid);
		context.startActivity(intent);
	}

	/**
	 * Stays -1 without the extra, and loadGallery sends nothing unless the value is above 0.
	 */
	private int clanUid = -1;
	private GridView gridView;
	private GalleryAdapter adapter;
	private Animation showAnimation;
	private View emptyView;
	/**
	 * The same instance must be passed to addListener and removeListener for the unregister to
	 * match.
	 */
	private EventListener galleryEventListener = new GalleryEventListener(this);

	// accessors used by the listener classes
	public static void refreshGallery(GalleryListActivity activity) {
		activity.loadGallery();
	}

	public static GalleryAdapter getAdapter(GalleryListActivity activity) {
		return activity.adapter;
	}

	public static View getEmptyView(GalleryListActivity activity) {
		return activity.emptyView;
	}

	public static Animation getShowAnimation(GalleryListActivity activity) {
		return activity.showAnimation;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_list);
		this.clanUid = getIntent().getIntExtra("clan_uid", -1);
		initViews();
		registerEvents();
	}

	private void registerEvents() {
		EventManager.getInstance().addListener(
				"com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_GALLERY_UPDATE",
				this.galleryEventListener);
	}

	private void unregisterEvents() {
		EventManager.getInstance().removeListener(
				"com.valnetec.core.manager.event.ClanEvent.TYPE_ON_CLAN_GALLERY_UPDATE",
				this.galleryEventListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		// The list is reloaded on every resume, including the first one right after onCreate, so
		// the first load happens here rather than in initViews.
		loadGallery();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Unregistering after super.onDestroy still uses the same event type string as
		// registerEvents.
		unregisterEvents();
	}

	protected void initViews() {
		CommonTitleBar commonTitleBar = (CommonTitleBar) findViewById(R.id.common_titlebar_layout);
		commonTitleBar.setMiddleTitle("战队相册");
		commonTitleBar
				.setLeftImageClickListener(new BackClickListener(this));
		this.gridView = ((GridView) findViewById(R.id.gallery_gridview));
		// The adapter also gets the clan uid.
		this.adapter = new GalleryAdapter(this, this.clanUid);
		this.gridView.setAdapter(this.adapter);
		this.showAnimation = AnimationUtils.loadAnimation(this,
				R.anim.common_view_show_wrap_content);
		this.emptyView = findViewById(R.id.gallery_no_data);
		this.gridView.setOnItemClickListener(new GalleryItemClickListener(this));
	}

	private void loadGallery() {
		if (this.clanUid > 0) {
			// The callback gets this activity and the GalleryListActivity class object, not the
			// activity a second time.
			ServiceLocator.get(ClanService.class).loadGalleryList(this.clanUid,
					new GalleryCallback(this, GalleryListActivity.class));
		}
	}

}
