package unnamed;

import android.view.View;

import java.util.List;

/**
 * Pager over the prebuilt pages of an emoji or gift panel (grid views).
 */
public class EmojiPagerAdapter extends ViewListPagerAdapter {

    public EmojiPagerAdapter(List<? extends View> views) {
        super((List<View>) views);
    }
}
