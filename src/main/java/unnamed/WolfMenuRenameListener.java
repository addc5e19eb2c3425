/*
 * Tapping the menu item shows a one-field dialog. On confirm, the trimmed text goes to
 * MainApi.modifyRoomInfo for the current room id, and DefaultResultHandler reports the outcome
 * against the same activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.FragmentActivity;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.valnetec.common.game.wolf.WolfMenuPop;

/**
 * The owner's rename item of the wolf room menu: asks for the new room name (at most 30
 * characters) and saves it as the room's text.
 */
public class WolfMenuRenameListener implements View.OnClickListener {
    final WolfMenuPop menu;

    public WolfMenuRenameListener(WolfMenuPop menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        // The activity is read before the menu is dismissed. The dialog, the input field and the
        // result handler all use this one activity.
        final FragmentActivity activity = menu.getActivity();
        menu.dismissAllowingStateLoss();
        final EditText input = new EditText(activity);
        // The filter caps typed or pasted text at 30 characters, and the later trim can only
        // shorten it.
        input.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        new AlertDialog.Builder(activity)
                .setTitle("修改房间名称")
                .setView(input)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = input.getText().toString().trim();
                        // A blank or spaces-only name is dropped without a request or a message.
                        // The positive button still closes the dialog.
                        if (!TextUtils.isEmpty(name)) {
                            MainApi api = ServiceLocator2.get(MainApi.class);
                            api.modifyRoomInfo(api.getSettings().getRid(), name, new DefaultResultHandler<Boolean>(activity));
                        }
                    }
                })
                .show();
    }
}
