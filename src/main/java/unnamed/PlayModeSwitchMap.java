/*
 * Maps each PlayMode ordinal to a fixed case number: 1 for ORDER, 2 for SINGLE and 3 for RANDOM.
 * The array is sized from values(), and a constant missing at run time leaves its slot at 0
 * instead of failing class setup.
 */
package unnamed;

class PlayModeSwitchMap {
    static final int[] modeSwitchMap;

    static {
        modeSwitchMap = new int[PlayMode.values().length];
        try {
            modeSwitchMap[PlayMode.ORDER.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            modeSwitchMap[PlayMode.SINGLE.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            modeSwitchMap[PlayMode.RANDOM.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
    }
}
