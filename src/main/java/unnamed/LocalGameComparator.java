/*
 * Orders installed games by name in reverse character order.
 */
package unnamed;

import com.valnetec.core.manager.impl.GameManager;

import java.util.Comparator;

/**
 * 比较游戏名
 * 
 * <p>
 * Description:本地游戏列表比较器
 * </p>
 * 
 */
public class LocalGameComparator implements Comparator<InstalledGameInfo>
{
	final GameManager gameManager;

	public LocalGameComparator(GameManager gameManager)
	{
		this.gameManager = gameManager;
	}
	
	@Override
	public int compare(InstalledGameInfo lhs, InstalledGameInfo rhs)
	{
		return compareByKey(lhs, rhs);
	}

	public int compareByKey(InstalledGameInfo lhs, InstalledGameInfo rhs)
	{
		String lhsChar = lhs.getGameName();
		String rhsChar = rhs.getGameName();
		// The arguments are reversed: lhs "Alpha" and rhs "Beta" give "Beta".compareTo("Alpha") >
		// 0, so Beta sorts first; a null name throws.
		int ret= rhsChar.compareTo(lhsChar);

		return ret;
	}
}
