package unnamed;

import com.valnetec.core.manager.model.MyFollowGameInfo;

import java.util.List;

/**
 * The games the user follows, as the me tab shows them (the game manager answers it).
 */
public interface GameFollowService {

    List<MyFollowGameInfo> getFollowedGames();
}
