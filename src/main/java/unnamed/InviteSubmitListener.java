/*
 * Callback that receives the clicked view and the entered text when an invite code is confirmed.
 */
package unnamed;

import android.view.View;

public interface InviteSubmitListener {
    void onSubmit(View view,String text);
}
