/*
 * Grid adapter for the image chooser that puts a camera cell at position 0 ahead of the images.
 * The grid therefore holds images.size() + 1 cells, and image i sits at position i + 1. The choose
 * mode decides whether each image shows a selection tick, whose state is read from the shared
 * ImagePickerService. Taps on the tick go through ImageSelectClickListener to the
 * ImageSelectListener passed to the constructor. setChooseMode must be called before the first
 * image cell is drawn, since getView calls equals on the mode.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.common.R;

import java.util.ArrayList;
import java.util.List;

public class ImageChooserAdapter extends BaseAdapter {
	protected final String tag = "ImageChooserAdapter";
	Context context;
	List<ImageInfo> images = new ArrayList<ImageInfo>();
	// 选择方式
	private String chooseMode;
	private TextView titleView;
	ImageSelectListener selectListener;

	private View.OnClickListener selectClickListener = new ImageSelectClickListener(this);

	@Override
	public Object getItem(int position) {
		// Position 0 is the camera cell and has no item, so it returns null. Other positions shift
		// down by one.
		return position == 0 ? null : getImage(position - 1);
	}

	public ImageChooserAdapter(Context context, ImageSelectListener selectListener) {
		super();
		this.context = context;
		this.selectListener = selectListener;
	}

	public void setChooseMode(String chooseMode) {
		this.chooseMode = chooseMode;
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list are
	 * not seen. Passing null empties the grid, leaving only the camera cell.
	 */
	public void setImages(List<ImageInfo> images) {
		this.images.clear();
		if (images != null) {
			this.images.addAll(images);
		}
		notifyDataSetInvalidated();
	}

	/**
	 * Returns the internal list itself, which ChooseImgItemClickListener hands to
	 * ImagePickerService.
	 */
	public List<ImageInfo> getImages() {
		return images;
	}

	public void setTitleView(TextView titleView) {
		this.titleView = titleView;
	}

	@Override
	public int getViewTypeCount() {
		// There are two view types, camera and image, so the convertView that getView receives is
		// always inflated from the matching layout.
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		if (position == 0) { // 第一张为照相
			return 0;
		}
		return 1;
	}

	@Override
	public int getCount() {
		return images.size() + 1;
	}

	public ImageInfo getImage(int position) {
		return images.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (getItemViewType(position) == 0) {
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.public_choose_img_camera_item, parent,
						false);
			}
		} else {
			ImageChooserViewHolder holder;
			if (convertView == null) {
				convertView = LayoutInflater.from(context).inflate(R.layout.public_choose_img_gv_item, parent, false);
				holder = new ImageChooserViewHolder(this);
				holder.imageView = (ImageView) convertView.findViewById(R.id.public_choose_img_iv);
				holder.selectorView = (ImageView) convertView.findViewById(R.id.public_choose_img_selector_iv);
				holder.selectorLayout = convertView.findViewById(R.id.public_choose_img_selector_fl);
				convertView.setTag(holder);
				// The tag holds the grid position for ImageSelectClickListener. It is set again on
				// reuse below, because a recycled view may come back at another position.
				holder.selectorView.setTag(position);
				if (chooseMode.equals("muti")
						|| chooseMode.equals("add_photo")) {
					// The click listener is attached only when the view is first inflated. In
					// single mode the tick gets no listener.
					holder.selectorView.setOnClickListener(selectClickListener);
				} else if (chooseMode.equals("single")) {

				}
			} else {
				holder = (ImageChooserViewHolder) convertView.getTag();
				holder.selectorView.setTag(position);
			}
			// 第一张为照相
			ImageInfo imgInfo = images.get(position - 1);
			if (chooseMode.equals("muti")
					|| chooseMode.equals("add_photo")) {
				holder.selectorView.setVisibility(View.VISIBLE);
				// 判断是否在选择中
				if (ServiceLocator2.get(ImagePickerService.class).isSelected(imgInfo)) {
					holder.selectorLayout.setSelected(true);
					holder.selectorView.setImageResource(R.drawable.icon1_tick);
				} else {
					holder.selectorLayout.setSelected(false);
					holder.selectorView.setImageResource(R.drawable.icon1_tick_gray);
				}
			} else if (chooseMode.equals("single")) {
				holder.selectorView.setVisibility(View.GONE);
			}
			// Each image loads from its local path as a file URL, with a colour placeholder shown
			// until it arrives.
			ImageLoadHelper.displayImageWithDefault(ImageLoadHelper.toFileUrl(imgInfo.getPath()), holder.imageView,
					R.color.new_c12);
		}
		// Padding assumes three columns. The first column gets 12dp on the left and the third gets
		// 12dp on the right. Positions 0 to 2 get 10dp on top, and the last three positions get
		// 10dp at the bottom. For example, with 5 images getCount is 6, so positions 3, 4 and 5
		// get the bottom padding.
		convertView.setPadding(position % 3 == 0 ? DensityUtil.dp(12.0F) : 0,
				position == 0 || position == 1 || position == 2 ? DensityUtil.dp(10.0F) : 0,
				position % 3 == 2 ? DensityUtil.dp(12.0F) : 0,
				position == getCount() - 1 || position == getCount() - 2 || position == getCount() - 3 ? DensityUtil
						.dp(10.0F) : 0);
		return convertView;
	}
}
