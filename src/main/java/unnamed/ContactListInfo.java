/*
 * Groups one ContactInfo user with a title and a list of ContactItem entries; setItems keeps the
 * caller's list itself, so later changes to that list show through getItems.
 */
package unnamed;

import java.util.ArrayList;

public class ContactListInfo {

	private ContactInfo user;
	private ArrayList<ContactItem> items;
	private String title;


	public void setUser(ContactInfo user) {
		this.user = user;
	}

	public void setItems(ArrayList<ContactItem> items) {
		this.items = items;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public ContactInfo getUser() {
		return user;
	}

	public ArrayList<ContactItem> getItems() {
		return items;
	}

	public String getTitle() {
		return title;
	}
}
