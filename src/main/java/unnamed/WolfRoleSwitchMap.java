/*
 * Maps each role's ordinal to a case number from 1 to 5. Slots for roles not listed stay 0.
 */
package unnamed;

// Case numbers for switches over WolfRole.
public class WolfRoleSwitchMap {
    public static final int[] roleSwitchMap = new int[WolfRole.values().length];

    static {
        // Each constant is guarded on its own, so a role missing at run time leaves only its own
        // slot at 0.
        try {
            roleSwitchMap[WolfRole.WOLF.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            roleSwitchMap[WolfRole.VILLAGER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            roleSwitchMap[WolfRole.PROPHET.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            roleSwitchMap[WolfRole.WITCH.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            roleSwitchMap[WolfRole.HUNTER.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
    }
}
