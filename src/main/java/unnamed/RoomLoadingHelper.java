/*
 * Creates and shows a LoadingDialog for the activity, then returns it so the caller can dismiss it
 * later.
 */
package unnamed;

import android.app.Activity;

public class RoomLoadingHelper extends ToastDialogUtil {

    public static LoadingDialog showLoadingDialog(Activity activity, String message){
        LoadingDialog loading = new LoadingDialog(activity, message);
        loading.show();
        return loading;
    }
}
