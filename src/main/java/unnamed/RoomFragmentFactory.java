/*
 * Builds a RadioWolfMainFragment when constructed with true and a RoomMainFragment otherwise,
 * returning it cast to MatchActionCallback; each call creates a new fragment.
 */
package unnamed;

import com.valnetec.coco.fragment.RoomMainFragment;
import com.valnetec.coco.platform.wolf.RadioWolfMainFragment;

public class RoomFragmentFactory {

	private final boolean radioWolf;

	public RoomFragmentFactory(boolean radioWolf) {
		this.radioWolf = radioWolf;
	}

	public MatchActionCallback createFragment() {
		return (MatchActionCallback) (radioWolf ? new RadioWolfMainFragment() : new RoomMainFragment());
	}
}
