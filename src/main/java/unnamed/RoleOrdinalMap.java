package unnamed;

// Ordinal lookup table used when switching over RoomStatusType
class RoleOrdinalMap {
   /**
    * Maps enum ordinals to case numbers; a constant absent at runtime is skipped instead of
    * failing class init.
    */
   static final int[] $SwitchMap$unnamed$RoomStatusType = new int[RoomStatusType.values().length];

   static {
      try {
         $SwitchMap$unnamed$RoomStatusType[RoomStatusType.WOLF_MURDER.ordinal()] = 1;
      } catch (NoSuchFieldError e) {
      }
      try {
         $SwitchMap$unnamed$RoomStatusType[RoomStatusType.WITCH_PROPHET_OP.ordinal()] = 2;
      } catch (NoSuchFieldError e) {
      }
   }
}
