/*
 * Grid adapter that shows a camera cell at position 0 and the folder's images after it, so grid
 * position p shows images[p-1]. setData replaces the list, and getView binds each image cell. In
 * the "muti" and "add_photo" modes the tick's look comes from the shared ChooseImgConfig
 * selection, and a tap on the tick is passed to the select callback. The adapter never changes the
 * selection itself, so whoever handles the callback must notify the adapter before the ticks can
 * change.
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

/**
 * The first-generation picker grid: the camera cell first, then the folder's images; in "muti"
 * and "add_photo" modes each image has a tick that goes to the select callback.
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private final ImageSelectCallback selectCallback;
    /**
     * The adapter owns this list: setData copies the entries into it, but getData hands out the
     * list itself.
     */
    private final List<ChatMessage> images = new ArrayList<ChatMessage>();
    private String chooseType = "";
    private TextView countView;

    public ImageGridAdapter(Context context, ImageSelectCallback selectCallback) {
        this.context = context;
        this.selectCallback = selectCallback;
    }

    public void setChooseType(String chooseType) {
        // Null becomes "", so canPickSeveral never calls equals on null.
        this.chooseType = chooseType == null ? "" : chooseType;
    }

    public void setCountView(TextView countView) {
        this.countView = countView;
    }

    public void setData(List<ChatMessage> list) {
        images.clear();
        if (list != null) {
            images.addAll(list);
        }
        // A null list still clears the grid, leaving only the camera cell.
        notifyDataSetInvalidated();
    }

    public List<ChatMessage> getData() {
        return images;
    }

    /** Takes an image index, not a grid position: the camera cell shifts images by one. */
    public ChatMessage getImage(int index) {
        return images.get(index);
    }

    private boolean canPickSeveral() {
        return chooseType.equals("muti") || chooseType.equals("add_photo");
    }

    @Override
    public int getCount() {
        // One extra for the camera cell, so an empty folder gives a count of 1.
        return images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The camera cell has no item; for example, position 3 gives images[2].
        return position == 0 ? null : images.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // With two view types, the grid only recycles a view into a cell of the same type, so the
        // image branch never gets the camera layout.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.public_choose_img_camera_item, parent, false);
            }
            return convertView;
        }
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.public_choose_img_gv_item, parent, false);
        }
        ImageView imageView = (ImageView) convertView.findViewById(R.id.public_choose_img_iv);
        ImageView tickView = (ImageView) convertView.findViewById(R.id.public_choose_img_selector_iv);
        // This subtracts one because the camera cell sits at position 0.
        final ChatMessage image = images.get(position - 1);
        if (canPickSeveral()) {
            tickView.setVisibility(View.VISIBLE);
            // The tick state is read again on every bind, so it only changes after a refresh.
            tickView.setImageResource(ServiceLocator.get(ChooseImgConfig.class).isSelected(image)
                    ? R.drawable.icon1_tick : R.drawable.icon1_tick_gray);
            // A fresh listener is set on every bind, so a recycled view never keeps an earlier
            // image's listener.
            tickView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (selectCallback != null) {
                        selectCallback.onImageSelected(image);
                    }
                }
            });
        } else {
            // This also hides a tick left visible on a recycled view.
            tickView.setVisibility(View.GONE);
        }
        ImageLoadHelper.displayImageWithDefault(ImageLoadHelper.toFileUrl(image.getPath()), imageView, R.color.new_c12);
        return convertView;
    }
}
