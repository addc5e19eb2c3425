/*
 * Lists six roles, each with an integer code from 0 to 5 and a Chinese label, and maps a code back
 * to its role.
 */
package unnamed;

public enum WolfRole {

    AUDIENCE(0, "观众"),
    WOLF(1, "狼人"),
    VILLAGER(2, "村民"),
    PROPHET(3, "预言家"),
    WITCH(4, "女巫"),
    HUNTER(5, "猎人");

    private final int code;
    private final String label;

    WolfRole(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public int getCode() {
        return code;
    }

    public String getLabel() {
        return label;
    }

    /**
     * Falls back to AUDIENCE when no constant matches: valueOf(4) gives WITCH, while valueOf(6)
     * gives AUDIENCE.
     */
    public static WolfRole valueOf(int type) {
        WolfRole target = WolfRole.AUDIENCE;
        WolfRole[] array = WolfRole.values();
        if(type >= 0 && type < array.length) {
            for (WolfRole value : array) {
                if (value.getCode() == type) {
                    target = value;
                    break;
                }
            }
        }
        return target;
    }
}
