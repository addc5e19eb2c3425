/*
 * Binds family list rows with logo, name, level, member count and an action button; the button's
 * look and click handling depend on whether items are loaded and whether the family is full.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;

public class FamilyListAdapter extends BaseListAdapter<FamilyInfo> {
	/**
	 * Package-private so the shared preview click listener can call it.
	 */
	FamilyListActionListener listener;
	/**
	 * One listener serves every row and finds its row through the position stored in the button's
	 * tag.
	 */
	private View.OnClickListener previewClickListener = new FamilyListPreviewClickListener(this);
	
	public FamilyListAdapter(Context context, FamilyListActionListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
    	FamilyListViewHolder holder;
        // New rows are inflated and their views cached in a holder tag; recycled rows reuse that
        // holder, so every field below must be set again on each bind or values from another row
        // stay behind.
        if (view == null) {
            view = getInflater().inflate(R.layout.family_list_item, parent, false);
            holder = new FamilyListViewHolder();
            holder.logo = (ImageView) view.findViewById(R.id.familyLogo);
            holder. name = (TextView) view.findViewById(R.id.familyName);
            holder.level = (TextView) view.findViewById(R.id.familyLevel);
            holder.memberCount = (TextView) view.findViewById(R.id.memberCount);
            holder.actionButton = (TextView) view.findViewById(R.id.preview);
            view.setTag(holder);
        } else {
			holder = (FamilyListViewHolder) view.getTag();
        }

        FamilyInfo item = getItem(position);

        ImageLoadHelper.displayThumbnail(item.getLogo(), holder.logo, R.drawable.neighbour_avatar_default_icon);
        holder.name.setText(item.getFamilyName());
        holder.level.setText(String.format("等级：%s", item.getLevel()));
        holder.memberCount.setText(String.format("人数：%s/%s", item.getCurMemNum(), item.getMaxMemNum()));
        // When items are loaded, every row shows a preview button whatever its member count.
        if (ServiceLocator2.getService(ItemApi.class).isItemLoaded()) {

            holder.actionButton.setBackground(null);
            holder.actionButton.setTextColor(getResources().getColor(R.color.gray_text_30));
            holder.actionButton.setText("预览");
            holder.actionButton.setOnClickListener(previewClickListener);

        } else {
            // A family counts as full when current members reach or pass the maximum, such as 20
            // of 20; the listener is cleared so a recycled row's old listener stops firing.
            if (item.getCurMemNum() >= item.getMaxMemNum()) {
                holder.actionButton.setBackgroundResource(R.color.transparent);
                holder.actionButton.setTextColor(getResources().getColor(R.color.gray_text_15));
                holder.actionButton.setText("已满员");
                holder.actionButton.setOnClickListener(null);
            } else {
                holder.actionButton.setBackgroundResource(R.drawable.btn_local_selector);
                holder.actionButton.setTextColor(getResources().getColor(R.color.blue_text));
                holder.actionButton.setText("加入");
                holder.actionButton.setOnClickListener(previewClickListener);
            }
        }
        // The tag is set again on each bind because a recycled view still carries its previous
        // row's position.
        holder.actionButton.setTag(position);
        return  view;
    }
}
