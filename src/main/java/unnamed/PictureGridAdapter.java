package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.valnetec.coco.drawingboard.activity.PictureSelectActivity;

public class PictureGridAdapter extends BaseAdapter {

	final PictureSelectActivity activity;
	
	private LayoutInflater inflater = null;
	
	public PictureGridAdapter(PictureSelectActivity activity, Context context) {
		this.activity = activity;
		inflater = LayoutInflater.from(context);
	}
	
	@Override
	public int getCount() {
		// A null list counts as zero items, so the grid can be bound before any photos are stored.
		return PictureSelectActivity.getPictureList(activity) == null ? 0 : PictureSelectActivity
				.getPictureList(activity).size();
	}

	@Override
	public Object getItem(int position) {
		// The position serves as both item and id; the PhotoItem itself is reached through the row
		// tag.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = convertView;
		// Recycled rows are reused as they are, so the image, title and tag below are all reset on
		// every call.
		if(rowView == null)
			rowView = inflater.inflate(R.layout.picture_list_row, null);
		
		PhotoItem photoItem = PictureSelectActivity.getPictureList(activity).get(position);
		
		ImageButton photoView = (ImageButton)rowView.findViewById(R.id.picture_item_button);
		// The button is made neither clickable nor focusable so that taps reach the grid's item
		// click listener.
		photoView.setClickable(false);
		photoView.setFocusable(false);
		photoView.setImageBitmap(photoItem.thumbnail);
		
		TextView photoTitle = (TextView)rowView.findViewById(R.id.imgf_title);
		photoTitle.setText(photoItem.title);
		
		rowView.setTag(null);
		rowView.setTag(photoItem);
		return rowView;
	}
}
