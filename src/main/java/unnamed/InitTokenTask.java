package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage3Fragment;

/**
 * Sets up the public topics: the list gets its adapter, then the topics load at once when signed
 * in, or once the app has settled otherwise (the first public token also loads them).
 */
public class InitTokenTask {
    final TTPage3Fragment fragment;

    public InitTokenTask(TTPage3Fragment fragment) {
        this.fragment = fragment;
    }

    public void execute() {
        TTPage3Fragment.getListView(fragment).setAdapter(TTPage3Fragment.getAdapter(fragment));
        if (ServiceLocator2.get(UserManager.class).getLoginStatus() == 2) {
            TTPage3Fragment.requestFirstPage(fragment);
        } else {
            TTPage3Fragment.requestAppCallback(fragment);
        }
    }
}
