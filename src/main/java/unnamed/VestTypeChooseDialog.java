/*
 * Dialog for picking a role for one user, identified by uid. Three vest images each grant a
 * numbered vest through MainApi.fetchListByName. The fourth adds the user as a regular admin
 * through fetchSet, after which AdminAddCallback calls assignVest with the admin vest key. Each
 * choice closes the dialog before its request goes out, and the callbacks report results as
 * toasts.
 */
package unnamed;

import android.app.Dialog;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class VestTypeChooseDialog extends Dialog implements View.OnClickListener {

    private ImageView vestType1Mask;
    private ImageView vestType2Mask;
    private ImageView vestType3Mask;
    private ImageView vestType0Mask;
    /**
     * Target user id. It is sent as the only element of the grant list and added to the admin set.
     */
    private int uid;
    private FragmentActivity activity;

    public VestTypeChooseDialog(FragmentActivity activity, int data) {
        super(activity, R.style.all_pop_dialog);
        this.activity = activity;
        uid = data;
        initViews();
    }

    private void initViews(){
        setContentView(R.layout.dialog_pop2_weskit_choose);
        setCanceledOnTouchOutside(true);
        vestType1Mask = (ImageView) findViewById(R.id.vest_type_1_iv_marsk);
        vestType2Mask = (ImageView) findViewById(R.id.vest_type_2_iv_marsk);
        vestType3Mask = (ImageView) findViewById(R.id.vest_type_3_iv_marsk);
        vestType0Mask = (ImageView) findViewById(R.id.vest_type_0_iv_marsk);

        vestType1Mask.setOnClickListener(this);
        vestType2Mask.setOnClickListener(this);
        vestType3Mask.setOnClickListener(this);
        vestType0Mask.setOnClickListener(this);
        // Calls show only when the dialog is already showing. During construction it is not, so
        // the caller still has to call show.
        showIfShowing();
    }

    /**
     * Grants the vest named by key to uid, wrapped in a one-element list. It is package-private so
     * AdminAddCallback can chain it after a successful admin add.
     */
    final void assignVest(String key) {
        List<Integer> tags = new ArrayList<>();
        tags.add(uid);
        ServiceLocator2.getService(MainApi.class).fetchListByName(tags, key, new AdminGrantCallback(this, this));
    }

    private void showIfShowing() {
        if (isShowing()) {
            show();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.vest_type_1_iv_marsk) {
            // Each choice closes the dialog first; the request and its toast still run after
            // dismissal.
            if (isShowing()) {
                dismiss();
            }
            assignVest("vest_1");
        } else if (id == R.id.vest_type_2_iv_marsk) {
            if (isShowing()) {
                dismiss();
            }
            assignVest("vest_2");
        } else if (id == R.id.vest_type_3_iv_marsk) {
            if (isShowing()) {
                dismiss();
            }
            assignVest("vest_3");
        } else if (id == R.id.vest_type_0_iv_marsk) {
            if (isShowing()) {
                dismiss();
            }
            // 普通管理
            submitAdmins();
        }
    }

    private void submitAdmins() {
        // The set holds the existing tags plus uid, so an id already present is not counted twice:
        // 5 existing ids plus one of them stays 5.
        HashSet<Integer> tagSet = new HashSet<Integer>();
        tagSet.addAll(ServiceLocator2.getService(MainApi.class).getTagSet());
        tagSet.add(uid);
        // The limit comes from getRetryCount. With a limit of 5 and 5 existing admins, adding a
        // new uid makes 6 and is refused before any request is sent.
        int maxSetRecord = ServiceLocator2.getService(MainApi.class).getRetryCount();
        if (tagSet.size() > maxSetRecord) {
            ToastDialogUtil.showToast(String.format("添加失败，最多只能设置%d个管理员", maxSetRecord));
            return;
        }
        // The request carries every id in the set, not only uid.
        ServiceLocator2.getService(MainApi.class).fetchSet(tagSet, new AdminAddCallback(this, this));
    }
}
