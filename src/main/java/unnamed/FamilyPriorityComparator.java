/*
 * Sorts families that still have room ahead of full ones, then by level from highest to lowest.
 */
package unnamed;

import java.util.Comparator;

public class FamilyPriorityComparator implements Comparator {

	/**
	 * singleton
	 */
	public static final FamilyPriorityComparator INSTANCE = new FamilyPriorityComparator();
	
	@Override
	public int compare(Object lhs, Object rhs) {
		FamilyInfo info1 = (FamilyInfo) lhs;
		FamilyInfo info2 = (FamilyInfo) rhs;
		return compareFamilies(info1, info2);
	}
	
	public int compareFamilies(FamilyInfo info1, FamilyInfo info2) {
		int full1 = (info1.getCurMemNum() >= info1.getMaxMemNum()) ? 1 : 0;
		int full2 = (info2.getCurMemNum() >= info2.getMaxMemNum()) ? 1 : 0;
		// For example, a full level 5 family sorts after an open level 3 family (0 - 1 = -1); two
		// open families of levels 5 and 3 give 3 - 5 = -2, which puts the level 5 family first.
		if (full1 != full2) return full1 - full2;
		return info2.getLevel() - info1.getLevel();
	}

}
