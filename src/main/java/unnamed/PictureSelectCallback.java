package unnamed;

import com.valnetec.coco.R;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.valnetec.coco.drawingboard.activity.PictureSelectActivity;

import java.util.List;

public class PictureSelectCallback implements ItemLoadListener {

	final PictureSelectActivity activity;
	
	public PictureSelectCallback(PictureSelectActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onLoadFinished(boolean cancelled) {
		if(cancelled) {
			Toast t = Toast.makeText(activity.getApplicationContext(),
					activity.getResources().getText(R.string.scan_canceled),
					Toast.LENGTH_SHORT);		
			t.show();
		}
	}

	@Override
	public void onPhotosLoaded(List<PhotoItem> photoList) {
		PictureSelectActivity.setPictureList(activity, photoList);

		// An empty list stops here, leaving the grid unbound and the container layout visible as
		// before.
		if (PictureSelectActivity.getPictureList(activity).size() == 0) {
			TextView emptyTip = (TextView) activity
					.findViewById(R.id.empty_storage_tip);
			emptyTip.setVisibility(View.VISIBLE);
			return;
		}
		if (PictureSelectActivity.getAdapter(activity) == null)
			PictureSelectActivity.setAdapter(activity, new PictureGridAdapter(activity, activity));

		// The container is hidden before the grid is shown in its place.
		PictureSelectActivity.getContainerLayout(activity).setVisibility(View.GONE);

		if (PictureSelectActivity.getPictureGrid(activity) != null) {
			PictureSelectActivity.getPictureGrid(activity).setVisibility(View.VISIBLE);
			PictureSelectActivity.getPictureGrid(activity).setAdapter(PictureSelectActivity.getAdapter(activity));
			PictureSelectActivity.getPictureGrid(activity).setOnItemClickListener(PictureSelectActivity.getItemClickListener(activity));
		}		
	}

	@Override
	public void onVideosLoaded(List<VideoItem> videoList) {

	}
}
