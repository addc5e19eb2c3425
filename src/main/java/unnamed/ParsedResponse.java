/*
 * Mutable result holder; the constructor sets only tag, and the other public fields start null.
 */
package unnamed;

import org.json.JSONObject;

public final class ParsedResponse {
	public String tag, extra, link, title;
	public JSONObject json;
	private boolean flag = false;

	public ParsedResponse(String tag) {
		this.tag = tag;
	}
}
