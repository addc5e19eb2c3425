/*
 * Holds one family announcement and flattens it into a Parcel field by field: writeToParcel writes
 * id, title, content, publishUid, publishTime, nickName, headUrl and hasRead, and the Parcel
 * constructor reads them back in that order. Getters and setters give plain access to each field.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A family announcement: id, title, content, publisher (uid, nickname, head url), publish time and
 * whether the user has read it (hasRead 1). Passed to the detail screen as a Parcelable.
 */
public class FamilyPostInfo implements Parcelable {

    /**
     * Android finds this public static field by name when unparcelling, so it must keep this exact
     * name and type.
     */
    public static final Parcelable.Creator<FamilyPostInfo> CREATOR = new InfoCreator();

    private String id;
    private String title;
    private String content;
    private int publishUid;
    private String publishTime;
    private String nickName;
    private String headUrl;
    private int hasRead;

    public FamilyPostInfo() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    public FamilyPostInfo(Parcel in) {
        // A Parcel has no field names; any field added, removed or reordered here must change
        // writeToParcel the same way, or every later field reads the wrong bytes.
        id = in.readString();
        title = in.readString();
        content = in.readString();
        publishUid = in.readInt();
        publishTime = in.readString();
        nickName = in.readString();
        headUrl = in.readString();
        hasRead = in.readInt();
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getPublishUid() {
        return publishUid;
    }

    public void setPublishUid(int publishUid) {
        this.publishUid = publishUid;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public int getHasRead() {
        return hasRead;
    }

    public void setHasRead(int hasRead) {
        this.hasRead = hasRead;
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Strings may be null; writeString and readString carry null through.
        dest.writeString(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeInt(publishUid);
        dest.writeString(publishTime);
        dest.writeString(nickName);
        dest.writeString(headUrl);
        dest.writeInt(hasRead);
    }

    @Override
    public String toString() {
        // Prints only id, title and publishUid, so two posts differing only in content or
        // publisher details print the same.
        return "FamilyPostInfo{id=" + id + ", title=" + title + ", publishUid=" + publishUid + "}";
    }
}
