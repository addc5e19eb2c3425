/*
 * Describes an image file: path starts as an empty string and compress as true, so a new instance
 * asks for compression unless setCompress(false) is called.
 */
package unnamed;

public class ImageInfo {
	/**
	 * 文件路径
	 */
	private String path = "";

	/**
	 * 文件大小
	 */
	private Long size;

	/**
	 * 是否需要压缩
	 */
	private boolean compress = true;

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public boolean isCompress() {
		return compress;
	}

	public void setCompress(boolean compress) {
		this.compress = compress;
	}

	@Override
	public String toString() {
		return "ImageInfo{" +
				"path='" + path + '\'' +
				", size=" + size +
				", isCompress=" + compress +
				'}';
	}
}
