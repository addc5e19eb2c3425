/*
 * WOLF_MURDER maps to 1 and WITCH_PROPHET_OP to 2; every other stage keeps 0.
 */
package unnamed;

// Ordinal lookup table used when switching over WolfGameStage
class RoleOrdinalMap {
   static final int[] stageSwitchMap = new int[WolfGameStage.values().length];

   static {
      // Separate try blocks let a missing constant skip only its own slot.
      try {
         stageSwitchMap[WolfGameStage.WOLF_MURDER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         stageSwitchMap[WolfGameStage.WITCH_PROPHET_OP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
