/*
 * Orders contacts by the upper-cased pinyin initials of the first character of each name, for the
 * sort in ContactLoadTask. Only that one character counts, so names sharing it compare as equal,
 * and Collections.sort, being stable, keeps their incoming order.
 */
package unnamed;

import java.util.Comparator;

/**
 * A name-based compare operation for {@link LocalAddressContact}'s used for sorting.
 */
class ContactNameComparator implements Comparator<LocalAddressContact> {
	final ContactLoadTask task;
	
	ContactNameComparator(ContactLoadTask task){
		this.task = task;
	}

	@Override
	public int compare(LocalAddressContact lhs, LocalAddressContact rhs) {
		 return compareByName(lhs, rhs);
		
	}
    public int compareByName(LocalAddressContact friendsModel, LocalAddressContact friendsModel2) {
        //      主要的思路是将汉字转化为拼音，然后比较拼音。
        String s1 = PinyinUtils.toPinyinInitials(StringUtils.firstLetterOrEmpty(friendsModel.getContactName()) ).toUpperCase();
        
        String s2 = PinyinUtils.toPinyinInitials(StringUtils.firstLetterOrEmpty(friendsModel2.getContactName()) ).toUpperCase();
        return s1.compareTo(s2);
    }
}
