package unnamed;

import java.util.List;

/**
 * The banner refresh event as VoiceRoomManager posts it (a BannerListResult).
 */
public class BannerListEvent extends BannerListResult {

    public BannerListEvent(int type, List banners) {
        super(type, banners);
    }
}
