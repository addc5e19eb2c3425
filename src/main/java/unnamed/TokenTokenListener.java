package unnamed;

import com.valnetec.coco.team_topic.fragment.TTPage3Fragment;

/**
 * The first public token arrived after sign-in: the public topics can load now.
 */
public class TokenTokenListener implements EventListener<Object> {
    final TTPage3Fragment fragment;

    public TokenTokenListener(TTPage3Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onEvent(String type, Object event) {
        TTPage3Fragment.requestFirstPage(fragment);
    }
}
