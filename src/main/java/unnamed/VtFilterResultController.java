/*
 * Floating window listing voice rooms for a filter. show builds the adapter over the items list,
 * binds the header and list, and requests the first page. filterType picks the request: 0 fetches
 * a page without the keyword, 1 sends the keyword, and any other value sends nothing. Replies
 * arrive through the two callbacks, which write items, pageInfo and list state back into this
 * object, and each load-more request passes on the pageInfo saved from the previous reply.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.valnetec.common.ui.pull.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VtFilterResultController extends FloatController implements View.OnClickListener {
	private String keyword;
	private View closeButton;
	private TextView titleView;
	List<VoiceRoomInfo> items;
	/**
	 * Rows per request; RoomsCallback's 10-row test for turning load-more off matches it.
	 */
	private final int pageSize = 10;
	private View contentView;
	PullToRefreshListView listView;
	TextView emptyView;
	RoomListAdapter3 adapter;
	/**
	 * Paging data from the last reply; null before the first reply and after a pull-to-refresh.
	 */
	Map pageInfo;
	int filterType;
	ResultCallback3<Map> refreshCallback = new RoomsCallback(this, this);
	ResultCallback3<Map> loadMoreCallback = new LoadMoreCallback(this, this);

	public VtFilterResultController(ViewGroup container, ViewGroup parentView, String keyword, int type) {
		super(container, parentView);
		this.contentView = this.rootView;
		this.keyword = keyword;
		this.filterType = type;
	}

	@Override
	public void show() {
		// initAdapter must run before bindListView hands the adapter to the list, and the list
		// must be bound before loadFirstPage, whose callback writes to listView.
		super.show();
		initAdapter();
		bindHeader();
		bindListView();
		loadFirstPage();
	}

	@Override
	protected View createRootView() {
		return LayoutInflater.from(this.context).inflate(R.layout.voicetable_filter_result_window, null);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.cancel_btn:
				FloatViewManager.getInstance().close();
				return;
			default:
				return;
		}
	}

	private void initAdapter() {
		this.items = new ArrayList();
		this.adapter = new RoomListAdapter3(this.context, "FROM_FLOAT_WINDOW");
		this.adapter.setItems(this.items);
	}

	private void bindHeader() {
		this.closeButton = this.contentView.findViewById(R.id.cancel_btn);
		this.closeButton.setOnClickListener(this);
		this.titleView = (TextView) this.contentView.findViewById(R.id.window_title);
		this.titleView.setText(this.keyword);
	}

	private void bindListView() {
		this.emptyView = (TextView) this.contentView.findViewById(R.id.empty_res_hint);
		this.listView = (PullToRefreshListView) this.contentView.findViewById(R.id.rooms4_list);
		this.listView.setAdapter(this.adapter);
		this.listView.setOnItemClickListener(new ItemClickListener(this));
		this.listView.setOnRefreshListener(new RefreshListener2(this));
		this.listView.setOnLoadMoreListener(new LoadMoreListener2(this));
	}

	@Override
	public void destroy() {
		// Removes this controller from ServiceLocator2 before the base class tears down the
		// window.
		ServiceLocator2.unregister(this);
		super.destroy();
	}

	private void loadFirstPage() {
		requestRooms(this.pageInfo, this.refreshCallback);
	}

	void requestRooms(Map map, ResultCallback3<Map> resultCallback3) {
		// Any other filter type sends no request, so the list stays empty and neither callback
		// runs.
		if (this.filterType == 0) {
			ServiceLocator2.get(MainApi.class).fetchMapPage(this.pageSize, map, resultCallback3);
		} else if (this.filterType == 1) {
			ServiceLocator2.get(MainApi.class).deleteNamedMap(this.keyword, this.pageSize, map, resultCallback3);
		}
	}

	/**
	 * Only rooms of kind 1 are opened, by room id; other kinds show a not-opened tip, and a null
	 * entry is ignored.
	 */
	final void openItem(VoiceRoomInfo voiceRoomInfo) {
		if (voiceRoomInfo != null) {
			if (voiceRoomInfo.getKind() == 1) {
				FloatViewManager.getInstance().open(voiceRoomInfo.getRid());
			} else {
				FloatViewManager.getInstance().showTip(this.context.getString(R.string.no_opened));
			}
		}
	}
}
