/*
 * Parses payment data. parseWallet turns a decoded map into a RewardPromotion holding diamonds,
 * gold and item counts. parsePayConfig copies the amounts and item lists of a JSON text into plain
 * maps and lists. CURRENCY_NAMES maps either naming scheme for a currency to one display name.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析计费相关的数据
 */
public class PayInfoParser {

	/** 货币种类按照脚本里返回的名称，有两套名称 */
	public static final Map<String, String> CURRENCY_NAMES = new HashMap<String, String>();
	static {
		// Both the script keys and the display names are keys, so a lookup by either gives the
		// display name; gold and gold_coin share one value.
		CURRENCY_NAMES.put("gold", "金币");
		CURRENCY_NAMES.put("gold_coin", "金币");
		CURRENCY_NAMES.put("diamond", "钻石");
		CURRENCY_NAMES.put("honor", "威望");
		CURRENCY_NAMES.put("金币", "金币");
		CURRENCY_NAMES.put("钻石", "钻石");
		CURRENCY_NAMES.put("威望", "威望");
	}

	/**
	 * 解析获取账户资金的方法
	 */
	public static RewardPromotion parseWallet(Map promotion) {
		RewardPromotion mPromotion = new RewardPromotion();
		int diamond = MessageUtil.getInt(promotion, "diamond");
		mPromotion.setDiamond(diamond);

		int gold = MessageUtil.getInt(promotion, "gold");
		mPromotion.setGold(gold);

		List items = MessageUtil.getList(promotion, "item");
		List<ContactItem> itemList = new ArrayList<ContactItem>();
		if (items != null) {
			for (Object itemNode : items) {
				// Each element is cast to Map, so an element of any other type throws
				// ClassCastException.
				Map itemMap = (Map) itemNode;
				ContactItem item = new ContactItem();
				item.setItemId(MessageUtil.getInt(itemMap, "itemid"));
				item.setNumber(MessageUtil.getInt(itemMap, "num"));
				itemList.add(item);
			}
		}
		mPromotion.setItems(itemList);
		return mPromotion;
	}

	public static Map parsePayConfig(String text) throws JSONException {
		// Uses the strict org.json getters, so a missing or mistyped cash_yuan, diamond_pay,
		// diamond_free, presents or other_items throws JSONException to the caller.
		JSONObject object = new JSONObject(text);
		Map map = new HashMap();
		int cash_yuan = object.getInt("cash_yuan");
		map.put("cash_yuan", cash_yuan);
		int diamond_pay = object.getInt("diamond_pay");
		map.put("diamond_pay", diamond_pay);
		int diamond_free = object.getInt("diamond_free");
		map.put("diamond_free", diamond_free);
		JSONArray presents = object.getJSONArray("presents");
		// An empty presents array leaves the presents key out of the result map instead of storing
		// an empty list there.
		if(presents != null && presents.length() > 0) {
			int len = presents.length();
			List presentList = new ArrayList(len);
			for(int i = 0; i < len; i++) {
				JSONObject node = presents.getJSONObject(i);
				if(node != null) {
					// Each entry becomes a map that holds only _id as a string and num as an int.
					Map nodeMap = new HashMap();
					String id = node.getString("_id");
					nodeMap.put("_id", id);
					int num = node.getInt("num");
					nodeMap.put("num", num);
					presentList.add(nodeMap);
				}
			}
			map.put("presents", presentList);
		}
		JSONArray itemsArray = object.getJSONArray("other_items");
		if(itemsArray != null && itemsArray.length() > 0) {
			int len = itemsArray.length();
			List itemsList = new ArrayList(len);
			for(int i = 0; i < len; i++) {
				JSONObject node = itemsArray.getJSONObject(i);
				if(node != null) {
					Map nodeMap = new HashMap();
					String id = node.getString("_id");
					nodeMap.put("_id", id);
					int num = node.getInt("num");
					nodeMap.put("num", num);
					itemsList.add(nodeMap);
				}
			}
			map.put("other_items", itemsList);
		}
		return map;
	}

}
