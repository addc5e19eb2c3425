/*
 * Reads the device's address book and SIM card contacts for the contact list request.
 * fetchRequestList starts a ContactLoadTask, which calls readPhoneContacts and readSimContacts in
 * the background, merges and sorts them, and reports through notifyResult. Both readers normalize
 * numbers the same way, skip empty ones and drop duplicates.
 */
package unnamed;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.PhoneLookup;
import android.text.TextUtils;

import com.valnetec.core.CocoCoreApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LocalAddressManager extends BaseRpcManager implements ListRequest {
	
	protected final String logTag = "LocalAddressCManager";

	public LocalAddressManager(){
	}

	@Override
	protected void onRegistered() {
	}

	@Override
	protected void onUnregistered() {
	}

	@Override
	public RpcFunction[] getFunctions() {
		return new RpcFunction[] {};
	}

	@Override
	public Map buildRpcParams(short reqType, String sid, Map msg) {
		return null;
	}

	@Override
	public void onRpcResponse(RpcResponse resp, Object extra, ResultCallback3 callback) {
	}

	@Override
	public void fetchRequestList(ResultCallback3<List<LocalAddressContact>> callback) {
        // Each call starts a new task. AsyncTask expects execute() on the main thread, and the
        // sorted list reaches the callback on that thread.
        ContactLoadTask task = new ContactLoadTask(this,callback);
        
        task.execute();
	}
	
	final List<LocalAddressContact> readPhoneContacts(){
		
		List<LocalAddressContact> phones = new ArrayList<LocalAddressContact>();
		ContentResolver cr = CocoCoreApplication.getInstance().getContentResolver();
		Cursor cursor = null ;
		try{
			//取得电话本中开始一项的光标
	          cursor = cr.query(Phone.CONTENT_URI,null,null,null,"display_name");
          if(cursor!=null&&cursor.moveToFirst()){
              do{
                  //取得联系人名字
                 String name = cursor.getString(cursor.getColumnIndex(PhoneLookup.DISPLAY_NAME));
                 
                  //取得电话号码
                 String number = cursor.getString(cursor.getColumnIndex(Phone.NUMBER));
                 // Whitespace is stripped, then every "+86", then any remaining "+"; for example
                 // "+86 123 456" becomes "123456".
                 number = number.replaceAll("\\s", "");
                 number = number.replaceAll("\\+86", "");
                 number = number.replaceAll("\\+", "");
                 // Numbers left empty are skipped. A null number or a missing column makes the
                 // calls above throw, and the catch below logs it and returns the contacts read so
                 // far.
                 if(!TextUtils.isEmpty(number)){
                	   LocalAddressContact phone = new LocalAddressContact();
                       phone.setContactPhone(number);
                       phone.setContactName(name);
                       // Duplicates are judged by LocalAddressContact.equals. contains scans the
                       // whole list, so each row costs time in proportion to the contacts already
                       // kept.
                       if(!phones.contains(phone)){
                           phones.add(phone);
                       }
                 }
              }while(cursor.moveToNext());
              cursor.close();
          }
          
		   } catch (Exception e) {
			   Logger2.d(logTag, "\u89e3\u6790\u672c\u5730\u901a\u8baf\u5f55\u8054\u7cfb\u4eba\u65f6\u5931\u8d25,\u539f\u56e0:"+e.getMessage());
		   }finally{
			   if(cursor!=null){
				   cursor.close();
			   }
		   }
		return phones;
	}
	
	final List<LocalAddressContact> readSimContacts(){
		
		List<LocalAddressContact> phones = new ArrayList<LocalAddressContact>();
		ContentResolver cr = CocoCoreApplication.getInstance().getContentResolver();
		// SIM contacts come from this provider URI, whose columns are named "name" and "number"
		// rather than the contacts-provider names used above.
		Uri uri = Uri.parse("content://icc/adn");
		Cursor cursor = null ;
		try{
			cursor = cr.query(uri,null,null,null,"display_name");
			if(cursor!=null&&cursor.moveToFirst()){
				 do{
                     //取得联系人名字
					 String name = cursor.getString(cursor.getColumnIndex("name"));
                     //取得电话号码
					 String number = cursor.getString(cursor.getColumnIndex("number"));
					 number = number.replaceAll("\\s", "");
	                 number = number.replaceAll("\\+86", "");
	                 number = number.replaceAll("\\+", "");
	                 // The same normalization and duplicate rules apply as for phone contacts.
	                 // ContactLoadTask later appends only the SIM contacts not already in the
	                 // phone list.
	                 if(!TextUtils.isEmpty(number)){
	                	   LocalAddressContact phone = new LocalAddressContact();
	                       phone.setContactPhone(number);
	                       phone.setContactName(name);
	                       if(!phones.contains(phone)){
	                           phones.add(phone);
	                       }
	                 }
                } while (cursor.moveToNext());
          }
		} catch (Exception e) {
			   Logger2.d(logTag, "\u89e3\u6790\u672c\u5730Sim\u5361\u901a\u8baf\u5f55\u4fe1\u606f\u5931\u8d25,\u539f\u56e0:"+e.getMessage());
		   }finally{
			   if(cursor!=null){
				   cursor.close();
			   }
		   }
		return phones;
	}
	
	@Override
	public void notifyError() {
	}

}
