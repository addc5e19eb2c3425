package unnamed;

import android.content.Context;
import android.widget.Toast;

/**
 * The base of the app's custom toasts: a plain Toast whose view the subclass supplies.
 */
public class BaseToast extends Toast {
    public BaseToast(Context context) {
        super(context);
    }
}
