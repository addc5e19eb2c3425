package unnamed;

import com.valnetec.coco.fragment.MyGiftsListFragment;

/**
 * The right button's listener set last on the received-gifts list (the one in effect): the gift
 * charts too.
 */
public class SecondRightClickListener extends FirstRightClickListener {

    public SecondRightClickListener(MyGiftsListFragment fragment) {
        super(fragment);
    }
}
