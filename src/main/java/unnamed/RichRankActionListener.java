/*
 * Callbacks for the two actions on a ranking row, each given that row's RankUser.
 */
package unnamed;

public interface RichRankActionListener
{
    void onItemClick(RankUser user);

    void onItemAction(RankUser user);
}
