/*
 * Stores a game's record flag whenever its row switch changes, writing isOpen as the flag for the
 * game id captured at construction.
 */
package unnamed;

class ItemToggleListener implements SwitchListener {


    final VoiceballAdapter adapter;

    final ItemViewHolder holder;

    InstalledGameInfo item;

    int itemId;

    ItemToggleListener(
            VoiceballAdapter adapter,
            ItemViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;

        // Read once from holder.position, so rebinding the holder to another position later
        // changes neither item nor itemId.
        this.item = adapter.getItemAt(holder.position);

        this.itemId = item.getGameId();

    }

    @Override
    public void onSwitchChanged(boolean isOpen) {


        if (isOpen) {
            ServiceLocator2.get(RecordStore.class).setRecordFlag(itemId, true);
        } else {
            ServiceLocator2.get(RecordStore.class).setRecordFlag(itemId, false);

        }


    }
}
