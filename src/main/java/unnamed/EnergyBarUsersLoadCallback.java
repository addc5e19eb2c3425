/*
 * Result callback that fills the energy bar users fragment from a loaded SkillGroup. On success it
 * swaps the loading layout for the content and sets the description from the group name. It adds
 * one award row per cost item when the group id is 3 and one clickable user row per attribute. It
 * also tints the root view, reading the group description as a hex colour. A failed load shows a
 * toast with the message, and a fragment that is no longer added ignores the result entirely.
 */
package unnamed;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;
import com.valnetec.common.room.dialog.EnergyBarUsersFragment;

import java.util.List;

public class EnergyBarUsersLoadCallback extends ResultCallback3 {
    final EnergyBarUsersFragment fragment;

    public EnergyBarUsersLoadCallback(EnergyBarUsersFragment fragment, Object cb) {
        super(cb);
        this.fragment = fragment;
    }

    @Override
    public void onResult(int code, String msg, Object data) {
        handleLoadResult(code, msg, (SkillGroup) data);
    }

    public void handleLoadResult(int code, String msg, SkillGroup list) {
        // Nothing is touched, not even the failure toast, unless the fragment is still added.
        if (fragment.isAdded()) {
            if (code == 0) {
                // Hide loading, show content.
                EnergyBarUsersFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
                EnergyBarUsersFragment.getContentLayout(fragment).setVisibility(View.VISIBLE);

                // Ids 1, 2 and 3 all use the group name as the description, and only id 3 also
                // builds award rows; any other id leaves the description text as it was.
                if (list.getGroupId() == 1) {
                    EnergyBarUsersFragment.getDesText(fragment).setText(list.getGroupName());
                } else if (list.getGroupId() == 2) {
                    EnergyBarUsersFragment.getDesText(fragment).setText(list.getGroupName());
                } else if (list.getGroupId() == 3) {
                    EnergyBarUsersFragment.getDesText(fragment).setText(list.getGroupName());
                    List<CostItem> items = list.getCostItems();
                    // A null or empty cost list adds no award rows.
                    if (items != null && items.size() > 0) {
                        for (CostItem item : list.getCostItems()) {
                            View awardItem = View.inflate(fragment.getContext(), R.layout.energy_award_item, null);
                            ImageView iconView = (ImageView) awardItem.findViewById(R.id.award_icon);
                            TextView countView = (TextView) awardItem.findViewById(R.id.award_num);
                            // The item description is passed as the icon image source, with the
                            // unknown-head drawable as the fallback.
                            ImageLoadHelper.displayThumbnail(item.getItemDesc(), iconView, R.drawable.head_unkonw_r);
                            // The count gets an "x" prefix; for example, 5 is shown as "x5".
                            countView.setText(String.format("x%d", item.getItemCount()));
                            // Rows are appended to whatever the layout already holds; nothing here
                            // removes earlier rows.
                            EnergyBarUsersFragment.getAwardLayout(fragment).addView(awardItem);
                        }
                    }
                }

                List<SkillAttribute> attrs = list.getAttributes();
                // With a null or empty attribute list, the user layout is hidden and the title
                // shows a no-data message instead.
                if (attrs != null && attrs.size() > 0) {
                    for (SkillAttribute attr : list.getAttributes()) {
                        View userItem = View.inflate(fragment.getContext(), R.layout.energy_user_item, null);
                        ImageView headView = (ImageView) userItem.findViewById(R.id.head);
                        TextView nameView = (TextView) userItem.findViewById(R.id.nick_name);
                        TextView valueView = (TextView) userItem.findViewById(R.id.num);
                        // The attribute name is passed as the avatar image source, the description
                        // becomes the nickname and the value becomes the number text.
                        ImageLoadHelper.displayThumbnail(attr.getAttrName(), headView, R.drawable.head_unkonw_r);
                        nameView.setText(attr.getAttrDesc());
                        valueView.setText(String.valueOf(attr.getAttrValue()));
                        EnergyBarUsersFragment.getUserLayout(fragment).addView(userItem);
                        // The attribute level is what UserItemClickListener later compares with
                        // the current user's uid.
                        final int userId = attr.getAttrLevel();
                        userItem.setOnClickListener(new UserItemClickListener(this, userId));
                    }
                } else {
                    EnergyBarUsersFragment.getUserLayout(fragment).setVisibility(View.GONE);
                    EnergyBarUsersFragment.getTitleText(fragment).setText("暂无数据");
                }

                String desc = list.getGroupDesc();
                // The description is read as hex digits without the "#"; for example, "FF0000"
                // becomes #FF0000, and text Color.parseColor cannot read makes it throw.
                if (!TextUtils.isEmpty(desc)) {
                    EnergyBarUsersFragment.getRootView(fragment).setBackgroundColor(Color.parseColor("#" + list.getGroupDesc()));
                }
            } else {
                ToastDialogUtil.showToast("加载数据失败，原因：" + msg);
            }
        }
    }
}
