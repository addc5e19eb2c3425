/*
 * Pull-to-refresh handler of the member room fragment. It asks the item API for the list tied to
 * the fragment's family uid, with a callback that fills the fragment's adapter.
 */
package unnamed;

import com.valnetec.coco.family.FamilyMemberRoomFragment;

public class MemberRoomRefreshListener implements RefreshListener6
{
    final FamilyMemberRoomFragment fragment;
    public MemberRoomRefreshListener(FamilyMemberRoomFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh()
    {
        ItemApi api = ServiceLocator2.get(ItemApi.class);
        int id = FamilyMemberRoomFragment.getFamilyUid2(fragment);
        MemberRoomCallback callback = new MemberRoomCallback(this, fragment);
        api.fetchItemComments(id, callback);
    }
}
