/*
 * Handles each page of the member list returned by requestMore. On the first page it resets the
 * adapter to the current seat holders. On every successful page it appends the returned members,
 * minus the excluded uids, and keeps the reply's cursor for the next request. It then sets the
 * list's load-more state and stops paging when a page is short.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

class MemberListResultCallback extends ResultCallback3 {

    final TeamMemberListPage owner;

    MemberListResultCallback(TeamMemberListPage teamMemberListPage, Object object) {
        super(object);
        this.owner = teamMemberListPage;
    }

    @Override
    public void onResult(int status, String message, Object data) {
        handleMemberResult(status, message, (PagedResult) data);
    }

    public void handleMemberResult(int status,
                                      String message,
                                      PagedResult<SeatMember> data) {
        boolean handled = false;
        if (status == 0 && data != null) {
            // A null cursor marks the first page, and RefreshListener clears it before each
            // refresh. Only then is the list rebuilt; with no seat list the adapter is reset to
            // empty, and later pages append instead.
            if (owner.pageCursor == null) {
                handled = true;
                List<SeatMember> pendingUsers = new ArrayList<SeatMember>();
                if (owner.members != null) {
                    Set<Integer> micUids = new HashSet<Integer>();
                    for (SeatInfo micUser : owner.members) {
                        if (micUser.uid > 0) {
                            micUids.add(micUser.uid);
                            SeatMember pendingUser = new SeatMember();
                            pendingUser.setUid(micUser.uid);
                            pendingUser.setLevel(micUser.level);
                            pendingUser.setGender(micUser.gender);
                            pendingUser.setHeadimgurl(micUser.headImg);
                            pendingUser.setNickName(micUser.nickName);
                            pendingUsers.add(pendingUser);
                        }
                    }
                }
                owner.adapter.setUsers(pendingUsers);
            }
            List<SeatMember> users = data.getItems();
            List<SeatMember> filtered = new ArrayList<SeatMember>(users);
            if (data != null) {
                for (SeatMember user : users) {
                    // Seat holders are already listed above, so they are dropped here. E.g. seat
                    // uids {5, 9} with a page of [3, 5, 7] add only 3 and 7.
                    if (owner.excludedUids.contains(user.getUid())) {
                        filtered.remove(user);
                    }
                }
            }
            owner.adapter.addUsers(filtered);
            owner.pageCursor = data.getExtras();
        } else {
            handled = false;
        }
        // finishLoadMore(5) runs only after a successful first page. Every other reply, including
        // a successful later page, sets load-more state 7.
        if (handled) {
            owner.listView.finishLoadMore(5);
        } else {
            owner.listView.setLoadMoreState(7);
        }
        // Fewer than 20 items, the page size requestMore asks for, switches load-more off until
        // RefreshListener turns it on again; e.g. a page of 12 ends paging.
        if (data != null && data.getItems() != null
                && data.getItems().size() < 20) {
            owner.listView.setCanLoadMore(false);
        }
    }
}
