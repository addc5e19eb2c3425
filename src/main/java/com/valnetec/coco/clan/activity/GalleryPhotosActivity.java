/*
 * Shows the photos of one album in a pull-to-refresh list, paged from ClanService. The Gallery
 * parcelable and a delete flag come from the intent set by start. initViews sets the title bar's
 * right text from the delete flag or from whether the album belongs to the user's own clan, then
 * wires the refresh, load-more, action and add listeners. Those listener and callback classes
 * share the page counter, adapter and views through the static accessors. Every onResume starts a
 * refresh, and loadPhotos requests whatever page is stored when it is called.
 */
package com.valnetec.coco.clan.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.valnetec.coco.R;
import com.valnetec.common.ui.pull.PullToRefreshListView;
import com.valnetec.common.ui.widget.CommonTitleBar;

import unnamed.ClanService;
import com.valnetec.core.manager.model.ClanInfo;
import com.valnetec.core.manager.model.Gallery;
import unnamed.PhotoActionListener;
import unnamed.GalleryPhotoAdapter;
import unnamed.BackClickListener;
import unnamed.PhotosCallback;
import unnamed.PhotosDeleteListener;
import unnamed.PhotosManageListener;
import unnamed.PhotosRefreshListener;
import unnamed.PhotosLoadMoreListener;
import unnamed.PhotosAddListener;
import unnamed.ServiceLocator;

public class GalleryPhotosActivity extends ClanBaseActivity {

	public static void start(Context context, Gallery gallery,
			boolean isDelete) {
		Intent intent = new Intent(context,
				GalleryPhotosActivity.class);
		intent.putExtra("gallery", gallery);
		intent.putExtra("is_delete", isDelete);
		context.startActivity(intent);
	}

	private Gallery gallery;
	/**
	 * Pages start at 1; setPage and incrementPage let the listener classes reset or advance it
	 * before asking for photos.
	 */
	private int page = 1;
	private PullToRefreshListView listView;
	private GalleryPhotoAdapter adapter;
	private View emptyView;
	private View takePhotoView;
	/**
	 * True only when the user's own clan uid equals the album's clan uid.
	 */
	private boolean ownClan = false;

	/**
	 * Read once from the "is_delete" extra and also passed to the adapter, so it cannot change
	 * while the screen is open.
	 */
	private boolean deleteMode = false;

	// accessors used by the listener classes
	public static int setPage(GalleryPhotosActivity activity, int page) {
		activity.page = page;
		return page;
	}

	public static GalleryPhotoAdapter getAdapter(GalleryPhotosActivity activity) {
		return activity.adapter;
	}

	public static Gallery getGallery(GalleryPhotosActivity activity) {
		return activity.gallery;
	}

	public static void requestPhotos(GalleryPhotosActivity activity) {
		activity.loadPhotos();
	}

	public static int getPage(GalleryPhotosActivity activity) {
		return activity.page;
	}

	public static boolean isOwnClan(GalleryPhotosActivity activity) {
		return activity.ownClan;
	}

	public static View getEmptyView(GalleryPhotosActivity activity) {
		return activity.emptyView;
	}

	public static View getTakePhotoView(GalleryPhotosActivity activity) {
		return activity.takePhotoView;
	}

	public static PullToRefreshListView getListView(GalleryPhotosActivity activity) {
		return activity.listView;
	}

	// returns the page before incrementing it
	public static int incrementPage(GalleryPhotosActivity activity) {
		// With page at 3 this returns 3 and leaves page at 4.
		return activity.page++;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery_photos);
		// gallery must be non-null: initViews and loadPhotos call its methods without a check.
		this.gallery = ((Gallery) getIntent().getParcelableExtra("gallery"));
		this.deleteMode = getIntent().getBooleanExtra("is_delete", false);
		initViews();
	}

	protected void initViews() {
		CommonTitleBar commonTitleBar = (CommonTitleBar) findViewById(R.id.common_titlebar_layout);
		commonTitleBar.setMiddleTitle(this.gallery.getTitle());
		commonTitleBar
				.setLeftImageClickListener(new BackClickListener(this));
		ClanInfo clanInfo = ServiceLocator.get(ClanService.class).getMyClanInfo();
		// With no own clan, ownClan stays false, so neither owners' 管理 button nor its listener is
		// set up.
		if ((clanInfo != null)
				&& (clanInfo.getClanUid() == this.gallery.getClanUid())) {
			this.ownClan = true;
		}
		// Delete mode takes priority: it shows the delete text and never 管理, even for
		// the clan's own members.
		if (this.deleteMode) {
			commonTitleBar.setRightTvText("删除");
			commonTitleBar.setRightTvVisible(View.VISIBLE);
			commonTitleBar
					.setRightTvClickListener(new PhotosDeleteListener(this));
		} else if (this.ownClan) {
			commonTitleBar.setRightTvText("管理");
			commonTitleBar.setRightTvVisible(View.VISIBLE);
			commonTitleBar
					.setRightTvClickListener(new PhotosManageListener(this,
							commonTitleBar));
		}
		this.listView = ((PullToRefreshListView) findViewById(R.id.photos_listview));
		// Refresh and load-more are both turned on, and the listeners below decide which page each
		// one loads.
		this.listView.setCanRefresh(true);
		this.listView.setCanLoadMore(true);
		// The adapter gets the delete flag, and its action listener also gets the title bar, so
		// actions on items can change the right-hand text.
		this.adapter = new GalleryPhotoAdapter(this, this.deleteMode);
		this.adapter.setOnActionListener(new PhotoActionListener(this, commonTitleBar));
		this.listView.setOnRefreshListener(new PhotosRefreshListener(this));
		this.listView.setOnLoadMoreListener(new PhotosLoadMoreListener(this));
		this.listView.setAdapter(this.adapter);
		this.emptyView = findViewById(R.id.photo_no_data);
		this.takePhotoView = findViewById(R.id.photo_take_photo);
		findViewById(R.id.photo_take_photo_tv).setOnClickListener(
				new PhotosAddListener(this));
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each resume starts a pull-to-refresh, which goes through PhotosRefreshListener instead
		// of calling loadPhotos directly.
		this.listView.startRefresh();
	}

	private void loadPhotos() {
		// Sends the album id, the current page and the fixed value 28 to ClanService. The result
		// arrives later through PhotosCallback.
		ServiceLocator.get(ClanService.class).loadGalleryPhotos(this.gallery.getId(),
				this.page, 28, new PhotosCallback(this, this));
	}

}
