/*
 * List adapter for the folder popup that shows each ImageFolder with its cover, name and image
 * count, and marks the row at selectedIndex. setFolders replaces the list and refreshes the view.
 * setSelectedIndex only stores the index, so the caller must trigger a refresh to move the mark.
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

public class ImageFolderAdapter extends BaseAdapter {
    private List<ImageFolder> folders = new ArrayList<ImageFolder>();
    /**
     * Defaults to 0, the first folder. It is a position in folders, not a folder identity, so
     * after setFolders it still points at the same position.
     */
    private int selectedIndex = 0;
    private Context context;

    public ImageFolderAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the entries into the adapter's own list; null leaves the list empty.
     */
    public void setFolders(List<ImageFolder> folders) {
        this.folders.clear();
        if (folders != null) {
            this.folders.addAll(folders);
        }
        notifyDataSetChanged();
    }

    public void setSelectedIndex(int idx) {
        this.selectedIndex = idx;
    }

    @Override
    public int getCount() {
        return folders.size();
    }

    @Override
    public Object getItem(int position) {
        return folders.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Logger2.debug("ImageFolderAdapter", "图片文件夹适配器,position=" + position);
        FolderViewHolder holder;
        if (convertView == null) {
            // Inflated with a null parent, so the inflater does not apply layout params from the
            // item layout's root.
            convertView = LayoutInflater.from(context).inflate(R.layout.public_image_choose_folder_item, null);
            holder = new FolderViewHolder(this);
            holder.cover = (ImageView) convertView.findViewById(R.id.public_choose_img_folder_iv);
            holder.nameView = (TextView) convertView.findViewById(R.id.public_choose_img_folder_tv);
            holder.countView = (TextView) convertView.findViewById(R.id.public_choose_img_folder_cnt_tv);
            holder.selectedMark = convertView.findViewById(R.id.public_choose_img_selected_img);
            convertView.setTag(holder);
        } else {
            // Reused rows carry the holder stored in their tag when they were first inflated.
            holder = (FolderViewHolder) convertView.getTag();
        }
        ImageFolder folder = folders.get(position);
        ImageLoadHelper.displayImageWithDefault(ImageLoadHelper.toFileUrl(folder.getFirstImagePath()), holder.cover,
                R.color.new_c12);
        holder.nameView.setText(folder.getFolderName());
        holder.countView.setText(String.valueOf(folder.getCount()));
        // Every bound row sets the mark's visibility explicitly, so a recycled row does not keep
        // the mark from its previous position.
        if (position == selectedIndex) {
            holder.selectedMark.setVisibility(View.VISIBLE);
        } else {
            holder.selectedMark.setVisibility(View.GONE);
        }
        return convertView;
    }

}
