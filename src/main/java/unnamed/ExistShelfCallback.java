/*
 * Handles the result of loading the stock shelf. A result code of 0 starts an `ExistShelfLoadTask`
 * with the returned list. Any other code shows a toast saying that loading failed.
 */
package unnamed;

import com.valnetec.common.gift.ExistShelfFragment;

import java.util.ArrayList;

public class ExistShelfCallback extends ResultCallback3 {
    final ExistShelfFragment shelfFragment;

    public ExistShelfCallback(ExistShelfFragment existShelfFragment, Object isDestroyed) {
        super(isDestroyed);
        this.shelfFragment = existShelfFragment;
    }

    public void onResult(int code, String msg, Object data) {
        onShelfLoaded(code, msg, (ArrayList<GiftConfigItem>) data);
    }

    public void onShelfLoaded(int code, String msg, ArrayList<GiftConfigItem> list) {
        if (code == 0) {
            // The list is handed over without being checked or copied, so a null list reaches
            // `splitIntoPages` unchanged.
            new ExistShelfLoadTask(this, list).execute(new Void[0]);
        } else {
            ToastDialogUtil.showToast("加载库存失败");
        }
    }
}
