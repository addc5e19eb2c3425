package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A red packet / online award the room gave the user: its id, type and the items in it.
 */
public class OnlineAwardInfo {
    private int awardId;
    private int type;
    private List<RedPacketItem> items = new ArrayList<>();

    public int getAwardId() {
        return awardId;
    }

    public void setAwardId(int awardId) {
        this.awardId = awardId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<RedPacketItem> getItems() {
        return items;
    }

    public void setItems(List<RedPacketItem> items) {
        this.items = items;
    }
}
