package unnamed;

import android.content.ContentValues;

/**
 * The game catalogue's version, the one row of the game_version table.
 */
public class GameVersion {

    private int version;

    public void setVersion(int version) {
        this.version = version;
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("version", version);
        return values;
    }
}
