/*
 * Toggles a followed game's selection on tap and starts a RecordStore request for that game.
 */
package unnamed;

import com.valnetec.coco.R;

import android.view.View;

class MyFollowedGameClickListener implements View.OnClickListener {

    final MyFollowedGameAdapter adapter;
    final MyFollowedGameViewHolder holder;
    final FollowedGame followedGame;

    MyFollowedGameClickListener(MyFollowedGameAdapter adapter, MyFollowedGameViewHolder holder, FollowedGame game) {
        this.adapter = adapter;
        this.holder = holder;
        this.followedGame = game;
    }

    @Override
    public void onClick(View v) {
        // The pulse runs before either branch, so every tap animates the mark.
        adapter.pulseView(holder.selectionView);
        // The holder captured at bind belongs to the tapped row, so its selectionView is repainted
        // directly without rebinding the list.
        if (adapter.selectedGames.contains(followedGame)) {
            adapter.selectedGames.remove(followedGame);
            holder.selectionView.setBackgroundResource(R.mipmap.forum_selection);
            // A deselected game goes to fetchRecordRange with a second argument of 0 and a
            // FollowGameCallback whose caller is this listener.
            ServiceLocator2.get(RecordStore.class)
                    .fetchRecordRange(followedGame.getmGameID(), 0,
                            new FollowGameCallback(this,
                                    this));
        } else {
            adapter.selectedGames.add(followedGame);
            holder.selectionView.setBackgroundResource(R.mipmap.forum_selected);
            // A selected game goes to fetchRecordTimestamp with an UnfollowGameCallback whose
            // caller is the adapter's fragment.
            ServiceLocator2.get(RecordStore.class)
                    .fetchRecordTimestamp(followedGame.getmGameID(),
                            new UnfollowGameCallback(this,
                                    adapter.fragment));
        }
    }
}
