package unnamed;

import java.util.List;

/**
 * Payload of the banner refresh event ("TYPE_ON_REFRESH_VT_BANNER"): the new banner list, under
 * both names its listeners read.
 */
public class BannerListResult {
    public final int type;
    public final List data;
    public final List list;

    public BannerListResult(int type, List banners) {
        this.type = type;
        this.data = banners;
        this.list = banners;
    }
}
