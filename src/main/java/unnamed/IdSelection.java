/*
 * Pairs one int id with a list of Integer ids; getIds returns null until setIds stores a list.
 */
package unnamed;

import java.util.ArrayList;

public class IdSelection {
	private int id;
	private ArrayList<Integer> ids;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public ArrayList<Integer> getIds() {
		return ids;
	}

	public void setIds(ArrayList<Integer> ids) {
		this.ids = ids;
	}
}
