package unnamed;

import com.valnetec.core.manager.model.ClanInfo;

import java.util.List;

/**
 * Clans (战队): the signed-in user's clan, clan lists and search, creating, joining and leaving a
 * clan, its members, settings, announcements and gallery. Requests answer through a
 * ResultCallback3 (HttpLoadListener, EngineCommCallback and the clan callbacks are ones); member
 * status: 1 leader, 2 vice leader, 3 member.
 */
public interface ClanService extends BaseCallback {
    /** The user's clan as last loaded, or null when he has none. */
    ClanInfo getMyClan();

    void setMyClan(ClanInfo clanInfo);

    /** Loads the user's clan (null data when he has none). */
    void loadMyClan(ResultCallback3 callback);

    void loadClanList(int page, int pageSize, ResultCallback3 callback);

    void searchClan(String key, ResultCallback3 callback);

    void loadClanInfo(int clanUid, ResultCallback3 callback);

    void loadClanBrief(int clanId, ResultCallback3 callback);

    /** Uploads the logo createClan uses next. */
    void uploadClanLogo(String path, String description, ResultCallback3 callback);

    void createClan(String name, String category, String notice, String slogan, String logo, ResultCallback3 callback);

    void applyToJoin(int clanUid, String reason, ResultCallback3 callback);

    /** Answers a join request (agree 1) from uid. */
    void operateApply(int clanUid, int uid, int agree, ResultCallback3 callback);

    void inviteMembers(int clanUid, List<Integer> uids, ResultCallback3 callback);

    /** Answers an invitation to the clan (agree 1). */
    void operateInvite(int clanUid, int agree, ResultCallback3 callback);

    void quitClan(int clanUid, ResultCallback3 callback);

    void dissolveClan(int clanUid, ResultCallback3 callback);

    /** Changes the fields given (null or -1 leave one as it is). */
    void modifyClanInfo(int clanUid, String name, String logo, String slogan, String summary, String background, int verifyMode, ResultCallback3 callback);

    void modifyDesc(int clanUid, String slogan, String summary, ResultCallback3 callback);

    /** Uploads an image for a clan field ("logo", "background"); the callback gets its url. */
    void uploadImage(String path, String field, ResultCallback3 callback);

    /** Members of the user's clan. */
    void loadClanMembers(int offset, int count, ResultCallback3 callback);

    /** Members of a clan with one member status (-1 all). */
    void requestMemberList(int clanUid, int status, ResultCallback3 callback);

    void setMemberStatus(int clanUid, int uid, int status, ResultCallback3 callback);

    void kickMembers(int clanUid, List<Integer> uids, ResultCallback3 callback);

    void loadAnnouncements(int clanUid, int page, int pageSize, ResultCallback3 callback);

    void publishAnnouncement(int clanUid, String title, String content, ResultCallback3 callback);

    void deleteAnnouncement(int clanUid, String postId, ResultCallback3 callback);

    void loadGalleryList(int clanUid, ResultCallback3 callback);

    void loadGalleryPhotos(String galleryId, int page, int pageSize, ResultCallback3 callback);

    /** Uploads the pictures into the gallery, one after the other. */
    void uploadGalleryPhotos(String galleryId, List<ImageInfo> pictures, ResultCallback3 callback);

    /** Adds a gallery named title to the clan (leaders). */
    void createGallery(int clanUid, String title, ResultCallback3 callback);

    void renameGallery(String galleryId, String title, ResultCallback3 callback);

    /** Deletes the gallery and its photos (leaders). */
    void deleteGallery(String galleryId, ResultCallback3 callback);

    void deletePhotos(String galleryId, List<String> photoIds, ResultCallback3 callback);

    /** Shows the clan's medal on its home (show 1) or takes it off (0). */
    void setMedalShowOnHome(int clanUid, String medalId, int show, ResultCallback3 callback);

    /** The id of the user's clan, 0 when he has none. */
    default int getMyClanId() {
        return getMyClan() == null ? 0 : getMyClan().getClanId();
    }

    default ClanInfo getClanInfo() {
        return getMyClan();
    }

    default ClanInfo getMyClanInfo() {
        return getMyClan();
    }

    default void loadClanDetail(int clanUid, ResultCallback3 callback) {
        loadClanInfo(clanUid, callback);
    }

    default void modifyClan(int clanUid, String name, String logo, String slogan, String summary, String background, int verifyMode, ResultCallback3 callback) {
        modifyClanInfo(clanUid, name, logo, slogan, summary, background, verifyMode, callback);
    }

    default void setVerifyMode(int clanUid, String name, String logo, String slogan, String summary, String background, int verifyMode, ResultCallback3 callback) {
        modifyClanInfo(clanUid, name, logo, slogan, summary, background, verifyMode, callback);
    }
}
