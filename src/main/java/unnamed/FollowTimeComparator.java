/*
 * Orders followed games by their follow-time text, with the largest text first.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

import java.util.Comparator;

/**
 * 比较收藏时间
 * 
 */
public class FollowTimeComparator implements Comparator<FollowedGame>
{
	final GameManager gameManager;

	public FollowTimeComparator(GameManager gameManager)
	{
		this.gameManager = gameManager;
	}
	
	@Override
	public int compare(FollowedGame lhs, FollowedGame rhs)
	{
		return compareByFollowTime(lhs, rhs);
	}

	public int compareByFollowTime(FollowedGame lhs, FollowedGame rhs)
	{
		String lhsChar = lhs.getmFollowTime();
		String rhsChar = rhs.getmFollowTime();
		// The arguments are reversed to get descending order: lhs "1" and rhs "2" give a positive
		// value, so "2" sorts first; the comparison is by characters, and a null time throws.
		int ret= rhsChar.compareTo(lhsChar);

		return ret;
	}
}
