/*
 * Rebuilds SkillPost objects from a Parcel and allocates SkillPost arrays for Android's Parcelable
 * machinery; the untyped interface methods forward to typed fromParcel and createArray.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SkillPostCreator implements Parcelable.Creator {
    @Override
    public Object createFromParcel(Parcel in) {
        return this.fromParcel(in);
    }

    @Override
    public Object[] newArray(int size) {
        return this.createArray(size);
    }

    public SkillPost fromParcel(Parcel in) {
        return new SkillPost(in);
    }

    public SkillPost[] createArray(int size) {
        return new SkillPost[size];
    }
}
