/*
 * Rebuilds GoalProgress objects from a Parcel by passing it to the protected constructor, and
 * allocates typed arrays for the Parcelable framework.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 小目标状态信息
 */
final class GoalProgressCreator implements Parcelable.Creator<GoalProgress> {
    @Override
    public GoalProgress createFromParcel(Parcel in) {
        return new GoalProgress(in);
    }

    @Override
    public GoalProgress[] newArray(int size) {
        return new GoalProgress[size];
    }
}
