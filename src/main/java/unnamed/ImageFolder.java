/*
 * Model of one folder of images, holding its path, the path of its cover image, its display name
 * and its image count. Equality and hashing use only dir.
 */
package unnamed;

/**
 * 表示图片文件夹model
 */
public class ImageFolder {
	/**
	 * 图片文件夹路径
	 */
	private String dir;
	/**
	 * 文件夹的第一张图片路径，作为文件夹的市里图片显示
	 */
	private String firstImagePath;
	/**
	 * 文件夹名、这个类基于dir
	 */
	private String folderName;
	/**
	 * 图片数量
	 */
	private int count;

	public String getDir() {
		return dir;
	}

	public void setDir(String dir) {
		this.dir = dir;
		// folderName is the text after the last slash, so "/sdcard/DCIM" gives "DCIM". With no
		// slash, lastIndexOf returns -1 and the whole path is used. A null dir throws here.
		int lastIndexOf = this.dir.lastIndexOf("/");
		folderName = this.dir.substring(lastIndexOf + 1);
	}

	public String getFirstImagePath() {
		return firstImagePath;
	}

	public void setFirstImagePath(String firstImagePath) {
		this.firstImagePath = firstImagePath;
	}

	public String getFolderName() {
		return folderName;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("ImageFolder{");
		sb.append("dir=");
		sb.append(dir);
		sb.append(",");
		sb.append("firstImagePath=");
		sb.append(firstImagePath);
		sb.append(",");
		sb.append("folderName=");
		sb.append(folderName);
		sb.append(",");
		sb.append("count=");
		sb.append(count);
		sb.append("}");
		return sb.toString();
	}

	@Override
	public boolean equals(Object o) {
		// Two folders are equal when their dir strings match. The cast requires the other object
		// to be an ImageFolder, and dir must already be set.
		ImageFolder f = (ImageFolder) o;
		return dir.equals(f.getDir());
	};

	/**
	 * Hashes on dir to agree with equals, so hash-based collections treat folders with the same
	 * path as one.
	 */
	public int hashCode() {
		return dir.hashCode();
	};
}
