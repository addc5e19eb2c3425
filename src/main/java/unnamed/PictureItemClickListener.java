package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.valnetec.coco.drawingboard.activity.PictureSelectActivity;

public class PictureItemClickListener implements AdapterView.OnItemClickListener {

	final PictureSelectActivity activity;
	
	public PictureItemClickListener(PictureSelectActivity activity) {
		this.activity = activity;
	}	
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Object data = view.getTag();

		if(data == null)
			return;
		
		if(data instanceof PhotoItem) {			
			PhotoItem item = (PhotoItem) data;			
			PictureSelectActivity.setSelectedPicture(activity, item);
			
			// The confirm button may be absent, hence the null check.
			if(PictureSelectActivity.getConfirmButton(activity) != null)
				PictureSelectActivity.getConfirmButton(activity).setEnabled(true);
		}
	}

}
