package unnamed;

import com.valnetec.core.manager.model.TeamBoundGroupInfo;

/**
 * Hears a linked group leave a team's group list (unlinked from its row).
 */
public interface LinkedGroupRemoveListener {
    void onLinkedGroupRemoved(int position, TeamBoundGroupInfo group);
}
