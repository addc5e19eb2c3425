/*
 * Orders image folders by picture count, largest first, with equal counts comparing as 0. For
 * example, counts 5 and 9 give 1, so the folder with 9 sorts ahead.
 */
package unnamed;

import java.util.Comparator;

class FolderCountComparator implements Comparator {
	final ImageFolderHost owner;

	FolderCountComparator(ImageFolderHost owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return compareCount((ImageFolder) o1, (ImageFolder) o2);
	}

	public int compareCount(ImageFolder folder1, ImageFolder folder2) {
		return folder1.getCount() < folder2.getCount() ? 1 : (folder1.getCount() > folder2.getCount() ? -1 : 0);
	}
}
