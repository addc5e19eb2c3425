package unnamed;

import com.valnetec.coco.activity.meset.MyAccountDetailFragment;

/**
 * Result callback that stores an integer count as the fragment's level and shows it, replacing the
 * stored value rather than adding to it.
 */
public class MyAccountIntegerCallback extends ResultCallback3 {
	final MyAccountDetailFragment fragment;

	public MyAccountIntegerCallback(MyAccountDetailFragment fragment, Object state) {
		super(state);
		this.fragment = fragment;
	}

	@Override
	public void onResult(int code, String message, Object result) {
        onCountLoaded(code, message, (Integer)result);   
	}
	
    public void onCountLoaded(int code, String s, Integer c) {
        // On a non-zero code the stored level and its text stay unchanged.
        if (code == 0) {
            MyAccountDetailFragment.setLevel(this.fragment, c.intValue());
            MyAccountDetailFragment.getLevelText(this.fragment).setText(String.valueOf(MyAccountDetailFragment.getLevel(this.fragment)));
        }
    }
}
