package unnamed;

import android.content.Context;

/**
 * The teams a forum search found.
 */
public class SearchTeamAdapter extends TeamRowAdapter {
    final String query;

    public SearchTeamAdapter(Context context, String query) {
        super(context);
        this.query = query;
    }
}
