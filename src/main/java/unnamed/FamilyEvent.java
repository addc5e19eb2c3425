/*
 * Parcelable pair of an event time string and a content string. The protected Parcel constructor,
 * called by FamilyEventCreator, reads the strings back in writeToParcel's order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class FamilyEvent implements Parcelable {
    private String eventTime;
    private String content;

    public String getEventTime() {
        return eventTime;
    }

    public String getContent() {
        return content;
    }

    public void setEventTime(String eventTime) {
        this.eventTime = eventTime;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public FamilyEvent() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventTime);
        dest.writeString(this.content);
    }

    public static final Creator<FamilyEvent> CREATOR = new FamilyEventCreator();

    /**
     * Reads eventTime and then content, the order writeToParcel uses; swapping either side would
     * swap the two values.
     */
    protected FamilyEvent(Parcel in) {
        this.eventTime = in.readString();
        this.content = in.readString();
    }
}
