/*
 * Event listener that rebuilds the room-creation fragment's game selection from a set carried in
 * an ActionEventData. It clears the game list, selected ids, selected tags and logo row. Then, for
 * each game, it adds the game's id, name and GameInfo and appends a 28dp logo image with a 12dp
 * left margin.
 */
package unnamed;

import com.valnetec.coco.R;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnetec.coco.voice.fragment.CreateVoiceRoomFragment;

import java.util.HashSet;
import java.util.Iterator;

public class VoiceRoomEventListener2 implements EventListener {
    final CreateVoiceRoomFragment fragment;

    public VoiceRoomEventListener2(CreateVoiceRoomFragment fragment) {
        this.fragment = fragment;
    }

    public void onEvent(String event, Object args) {
        ActionEventData eventData = (ActionEventData) args;
        updateRoomList(event, eventData);
    }

    public void updateRoomList(String event, ActionEventData eventData) {
        // data must be a HashSet of GameInfo; a HashSet has no defined iteration order, so logos
        // and list entries need not follow the order in which the games were picked.
        HashSet games = (HashSet) eventData.data;
        // All four collections are cleared together so that after the loop they hold exactly the
        // games in this event and nothing from earlier ones.
        CreateVoiceRoomFragment.getGameList(fragment).clear();
        CreateVoiceRoomFragment.getSelectedIds(fragment).clear();
        CreateVoiceRoomFragment.getSelectedTags(fragment).clear();
        CreateVoiceRoomFragment.getLogoContainer(fragment).removeAllViews();
        Iterator i = games.iterator();
        while (i.hasNext()) {
            GameInfo game = (GameInfo) i.next();
            CreateVoiceRoomFragment.getSelectedIds(fragment).add(Integer.valueOf(game.getmID()));
            CreateVoiceRoomFragment.getSelectedTags(fragment).add(game.getmName());
            CreateVoiceRoomFragment.getGameList(fragment).add(game);
            // A new ImageView is created per game because removeAllViews above dropped the
            // previous logos.
            ImageView image = new ImageView(fragment.getActivity());
            android.widget.LinearLayout.LayoutParams paramsLayoutParams = new LinearLayout.LayoutParams(
                    DensityUtil.dip2px(28.0F), DensityUtil.dip2px(28.0F));
            paramsLayoutParams.leftMargin = DensityUtil.dip2px(12.0F);
            ImageLoadHelper.displayHeadImage(game.getmLogoURL(),
                    image, R.drawable.coco_head_empty_icon);
            CreateVoiceRoomFragment.getLogoContainer(fragment).addView(image, paramsLayoutParams);
        }
    }
}
