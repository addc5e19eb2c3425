/*
 * Holds a 64-bit bit set and reports whether each change actually altered it.
 */
package unnamed;

public class LongFlags {

    private long mFlag = 0l;

    public LongFlags() {
    }

    public LongFlags(long flag) {
        mFlag = flag;
    }

    public final boolean setFlags(long flags) {
        boolean modified = false;
        if (mFlag != flags) {
            mFlag = flags;
            modified = true;
        }
        return modified;
    }

    public final long getFlags() {
        return mFlag;
    }

    public final boolean addFlags(long flags) {
        boolean modified = false;
        // Adds only if some requested bit is missing. With 0b101, addFlags(0b001) returns false,
        // while addFlags(0b011) sets 0b111.
        if (!hasFlags(flags)) {
            mFlag = mFlag | flags;
            modified = true;
        }
        return modified;
    }

    public final boolean removeFlags(long flags) {
        boolean modified = false;
        // Clears only when every requested bit is set, so with 0b101, removeFlags(0b011) changes
        // nothing and returns false.
        if (hasFlags(flags)) {
            mFlag = mFlag & ~flags;
            modified = true;
        }
        return modified;
    }

    public final boolean hasFlags(long flags) {
        // True only when all bits of flags are set; flags of 0 always counts as present.
        return (mFlag & flags) == flags;
    }

    @Override
    public String toString() {
        return "Flags{" + "(10)mFlag = " + mFlag + ",(16)mFlag = " + Long.toHexString(mFlag) + ",(2)mFlag = " + Long.toBinaryString(mFlag) + '}';
    }
}
