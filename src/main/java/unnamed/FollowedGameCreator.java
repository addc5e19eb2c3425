/*
 * Rebuilds FollowedGame objects from a Parcel for FollowedGame.CREATOR; both interface methods
 * hand off to the typed helpers below.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

final class FollowedGameCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel source) {
        return this.readFromParcel(source);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public FollowedGame readFromParcel(Parcel source) {
        FollowedGame info = new FollowedGame();
        // Reads in the same order writeToParcel writes: int, string, string, int, string, string.
        info.setmGameID(source.readInt());
        info.setmGameName(source.readString());
        info.setmFollowTime(source.readString());
        info.setmServerID(source.readInt());
        info.setmServerName(source.readString());
        info.setmGameLogoURL(source.readString());
        return info;
    }

    public FollowedGame[] createArray(int size) {
        return new FollowedGame[size];
    }
}
