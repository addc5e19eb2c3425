/*
 * Keeps the client-side state of a fruit machine round. It sends four requests under app id 4
 * (open, close, bet, lottery record) and handles their replies in onRpcResponse. It takes three
 * server pushes under app id 43 in buildRpcParams, which always returns null. Those pushes update
 * the stage, the lottery results, the bet totals and the winning bet ids. stage and stageLastTime
 * are written by these handlers and decremented by CountdownHandler on its own thread. Screens
 * read the state through the TableModel getters and learn of changes through EventManager events.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FruitMachineManager extends BaseRpcManager implements TableModel {
	
	public static final String TAG = FruitMachineManager.class.getSimpleName();
	
	/**
	 * Created and started only on the first startCountdown call, then reused for later rounds.
	 */
	private HandlerThread countdownThread;
	Handler countdownHandler;
	/**
	 * Its parity decides which ticks take a second off; it is never reset here, so the count
	 * carries over from round to round.
	 */
	long tickCount = 0;

	/**
	 * Seconds left in the current stage; the server replaces the default of 20.
	 */
	volatile int stageLastTime = 20;
	volatile int stage = 1;

	// 开奖结果
	private volatile String lotteryResultOne;
	private volatile String lotteryResultZero;

	// 外圈
	private List<FruitSizeInfo> oneItems;
	// 内圈
	private List<FruitSizeInfo> zeroItems;
	// 所有下注项
	private List<FruitBetInfo> allItems;

	// 个人下注
	private Map myBetMap = new HashMap();
	// 全部下注
	private Map allBetMap = new HashMap();

	// 我在上一轮的中奖注id列表
	private List rewardBetIds = new ArrayList();

	/**
	 * The message code used for every countdown tick.
	 */
	int tickMessage = 1;

	@Override
	protected void onRegistered() {
	}

	@Override
	protected void onUnregistered() {
	}

	@Override
	public RpcFunction[] getFunctions() {
		// The three pushes taken from the server, all under app id 43; buildRpcParams sends each
		// one to its handler.
		return new RpcFunction[] {
				new RpcFunction(
						(short) 43, "fruitmachine.notify_stage_change"),
				new RpcFunction(
						(short) 43, "fruitmachine.notify_bet_info"),
				new RpcFunction(
						(short) 43, "fruitmachine.notify_user_reward")
		};
	}

	@Override
	public void notifyError() {
	}

	@Override
	public Map buildRpcParams(short appid, String fn, Map hr) {

		if (appid == 43) {

			// 阶段通告
			if ("fruitmachine.notify_stage_change".equals(fn)) {
				
				handleStageChange(hr);
			} else if ("fruitmachine.notify_bet_info".equals(fn)) {
				
				handleBetInfo(hr);
			} else if ("fruitmachine.notify_user_reward".equals(fn)) {
				
				handleUserReward(hr);
			}
		}

		return null;
	}

	private void handleUserReward(Map hr) {
		
		// 获奖通告
		Map lottery = MessageUtil.getMap(hr, "lottery");
		// The lottery entry under "1" is kept in lotteryResultZero and the entry under "0" in
		// lotteryResultOne; getColumnWidths looks both up in the rings.
		lotteryResultZero = MessageUtil.getString(lottery, "1");
		lotteryResultOne = MessageUtil.getString(lottery, "0");

		// 中奖的下注id列表
		List reward = MessageUtil.getList(hr, "reward");
		List betIds = new ArrayList();
		for (int i = 0; i < reward.size(); i++) {

			// 下注id
			Map map = (Map) reward.get(i);
			String bet_id = MessageUtil.getString(map, "bet_id");
			betIds.add(bet_id);
		}

		// An empty reward list keeps the previous winning ids; only a push that enters stage 1
		// clears them.
		if (betIds.size() > 0) {

			rewardBetIds.clear();
			rewardBetIds.addAll(betIds);
		}
		
		// 发送事件
		EventManager.getInstance().post("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_NOTIFY_USER_REWARD", hr);
	}

	private void handleBetInfo(Map hr) {
		
		// 总下注信息
		Map all_bet = MessageUtil.getMap(hr, "all_bet");
		// A missing or empty all_bet keeps the previous totals.
		if (all_bet != null && all_bet.size() > 0) {

			setAllBetMap(all_bet);
		}
	}

	private void handleStageChange(Map hr) {
		
		stage = MessageUtil.getInt(hr, "stage");
		stageLastTime = MessageUtil.getInt(hr, "stage_last_time");
		
		Map lottery = MessageUtil.getMap(hr, "lottery");
		lotteryResultZero = MessageUtil.getString(lottery, "1");
		lotteryResultOne = MessageUtil.getString(lottery, "0");

		// Entering stage 1 empties the current bet maps and winning ids before the countdown
		// starts, so the new round begins with no bets.
		if (stage == 1) {
			// 阶段 1：清空个人下注、全部下注和中奖记录
			allBetMap.clear();
			myBetMap.clear();
			rewardBetIds.clear();

			// 启动定时器，开始读秒
			startCountdown();
		}
		
		// 发送事件
		EventManager.getInstance().post("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_FRUIT_STATUES_UPDATE", stage);
	}

	@Override
	public void onRpcResponse(RpcResponse rsp, Object userData, ResultCallback3 callback) {

		short appId = rsp.getAppId();
		String fn = rsp.getFn();

		Logger2.info(TAG, "handleRpcResponse(): appid=%d, fn=%s", Integer.valueOf(appId), fn);
		// Only replies under app id 4 are handled here; the pushes arrive through buildRpcParams.
		if (!TextUtils.isEmpty(fn) && rsp.getAppId() == 4) {

			// 进入接口
			if (fn.equals("fruitmachine.open_interface")) {

				handleOpenInterface(rsp, callback);
			} else if (fn.equals("fruitmachine.close_interface")) {

				handleCloseInterface(rsp, callback);
			} else if (fn.equals("fruitmachine.betting")) {

				handleBetting(rsp, callback);
			} else if (fn.equals("fruitmachine.get_lottery_record")) {

				handleLotteryRecord(rsp, callback);
				
			}
		}
	}

	private void handleLotteryRecord(RpcResponse rsp, ResultCallback3 callback) {
		
		// A count of 0 means success; count and label go to the callback unchanged.
		CountLabel count_label = parseRpcResult(rsp);
		List<ArrayMap<String, ShareInfo2>> lottery_record = null;

		// 没错
		if (count_label.count == 0) {

			// 记录列表
			List<Map> list = MessageUtil.getTypedList(rsp.getHr(), "lottery_record");
			// On an error or an empty list, lottery_record stays null and the callback receives
			// null.
			if (list != null && list.size() > 0) {

				lottery_record = new ArrayList<ArrayMap<String, ShareInfo2>>();
				for (Map grid_record : list) {

					// "0" 项
					Map one_map = MessageUtil.getMap(grid_record, "0");
					int one_size_id = MessageUtil.getInt(one_map, "size_id");
					String one_img_url = MessageUtil.getString(one_map, "img_url");
					String one_size_name = MessageUtil.getString(one_map, "name");
					ShareInfo2 one_share = new ShareInfo2();
					one_share.setId(one_size_id);
					// The image URL is stored as the title and the name as the URL.
					one_share.setTitle(one_img_url);
					one_share.setUrl(one_size_name);

					// "1" 项
					Map zero_map = MessageUtil.getMap(grid_record, "1");
					int zero_size_id = MessageUtil.getInt(zero_map, "size_id");
					String zero_img_url = MessageUtil.getString(zero_map, "img_url");
					String zero_size_name = MessageUtil.getString(zero_map, "name");
					ShareInfo2 zero_share = new ShareInfo2();
					zero_share.setId(zero_size_id);
					zero_share.setTitle(zero_img_url);
					zero_share.setUrl(zero_size_name);
					
					ArrayMap<String, ShareInfo2> record = new ArrayMap<String, ShareInfo2>();
					// Each record keeps the "0" and "1" entries of one draw under the same keys.
					record.put("0", one_share);
					record.put("1", zero_share);

					lottery_record.add(record);
				}
			}
		}

		notifyResult(callback, count_label.count, count_label.label, lottery_record);
	}

	private void handleBetting(RpcResponse rsp, ResultCallback3 callback) {
		
		CountLabel count_label = parseRpcResult(rsp);
		Map bet = null;
		
		// 没错
		if (count_label.count == 0) {
			
			// 个人下注信息
			bet = MessageUtil.getMap(rsp.getHr(), "bet");
			// On success the reply's bet map becomes myBetMap, and the callback receives that same
			// map.
			setMyBetMap(bet);
		}

		notifyResult(callback, count_label.count, count_label.label, bet);
	}

	private void handleCloseInterface(RpcResponse rsp, ResultCallback3 callback) {
		
		CountLabel count_label = parseRpcResult(rsp);
		// The whole reply map goes to the callback, whatever the count is.
		Map gold = rsp.getHr();

		notifyResult(callback, count_label.count, count_label.label, gold);
	}

	private void handleOpenInterface(RpcResponse rsp, ResultCallback3 callback) {
		
		CountLabel count_label = parseRpcResult(rsp);

		if (count_label.count == 0) {

			Map hr = rsp.getHr();

			// 阶段
			stage = MessageUtil.getInt(hr, "stage");
			stageLastTime = MessageUtil.getInt(hr, "stage_last_time");

			// 外圈项
			oneItems = BetConfigParser.parseRingSizes(hr, "1");

			// 内圈项
			zeroItems = BetConfigParser.parseRingSizes(hr, "0");

			// 所有下注列表
			allItems = BetConfigParser.parseBetConfigs(hr);

			// 个人下注信息
			Map bet = MessageUtil.getMap(hr, "bet");
			setMyBetMap(bet);

			// 总下注信息
			Map all_bet = MessageUtil.getMap(hr, "all_bet");
			// A missing all_bet is replaced with an empty map, so getLookup does not return null
			// after a successful open.
			setAllBetMap(all_bet != null ? all_bet : new HashMap());
			
			// 发送事件
			EventManager.getInstance().post("com.valnetec.core.manager.event.FruitMachineEvent.TYPE_ON_FRUIT_STATUES_UPDATE", stage);

			// 阶段 1 时开始读秒
			if (stage == 1) {

				startCountdown();
			}
		}

		// The callback receives no data; callers read the loaded state through the getters.
		notifyResult(callback, count_label.count, count_label.label, null);
	}

	/**
	 * Each call posts one immediate tick, and CountdownHandler then reschedules ticks every 500 ms
	 * while the stage stays 1.
	 */
	private void startCountdown() {
		
		if (countdownThread == null) {

			countdownThread = new HandlerThread("fruit-machine-thread");
			countdownThread.start();
		}

		if (countdownHandler == null) {

			// Binding to the thread's looper runs the ticks away from the caller's thread;
			// HandlerThread.getLooper waits until that looper is ready.
			countdownHandler = new CountdownHandler(this, countdownThread.getLooper());
		}

		countdownHandler.sendEmptyMessage(tickMessage);
	}
	
	private int selectedPosition = 0;

	@Override
	public int getSelectedIndex() {
		
		return selectedPosition;
	}

	@Override
	public void selectRow(int index) {
		
		selectedPosition = index;
	}

	@Override
	public List getRows() {

		// Returns the live list, which later reward and stage pushes change in place.
		return rewardBetIds;
	}

	@Override
	public int getRowCount() {

		// The row count carries the stage and the column count carries the seconds left.
		return stage;
	}

	@Override
	public int getColumnCount() {

		return stageLastTime;
	}

	@Override
	public int[] getColumnWidths() {
		
		// widths[0] is the index in oneItems whose size id equals lotteryResultZero, and widths[1]
		// is the index in zeroItems matching lotteryResultOne. An id found at the third position
		// gives 2, and an id with no match stays 0. The result is null when either lottery result
		// is empty.
		int[] widths = new int[2];

		if (!TextUtils.isEmpty(lotteryResultZero) && !TextUtils.isEmpty(lotteryResultOne)) {

			// 查找开奖结果在外圈和内圈中的位置
			if (oneItems != null && zeroItems != null) {

				for (int i = 0; i < oneItems.size(); i++) {

					FruitSizeInfo info = oneItems.get(i);
					if (lotteryResultZero.equals(info.getSizeId())) {

						widths[0] = i;
						break;
					}
				}

				for (int i = 0; i < zeroItems.size(); i++) {

					FruitSizeInfo info = zeroItems.get(i);
					if (lotteryResultOne.equals(info.getSizeId())) {

						widths[1] = i;
						break;
					}
				}

			}
		} else {

			widths = null;
		}
		
		return widths;
	}
	
	@Override
	public void updateRow(int section, String row, String cell, ResultCallback3<Map> callback) {
		
		// section goes out as uid, row as bet_id and cell as bet_num; handleBetting processes the
		// reply.
		Map params = new ArrayMap<String, String>();
		params.put("uid", section);
		params.put("bet_id", row);
		params.put("bet_num", cell);
		
		sendRpcRequest3((short) 4, "fruitmachine.betting", params, callback);
	}

	@Override
	public void loadRows(ResultCallback3<ArrayList<ArrayMap>> callback) {
		
		Map params = new ArrayMap();
		// No parameters are sent; handleLotteryRecord turns the reply into a list of draw records
		// for the callback.
		sendRpcRequest3((short) 4, "fruitmachine.get_lottery_record", params, callback);
	}

	/**
	 * 进入水果机: the reply (handleOpenInterface) loads the round, the rings, the bets and their
	 * totals; from then on the server pushes the round's stages.
	 */
	public void openInterface(ResultCallback3 callback) {

		sendRpcRequest3((short) 4, "fruitmachine.open_interface", new ArrayMap(), callback);
	}

	/** 离开水果机: the server stops pushing its stages. */
	public void closeInterface() {

		sendRpcRequest3((short) 4, "fruitmachine.close_interface", new ArrayMap(), null);
	}

	public void setMyBetMap(Map mine) {

		// The old map is emptied before it is replaced, so a map returned earlier by getIndex
		// turns empty. The new value can be null if the reply held no bet.
		myBetMap.clear();
		myBetMap = mine;
	}
	
	@Override
	public Map getIndex() {
		
		return myBetMap;
	}

	@Override
	public Map getLookup() {
		
		return allBetMap;
	}

	public void setAllBetMap(Map allBetMap) {

		// The old map is emptied first, so a map returned earlier by getLookup turns empty.
		this.allBetMap.clear();
		this.allBetMap = allBetMap;
	}

	@Override
	public List getHeaders() {
		
		// Returns an empty list, never null, until the open reply has loaded the rings.
		return zeroItems == null ? new ArrayList() : zeroItems;
	}

	@Override
	public List getFooters() {

		return oneItems == null ? new ArrayList() : oneItems;
	}

	@Override
	public List getSections() {

		return allItems == null ? new ArrayList() : allItems;
	}
}
