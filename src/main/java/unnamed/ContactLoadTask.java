package unnamed;

import android.os.AsyncTask;

import java.util.Collections;
import java.util.List;

/**
 * Loads device and SIM contacts in the background, merges them and hands the sorted list to the
 * owner's callback on the main thread.
 */
class ContactLoadTask extends AsyncTask<Void, Void, List<LocalAddressContact>> {
	
	final LocalAddressManager owner;
	final ResultCallback3 callback;
	ContactLoadTask(LocalAddressManager owner, ResultCallback3 callback){
		this.owner = owner;
		this.callback = callback;
	}

    @Override
    protected List<LocalAddressContact> doInBackground(Void... params) {
        return loadContacts(params);
    }

    /**
     * Actual contacts load work. This can be run in a background thread if called
     * from doInBackground.
     */
    protected List<LocalAddressContact> loadContacts(Void... params) {
    	
    	// Device contacts come first, so when a SIM entry equals one already present the device
    	// entry is kept.
    	List<LocalAddressContact> result = owner.readPhoneContacts();
    	List<LocalAddressContact> sims = owner.readSimContacts();
    	if(sims!=null){
    		for(LocalAddressContact contact:sims){
    			if(!result.contains(contact)){
    				result.add(contact);
    			}
    		}
    	}
        // Sort the contacts by name.
    	Collections.sort(result, new ContactNameComparator(this));
        return result;
    }

    @Override
    protected void onPostExecute(List<LocalAddressContact> result) {
        deliverResult(result);
    }

    /**
     * Delivers the loaded contacts to the callback.
     */
    protected void deliverResult(List<LocalAddressContact> users) {
        super.onPostExecute(users);
		// Always reports result code 0, even if both reads failed and the list is empty.
		owner.notifyResult(callback, 0, "", users);
    }
}
