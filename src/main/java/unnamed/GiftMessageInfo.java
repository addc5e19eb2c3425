/*
 * Builds and parses the JSON payload that describes one sent gift message. toJson writes the
 * recipient, count, leader flag, gift config id, owner honor and money type, adds the current user
 * as sender, and adds a message id that it generates as a random UUID when none is given. fromJson
 * reads the same keys back, logs and keeps its starting values if parsing fails, and then looks up
 * the gift's config item through ConfigApi by configId to fill resUrl, showType and expensive. The
 * constructor gives the name and URL fields empty strings.
 */
package unnamed;

import android.text.TextUtils;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftMessageInfo {
   
    int fromUid;

    int toUid;

    int num;

    int configId;

    String toName = "";


    String fromName = "";

    String resUrl;

    boolean isLeader;

    private String giftMessageId;

	/**
	 * 展现形式
	 */
	private String showType;
	/**
	 * 是否贵重礼物
	 */
	private int expensive;

    private int ownerHonor;

    private int moneyType;

    /** Gifts of one batch merged into this message (VoiceRoomManager's gift merge). */
    private int comboCount;

    private int sendType;

    public GiftMessageInfo() {
        // Strings start empty, not null, so their getters return "" until set. giftMessageId and
        // showType stay null, and toUid, moneyType, ownerHonor, expensive and comboCount keep
        // Java's default 0.
        fromUid = 0;
        num = 0;
        configId = 0;
        isLeader = false;
        toName = "";
        fromName = "";
        resUrl = "";
    }

    public int getFromUid() {
		return fromUid;
	}

	public void setFromUid(int fromUid) {
		this.fromUid = fromUid;
	}

	public int getNum() {
		return num;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public int getToUid() {
		return toUid;
	}

	public void setToUid(int toUid) {
		this.toUid = toUid;
	}

	public int getConfigId() {
		return configId;
	}

	public void setConfigId(int configId) {
		this.configId = configId;
	}

	public boolean isLeader() {
		return isLeader;
	}

	public void setLeader(boolean isLeader) {
		this.isLeader = isLeader;
	}

	public String getToName() {
		return toName;
	}

	public void setToName(String toName) {
		this.toName = toName;
	}

	public String getFromName() {
		return fromName;
	}

	public void setFromName(String fromName) {
		this.fromName = fromName;
	}

	public String getResUrl() {
		return resUrl;
	}

	public void setResUrl(String resUrl) {
		this.resUrl = resUrl;
	}

    public String getGiftMessageId() {
        return giftMessageId;
    }

    public void setGiftMessageId(String giftMessageId) {
        this.giftMessageId = giftMessageId;
    }

	public String getShowType() {
		return showType;
	}

	public void setShowType(String showType) {
		this.showType = showType;
	}

    public void setExpensive(int expensive) {
        this.expensive = expensive;
    }

    public int getOwnerHonor() {
        return ownerHonor;
    }

    public void setOwnerHonor(int ownerHonor) {
        this.ownerHonor = ownerHonor;
    }

    public int getMoneyType() {
        return moneyType;
    }

    public void setMoneyType(int moneyType) {
        this.moneyType = moneyType;
    }

    public int getComboCount() {
        return comboCount;
    }

    public void setComboCount(int comboCount) {
        this.comboCount = comboCount;
    }

    public int getSendType() {
        return sendType;
    }

    /**
     * Parses a payload in the format written by toJson, then fills resUrl, showType and expensive
     * from the config item with the same configId, because toJson does not put those values in the
     * JSON.
     */
    public static GiftMessageInfo fromJson(String json) {
        GiftMessageInfo msgInfo = new GiftMessageInfo();
        // If the JSONObject constructor throws, each local keeps these starting values. After a
        // successful parse, each read's result replaces them, with -1 passed as the fallback for
        // the uids, num and config_id, and 0 for ownerHonor.
        int fromUid = 0;
        int num = 0;
        int toUid = 0;
        int configId = 0;
        boolean isLeader = false;
        String toName = "";
        String fromName = "";
        String giftMessageId = "";
        int moneyType = 1;
        int ownerHonor = 0;
        try {
            JSONObject jsonObject = new JSONObject(json);
            fromUid =  JsonUtils.optInt(jsonObject, "from_uid", -1);
            toUid = JsonUtils.optInt(jsonObject, "to_uid", -1);
            isLeader =  JsonUtils.optBoolean(jsonObject, "isLeader", false);
            toName = JsonUtils.getString(jsonObject, "to_name");
            fromName = JsonUtils.getString(jsonObject, "from_name");
            num =  JsonUtils.optInt(jsonObject, "num", -1);
            configId = JsonUtils.optInt(jsonObject, "config_id", -1);
            giftMessageId = JsonUtils.optString(jsonObject, "giftMessageId", "");
            ownerHonor = JsonUtils.optInt(jsonObject, "ownerHonor", 0);
            // Reads the key "moneyType" as toJson writes it, falling back to "moneytype" in
            // lowercase. JSON keys are case-sensitive.
            moneyType = JsonUtils.optInt(jsonObject, "moneyType", JsonUtils.optInt(jsonObject, "moneytype", 1));
        } catch (Exception e) {
            // Any Exception, not only JSONException, is logged and swallowed. Values read before
            // the failure are kept and the message is still built.
            Logger2.error("GiftMessageInfo", "Json2GiftMessageInfo Exception", e);
        }
        msgInfo.setConfigId(configId);
        msgInfo.setFromUid(fromUid);
        msgInfo.setFromName(fromName);
        msgInfo.setToName(toName);
        msgInfo.setNum(num);
        msgInfo.setLeader(isLeader);
        msgInfo.setToUid(toUid);
        msgInfo.setGiftMessageId(giftMessageId);
        msgInfo.setOwnerHonor(ownerHonor);
        msgInfo.setMoneyType(moneyType);

        String resUrl = "";
        // The config lookup runs even after a parse failure, using configId 0 or whatever was
        // read. When there is no config item, resUrl stays "" and showType and expensive keep null
        // and 0.
        ConfigApi configApi = ServiceLocator2.getService(ConfigApi.class);
        GiftConfigItem configItem = configApi.getConfigItem(configId);
        if(configItem != null) {
        	resUrl = configItem.getResUrl();
    		msgInfo.setShowType(configItem.getShowType());
    		msgInfo.setExpensive(configItem.getExpensive());
        }
        msgInfo.setResUrl(resUrl);
        return msgInfo;
    }

	
	public static String toJson(int toUid, int num, boolean isLeader, String toName, int giftId, int ownerHonor, int moneyType) {
    	// Passes a null id, so the full overload generates a fresh random UUID.
    	return toJson(null, toUid, num, isLeader, toName, giftId, ownerHonor, moneyType);
	}

    public static String toJson(String giftMessageId, int toUid, int num, boolean isLeader, String toName, int giftId, int ownerHonor, int moneyType) {
        JSONObject obj = new JSONObject();
        try {
            // The keys mix snake_case and camelCase, and fromJson reads these exact spellings, so
            // renaming a key on one side breaks the other.
            obj.put("to_uid", toUid);
            obj.put("num", num);
            obj.put("isLeader", (isLeader));
            obj.put("to_name", toName);
            // The sender's name and uid come from UserManager's current user at call time, not
            // from the parameters.
            obj.put("from_name", ServiceLocator2.getService(UserManager.class).getCurrentUser().getNickName());
            obj.put("from_uid", ServiceLocator2.getService(UserManager.class).getCurrentUser().getUid());
            obj.put("config_id", giftId);
            obj.put("ownerHonor", ownerHonor);
            obj.put("moneyType", moneyType);
            // TextUtils.isEmpty is true for both null and "", so either one yields a new random
            // UUID; a non-empty id is written unchanged.
            giftMessageId = TextUtils.isEmpty(giftMessageId) ? UUID.randomUUID().toString() : giftMessageId;
            obj.put("giftMessageId", giftMessageId);
        } catch (JSONException e) {
            // On a JSONException the keys put so far are still returned, as a partial JSON string.
            e.printStackTrace();
        }
        return obj.toString();
    }
}
