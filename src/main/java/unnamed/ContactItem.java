/*
 * Holds one entry's id, name, picture url and count, and flattens it into a Parcel so it can
 * travel in intents. The Parcel constructor and writeToParcel must keep the same field order: int,
 * string, string, int.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One gift entry: item id, name, icon url and count. It travels in intents (lucky bags, gift
 * records) as a Parcelable.
 */
public class ContactItem implements Parcelable {

    /**
     * Android rebuilds instances through this CREATOR when it reads the Parcel back.
     */
    public static final Parcelable.Creator<ContactItem> CREATOR = new GiftParcelCreator();

    private int itemId;
    private String name;
    private String picUrl;
    private int number;

    public ContactItem() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public ContactItem(Parcel in) {
        itemId = in.readInt();
        name = in.readString();
        picUrl = in.readString();
        number = in.readInt();
    }

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Changing or adding a field here needs the same change, at the same place, in the Parcel
        // constructor, or every later field is read from the wrong slot.
        dest.writeInt(itemId);
        dest.writeString(name);
        dest.writeString(picUrl);
        dest.writeInt(number);
    }

    @Override
    public String toString() {
        return "ContactItem{itemId=" + itemId + ", name=" + name + ", number=" + number + "}";
    }
}
