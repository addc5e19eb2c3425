/*
 * Unwraps a BaseActivity to the Context its getContext returns; other contexts come back
 * unchanged, and null gives null.
 */
package unnamed;

import android.content.Context;

import com.valnetec.common.base.BaseActivity;

public class ContextResolver {

    public static Context resolveContext(Context context) {
        if(context == null)
            return null;

        if(context instanceof BaseActivity) {
            return ((BaseActivity)context).getContext();
        }

        return context;
    }
}
