package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One slice of the game catalogue: where to download it and its md5, which tells whether the
 * stored copy is current.
 */
public class GameSlice implements Parcelable {

    public static final Parcelable.Creator CREATOR = new UrlInfoCreator();

    private String url;
    private String md5;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * url then md5, the order UrlInfoCreator reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(md5);
    }
}
