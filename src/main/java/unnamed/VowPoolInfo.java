/*
 * Holds one vow pool's state as seven ints and moves it across Android Parcels. The ints cover
 * target uid, full and changed star counts, pool sizes and gold-bean total. writeToParcel writes
 * the fields in a fixed order, and the protected Parcel constructor reads them back in that same
 * order. CREATOR, a VowPoolInfoCreator, calls that constructor when the platform rebuilds an
 * object, and allocates typed arrays.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public class VowPoolInfo implements Parcelable {
    private int targetUid; // 发誓对象的uid
    private int fullCount; // 誓言框 满额星数 => 发誓金额
    private int currSize; // 当前誓言池蓝星数量
    private int poolSize; // 当前誓言池星星数量
    private int newFullCount; // 修改过誓言框 满额星数
    private int changedValue; // 更改星星的数量
    private int poolGoldbean; // 发誓共计金额

    public int getTargetUid() {
        return targetUid;
    }

    public void setTargetUid(int targetUid) {
        this.targetUid = targetUid;
    }

    public int getFullCount() {
        return fullCount;
    }

    public void setFullCount(int fullCount) {
        this.fullCount = fullCount;
    }

    public int getCurrSize() {
        return currSize;
    }

    public void setCurrSize(int currSize) {
        this.currSize = currSize;
    }

    public int getPoolSize() {
        return poolSize;
    }

    public void setPoolSize(int poolSize) {
        this.poolSize = poolSize;
    }

    public int getNewFullCount() {
        return newFullCount;
    }

    public void setNewFullCount(int newFullCount) {
        this.newFullCount = newFullCount;
    }

    public int getChangedValue() {
        return changedValue;
    }

    public void setChangedValue(int changedValue) {
        this.changedValue = changedValue;
    }

    public int getPoolGoldbean() {
        return poolGoldbean;
    }

    public void setPoolGoldbean(int poolGoldbean) {
        this.poolGoldbean = poolGoldbean;
    }

    @Override
    public String toString() {
        return "VowPoolInfo{" +
                "targetUid=" + targetUid +
                ", fullCount=" + fullCount +
                ", currSize=" + currSize +
                ", poolSize=" + poolSize +
                ", newFullCount=" + newFullCount +
                ", changedValue=" + changedValue +
                ", poolGoldbean=" + poolGoldbean +
                '}';
    }

    /**
     * Android looks up this public static CREATOR field by name to unparcel the class, so it must
     * keep this name and modifiers.
     */
    public static final Creator<VowPoolInfo> CREATOR = new VowPoolInfoCreator();

    public VowPoolInfo() {
    }

    /**
     * The read order must match writeToParcel exactly, since Parcel ints carry no names. Swapping
     * two reads here, say currSize and poolSize, silently swaps their values.
     */
    protected VowPoolInfo(Parcel in) {
        this.targetUid = in.readInt();
        this.fullCount = in.readInt();
        this.currSize = in.readInt();
        this.poolSize = in.readInt();
        this.newFullCount = in.readInt();
        this.changedValue = in.readInt();
        this.poolGoldbean = in.readInt();
    }

    @Override
    public int describeContents() {
        // Returns 0 because only plain ints are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this sequence in step with the Parcel constructor whenever a field is added or
        // moved.
        dest.writeInt(this.targetUid);
        dest.writeInt(this.fullCount);
        dest.writeInt(this.currSize);
        dest.writeInt(this.poolSize);
        dest.writeInt(this.newFullCount);
        dest.writeInt(this.changedValue);
        dest.writeInt(this.poolGoldbean);
    }
}
