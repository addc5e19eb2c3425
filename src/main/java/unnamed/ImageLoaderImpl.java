package unnamed;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The parser that ImageLoaderFactory hands out for a plug-in: a response is good when its "code"
 * is 0, and a config leads to a room when it carries a room id.
 */
final class ImageLoaderImpl implements ResponseParser {

    final Context context;
    final String plugin;

    private ImageLoaderImpl(Context context, String plugin) {
        this.context = context.getApplicationContext();
        this.plugin = plugin;
    }

    static ResponseParser create(Context context, String plugin) {
        return new ImageLoaderImpl(context, plugin);
    }

    @Override
    public boolean checkJsonResult(String jsonResponse) throws JSONException {
        return !TextUtils.isEmpty(jsonResponse) && new JSONObject(jsonResponse).optInt("code", -1) == 0;
    }

    @Override
    public ParseResult parseResponse(ConfigBean obj) {
        return new ParseResult(obj, obj != null && !TextUtils.isEmpty(obj.getRid()));
    }
}
