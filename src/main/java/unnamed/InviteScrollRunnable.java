/*
 * Scrolls the avatar bar right by the avatar container's width. Before layout, getWidth returns 0,
 * so the bar stays at the left edge.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.VTInviteContactsFragment;

public class InviteScrollRunnable implements Runnable {
    final VTInviteContactsFragment fragment;
    
    public InviteScrollRunnable(VTInviteContactsFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void run() {
        VTInviteContactsFragment.getAvatarBar(fragment).scrollTo(VTInviteContactsFragment.getAvatarContainer(fragment).getWidth(), 0);
    }
}
