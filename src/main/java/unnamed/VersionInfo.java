/*
 * Wraps one int version and turns it into ContentValues under the key version.
 */
package unnamed;

import android.content.ContentValues;

public class VersionInfo {
	private int version;

	public void setVersion(int v) {
		version = v;
	}

	public ContentValues toContentValues() {
		ContentValues contentValues = new ContentValues();
		contentValues.put("version", version);
		return contentValues;
	}
}
