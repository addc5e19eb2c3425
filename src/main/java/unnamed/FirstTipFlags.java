package unnamed;

/**
 * Tips shown once per process: the room description shows on the first radio room entered.
 */
public class FirstTipFlags {
    public static boolean showRoomDesc = true;
}
