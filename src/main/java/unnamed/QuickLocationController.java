/*
 * Builds a letter-indexed list view from the quick_location layout and fills it on refresh.
 * refresh merges contacts from ContactService with routes from RouteApi. It then gives the adapter
 * the merged list and the letter bar one first location char per entry, in list order. The adapter
 * starts with a null list because locations is unset until the first refresh; getView returns the
 * root for embedding elsewhere.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.valnetec.coco.ui.QuickLocationListViewLayout;

import java.util.ArrayList;
import java.util.List;

public class QuickLocationController {
	private View rootView;

	private QuickLocationListViewLayout listLayout;

	private List<ContactInfo> locations;

	private ArrayList<String> locationChars = new ArrayList<String>();

	private ContactListAdapter3 locationAdapter;
	
	private Context context;

	public QuickLocationController(Context context) {
		this.context = context;
		rootView = LayoutInflater.from(context).inflate(
				R.layout.quick_location, null);
		initList();
	}

	public void refresh() {
		loadLocations();
	}

	private void initList() {
		listLayout = (QuickLocationListViewLayout) rootView
				.findViewById(R.id.quick_loaction_listview_layout);
		// Sets the letter bar's colors, a zero start height and 3dp top and bottom margins, and
		// removes list dividers.
		listLayout.getCharSlideBar().setmCharColor(R.color.livehub_text_dark);
		listLayout.getCharSlideBar().setmSepcialCharColor(
				R.color.livehub_text_dark);
		listLayout.getCharSlideBar().setmStartHeiht(0);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) listLayout
				.getCharSlideBar().getLayoutParams();
		params.setMargins(0, DensityUtil.dp2px(3.0f), 0,
				DensityUtil.dp2px(3.0f));
		listLayout.getCharSlideBar().setLayoutParams(params);
		listLayout.getmListView().setDividerHeight(0);
		locationAdapter = new ContactListAdapter3(context,
				locations);
		listLayout.setListViewAdapter(locationAdapter);

	}

	private void loadLocations() {
		// Routes are appended after the contacts, so they appear at the end of the list.
		locations = ServiceLocator2.get(ContactService.class).getContacts();

		List<PublicAccount> routes = ServiceLocator2.get(RouteApi.class).getRoutes();
		for (PublicAccount publicAccount : routes) {
			locations.add(publicAccount);
		}

		// An empty result leaves the list's earlier visibility and content unchanged.
		if (locations != null && locations.size() > 0) {
			this.listLayout.setVisibility(View.VISIBLE);
			locationAdapter.setContacts(locations);
			locationChars.clear();
			// One char per entry keeps the letter list aligned index by index with the adapter
			// rows.
			for (ContactInfo locationContact : locations) {
				locationChars.add(locationContact.getFirstLocationChar());
			}
			listLayout.setNameList(locationChars);
			locationAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Empty hooks for subclasses.
	 */
	protected void onShow() {

	}

	protected void onHide() {

	}

	public View getView() {
		return rootView;
	}

}
