package unnamed;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

/**
 * Event listener that adds the points carried by a SortTask of UserMedalInfo to the fragment's
 * stored level and shows the new total.
 */
public class MyAccountBalanceListener implements EventListener {
	final MyAccountDetailFragment fragment;

	public MyAccountBalanceListener(MyAccountDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onEvent(String event, Object data) {
        onBalanceChanged(event, (SortTask<UserMedalInfo>)data);   
	}
	
    public void onBalanceChanged(String event, SortTask<UserMedalInfo> t) {
        // The value is added, not replaced: a level of 10 and an event with 5 points shows 15.
        MyAccountDetailFragment.setLevel(this.fragment, MyAccountDetailFragment.getLevel(this.fragment) + t.getData().getPoints());
        MyAccountDetailFragment.getLevelText(this.fragment).setText(String.valueOf(MyAccountDetailFragment.getLevel(this.fragment)));
    }
}
