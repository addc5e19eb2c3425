/*
 * Maps integer room codes to room types with display labels, falling back to DEFAULT.
 */
package unnamed;

public enum RoomType {

    DEFAULT(-1,"默认"),
    SOFT_ROOM(1,"软垫房"),
    MUSIC_HALL(7,"音乐厅");

    private int code;
    private String label;

    private RoomType(int code,String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    public static RoomType fromCode(int code) {
        RoomType[] roomTypes = values();
        // Only codes 0..9 are searched. So 7 returns MUSIC_HALL, while -1, 3 and 12 all return
        // DEFAULT.
        if ( code >= 0 && code < 10 ) {
            for (int i = 0; i < roomTypes.length; i++) {
                if( code == roomTypes[i].getCode() ) {
                    return roomTypes[i];
                }
            }
        }
        return DEFAULT;
    }
}
