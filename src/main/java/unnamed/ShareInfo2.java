/*
 * Holds a share entry's int id, title and URL; only the URL can be read back.
 */
package unnamed;

public class ShareInfo2 {
	private int id;
	private String title;
	private String url;

	public void setId(int i) {
		id = i;
	}

	public void setTitle(String t) {
		title = t;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
