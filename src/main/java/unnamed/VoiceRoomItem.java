/*
 * Plain holder that pairs a VoiceRoomInfo with a name, index, type, url and status. type and
 * status can be set but have no getter here, and no field is derived from another.
 */
package unnamed;

public class VoiceRoomItem {

    private VoiceRoomInfo room;
    private String name;
    private int index;
    private int type;
    private String url;
    private int status;

    public VoiceRoomInfo getRoom() {
        return room;
    }

    public void setRoom(VoiceRoomInfo room) {
        this.room = room;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
