/*
 * Full-screen dialog showing the level privilege layout; it wires no views of its own and closes
 * on a touch outside it.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.valnetec.common.R;

public class PrivilegeDialog extends Dialog{
    
    public PrivilegeDialog(Context context) {
        super(context, R.style.DialogFullStyle);
        setupViews();
    }

    private void setupViews() {
        setContentView(R.layout.dialog_task_level_privilege);
        setCanceledOnTouchOutside(true);
    }
}
