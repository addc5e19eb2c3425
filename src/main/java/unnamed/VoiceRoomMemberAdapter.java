package unnamed;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

/**
 * The first-generation room's member list (RoomMemberAdapter's rows) with the picker's modes: in
 * add-manager or vest mode the rows can be ticked, and members already chosen (the owner and the
 * admins when adding managers, the given uids otherwise) stay locked.
 */
public class VoiceRoomMemberAdapter extends RoomMemberAdapter {
    private int ownerUid;
    private final Set<Integer> managerUids = new HashSet<Integer>();
    private final Set<Integer> presetUids = new HashSet<Integer>();
    private boolean addManagerMode;
    private boolean vestMode;

    public VoiceRoomMemberAdapter(Context context) {
        super(context);
    }

    public void setOwnerUid(int ownerUid) {
        this.ownerUid = ownerUid;
    }

    public int getOwnerUid() {
        return ownerUid;
    }

    public void setManagerUids(Set<Integer> uids) {
        managerUids.clear();
        if (uids != null) {
            managerUids.addAll(uids);
        }
        if (addManagerMode) {
            setLockedUids(managerUids);
        }
    }

    public Set<Integer> getManagerUids() {
        return managerUids;
    }

    /** The uids shown as already present in the room (seated or listed). */
    public void setSelectedUids(Set<Integer> uids) {
        presetUids.clear();
        if (uids != null) {
            presetUids.addAll(uids);
        }
        setOnMicUids(presetUids);
    }

    public void setAddManagerMode(boolean addManagerMode) {
        this.addManagerMode = addManagerMode;
        setCheckable(addManagerMode || vestMode);
        setSelectAllowed(addManagerMode || vestMode);
        if (addManagerMode) {
            setLockedUids(managerUids);
        }
    }

    public boolean isAddManagerMode() {
        return addManagerMode;
    }

    public void setVestMode(boolean vestMode) {
        this.vestMode = vestMode;
        setCheckable(addManagerMode || vestMode);
        setSelectAllowed(addManagerMode || vestMode);
    }

    public boolean isVestMode() {
        return vestMode;
    }
}
