package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valnetec.coco.R;
import com.valnetec.coco.clan.activity.GalleryListActivity;
import com.valnetec.coco.clan.fragment.UpdateDeleteGalleryFragment;
import com.valnetec.core.manager.model.ClanInfo;
import com.valnetec.core.manager.model.Gallery;

/**
 * A clan's galleries as a grid (cover, title, photo count). The clan's leaders get one more cell,
 * "new gallery", at the end, and a long press on a gallery to rename or delete it.
 */
public class GalleryAdapter extends BaseListAdapter<Gallery> implements View.OnLongClickListener {
    final GalleryListActivity activity;
    final int clanUid;

    public GalleryAdapter(GalleryListActivity activity, int clanUid) {
        super(activity);
        this.activity = activity;
        this.clanUid = clanUid;
    }

    /** True for the leaders of this clan, who may add and edit galleries. */
    public boolean canManage() {
        ClanInfo clan = ServiceLocator2.get(ClanService.class).getMyClan();
        return clan != null && clan.getClanUid() == clanUid && (clan.getMemStatus() == 1 || clan.getMemStatus() == 2);
    }

    /** True when position is the "new gallery" cell. */
    public boolean isAddCell(int position) {
        return position >= size();
    }

    @Override
    public int getCount() {
        return size() + (canManage() ? 1 : 0);
    }

    @Override
    public Gallery getItem(int position) {
        return isAddCell(position) ? null : super.getItem(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.item_gallery, parent, false);
            convertView.setOnLongClickListener(this);
        }
        Gallery gallery = getItem(position);
        ImageView cover = (ImageView) convertView.findViewById(R.id.gallery_cover);
        TextView title = (TextView) convertView.findViewById(R.id.gallery_title);
        TextView count = (TextView) convertView.findViewById(R.id.gallery_count);
        if (gallery == null) {
            cover.setImageResource(R.drawable.common_default_corner_img);
            title.setText("新建相册");
            count.setText("");
        } else {
            ImageLoadHelper.displayImage(gallery.getHeadImg(), cover, R.drawable.common_default_corner_img);
            title.setText(gallery.getTitle());
            count.setText(String.valueOf(gallery.getCurPhNum()));
        }
        convertView.setTag(gallery);
        return convertView;
    }

    @Override
    public boolean onLongClick(View v) {
        Gallery gallery = (Gallery) v.getTag();
        if (gallery == null || !canManage()) {
            return false;
        }
        UpdateDeleteGalleryFragment.newInstance(gallery).show(activity.getSupportFragmentManager(), "UpdateDeleteGalleryFragment");
        return true;
    }
}
