/*
 * Mutable holder for one activity entry's url, icon and name, filled through setters; toString
 * reports the url and icon under a fixed label.
 */
package unnamed;

public class ActivityItem {

	private String url;
	private String icon;
	private String name;

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		return "HuodongItem{" + "url='" + url + '\'' + ", icon='" + icon + '\'' + '}';
	}
}
