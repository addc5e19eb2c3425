/*
 * Shows a short toast with the given text on the application context; showToast posts it when
 * called from a thread other than the main one.
 */
package unnamed;

import android.content.Context;
import android.widget.Toast;

import com.valnetec.common.CommonApplication;

final class ToastRunnable implements Runnable {
  private final String text;

  ToastRunnable(String text) {
    this.text = text;
  }

  @Override public void run() {
    Context context = CommonApplication.getAppContext();
    CocoToast.makeText(context, text, Toast.LENGTH_SHORT).show();
  }
}
