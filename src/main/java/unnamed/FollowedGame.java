/*
 * Describes a game the user follows, with its server, follow time and logo, and can pass between
 * Android components as a Parcelable. writeToParcel writes the six fields in a fixed order that
 * FollowedGameCreator.readFromParcel reads back, so adding or reordering a field means changing
 * both places.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class FollowedGame implements Parcelable {
    public static final String GAME_ID = "game_id";
    public static final String GAME_NAME = "game_name";
    public static final String FOLLOW_TIME = "time";
    public static final String SERVER_ID = "server_id";
    public static final String SERVER_NAME = "server_name";
    public static final String GAME_LOGO_URL = "game_logo";

    private int mGameID;
    private String mGameName;
    private String mFollowTime;
    private int mServerID;
    private String mServerName;
    private String mGameLogoURL;

    public String getmServerName()
    {
        return mServerName;
    }

    public void setmServerName(String mServerName)
    {
        this.mServerName = mServerName;
    }

    public int getmServerID()
    {
        return mServerID;
    }

    public void setmServerID(int mServerID)
    {
        this.mServerID = mServerID;
    }

    public String getmFollowTime()
    {
        return mFollowTime;
    }

    public void setmFollowTime(String mFollowTime)
    {
        this.mFollowTime = mFollowTime;
    }

    public String getmGameName()
    {
        return mGameName;
    }

    public void setmGameName(String mGameName)
    {
        this.mGameName = mGameName;
    }

    public int getmGameID()
    {
        return mGameID;
    }

    public void setmGameID(int mGameID)
    {
        this.mGameID = mGameID;
    }

    public String getmGameLogoURL()
    {
        return mGameLogoURL;
    }

    public void setmGameLogoURL(String mGameLogoURL)
    {
        this.mGameLogoURL = mGameLogoURL;
    }

    /**
     * 0 because no file descriptors are written.
     */
    @Override
    public int describeContents()
    {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags)
    {
        // The order is int id, name, follow time, int server id, server name, logo URL. The
        // creator reads in exactly this order, and any mismatch would shift every later value.
        dest.writeInt(mGameID);
        dest.writeString(mGameName);
        dest.writeString(mFollowTime);
        dest.writeInt(mServerID);
        dest.writeString(mServerName);
        dest.writeString(mGameLogoURL);
    }

    public final static Parcelable.Creator<FollowedGame> CREATOR = new FollowedGameCreator();

    @Override
    public String toString()
    {
        return "MyFollowGameInfo{" + ",mGameID=" + mGameID
                + ",mGameName=" + mGameName + ",mFollowTime=" + mFollowTime
                + ",mServerID=" + mServerID + ",mServerName=" + mServerName
                + ",mGameLogoURL=" + mGameLogoURL + "}";
    }

    @Override
    public boolean equals(Object object)
    {
        // Equality needs both the game id and the game name to match: two entries with id 5 but
        // the names "A" and "B" are different.
        FollowedGame item = (FollowedGame) object;
        return this.mGameID == item.getmGameID() && this.mGameName.equals(item.getmGameName());
    }

    @Override
    public int hashCode()
    {
        // Uses only the id, which stays consistent with equals because equal games always share an
        // id; the two id-5 entries above share a hash bucket but remain separate.
        return mGameID;
    }
}
