/*
 * Turns a list of record maps into rows added to the record fragment's layout. Each map holds
 * ShareInfo2 entries under the keys "0" and "1", and their URLs choose the out and in icons
 * through DrawableUtils. Each row also gets a two-digit index. A non-zero code only shows a toast
 * that loading failed.
 */
package unnamed;

import android.support.v4.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.fruitMachine.FruitMachineRecordFragment;

import java.util.ArrayList;

public class FruitRecordLoader extends ResultCallback3 {

    final FruitMachineRecordFragment fragment;

    public FruitRecordLoader(FruitMachineRecordFragment fragment, Object ctx) {
        super(ctx);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String message, Object result) {
        onRecordsResult(code, message, (ArrayList) result);
    }

    public void onRecordsResult(int code, String message, ArrayList<ArrayMap> records) {
        ShareInfo2 out, in;
        if (code == 0) {
            // On success, a null or empty list leaves the layout unchanged and shows no toast.
            if (records == null || records.size() <= 0) {
                return;
            }
            for (int i = 0; i < records.size(); i++) {
                View view = null;
                LayoutInflater layoutInflater = LayoutInflater
                        .from(fragment.getActivity());
                view = layoutInflater.inflate(
                        R.layout.fruit_machine_record_item, null);
                TextView index = (TextView) view
                        .findViewById(R.id.index);
                ImageView out_view = (ImageView) view
                        .findViewById(R.id.image_out);
                ImageView in_view = (ImageView) view.findViewById(R.id.image_in);

                ArrayMap map = records.get(i);
                // Both keys must be present, because a missing entry makes getUrl throw a
                // NullPointerException.
                out = (ShareInfo2) map.get("0");
                in = (ShareInfo2) map.get("1");
                int id = DrawableUtils.getIconId(out.getUrl());
                out_view.setImageDrawable(DrawableUtils.getIconDrawable(fragment
                        .getActivity(), id));
                id = DrawableUtils.getIconId(in.getUrl());
                in_view.setImageDrawable(DrawableUtils.getIconDrawable(fragment
                        .getActivity(), id));
                // Each row is inflated and filled before this check, but only indices 0 to 9 are
                // added. At i = 10 the method returns, so at most ten rows appear.
                if (i > 9)
                    return;
                // Index 9 shows "10" and earlier rows get a leading zero, so i = 0 shows "01".
                if (i == 9)
                    index.setText(i + 1 + "");
                else
                    index.setText("0" + (i + 1));
                FruitMachineRecordFragment.getRecordLayout(fragment).addView(view);
            }
        } else {
            ToastDialogUtil.showToast("加载数据失败");
        }
    }

}
