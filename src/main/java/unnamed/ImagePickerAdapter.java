/*
 * Shows local image paths in a picker grid and marks the ones also found in the selected list with
 * a check mark and an overlay. Both lists are set from outside, and images must be set before the
 * grid asks for its count.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public class ImagePickerAdapter extends BaseAdapter
{
    private List<String> images;
    /**
     * Matched by equals against the image paths, and it may be null, which means nothing is
     * selected.
     */
    private List<String> selected;
    Context context;

    public void setImages(List<String> images)
    {
        this.images = images;
    }

    public void setSelected(List<String> selected)
    {
        this.selected = selected;
    }

    public ImagePickerAdapter(Context mContext)
    {
        this.context = mContext;
    }

    @Override
    public int getCount()
    {
        return images.size();
    }

    @Override
    public Object getItem(int position)
    {
        return images.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent)
    {
        ImageViewHolder holder;
        if (view == null)
        {
            view = LayoutInflater.from(context).inflate(R.layout.item_of_image_picker, null);
            holder = new ImageViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.image);
            holder.checkMark = (ImageView) view.findViewById(R.id.check_mark);
            holder.overlay = view.findViewById(R.id.overlay);
            // The current position is written to the holder on both the new path and the reuse
            // path, so it always matches the row being bound.
            holder.position = position;
            view.setTag(holder);
        }
        else
        {
            holder = (ImageViewHolder) view.getTag();
            holder.position = position;
        }

        if (selected != null && selected.contains(images.get(position)))
        {
            holder.checkMark.setVisibility(View.VISIBLE);
            holder.overlay.setVisibility(View.VISIBLE);
        }
        else
        {
            // INVISIBLE rather than GONE keeps the cell's layout the same whether or not the mark
            // is shown.
            holder.checkMark.setVisibility(View.INVISIBLE);
            holder.overlay.setVisibility(View.INVISIBLE);
        }

        // 加载中显示的占位颜色资源
        ImageLoadHelper.displayImageWithDefault(ImageLoadHelper.toFileUrl(images.get(position)), holder.image, 2131361985);
        return view;
    }

}
