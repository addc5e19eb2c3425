package unnamed;

import android.content.Context;

/**
 * The clans a search found (rows as in the clan list).
 */
public class ClanSearchAdapter extends ClanListAdapter {
    public ClanSearchAdapter(Context context) {
        super(context);
    }
}
