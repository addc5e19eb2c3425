package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valnetec.common.ui.widget.RankImageViewIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * The image tabs of a RankImageViewIndicator. Each item is {normal image, selected image}; the
 * selected tab shows its second image. A hook callback set on the indicator builds the rows
 * instead.
 */
public class RankImageAdapter extends BaseAdapter {
    private final RankImageViewIndicator indicator;
    private final Context context;
    private final List<int[]> data = new ArrayList<int[]>();
    private int selectedIndex;

    public RankImageAdapter(RankImageViewIndicator indicator, Context context) {
        this.indicator = indicator;
        this.context = context;
    }

    public void setData(List<int[]> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public int[] getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressWarnings("unchecked")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (RankImageViewIndicator.getHookCallback(indicator) != null) {
            return RankImageViewIndicator.getHookCallback(indicator).createView(this, position, convertView, parent);
        }
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
        imageView.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int[] images = getItem(position);
        boolean selected = position == selectedIndex;
        if (images != null && images.length > 0) {
            imageView.setImageResource(selected && images.length > 1 ? images[1] : images[0]);
        }
        imageView.setSelected(selected);
        return imageView;
    }
}
