package unnamed;

/**
 * Package names are matched by prefix, and SDK is the fallback for anything else.
 */
public enum Platform {
    YXY(1, "com.valnetec.coco", "yxyue"),
    HUAHUO(2, "com.valnetec.radio", "huahuo"),
    MY_WORLD(3, "com.valnetec.my.world", "myworld"),
    LOL(4, "com.valnetec.lol", "lol"),
    KING_GLORY(5, "com.valnetec.king.glory", "kingglory"),
    NVSHENYUE(6, "com.valnetec.nvshenyue", "nvshenyue"),
    HUAHUOWOLF(7, "com.valnetec.wolf", "huahuowolf"),
    PLAYTOGETHER(8, "com.valnetec.playtogether", "playtogether"),
    PAI_PAI(9, "com.valnetec.paipaiwolf", "paipaiwolf"),
    SDK(100, "", "sdk");

    private int id;
    private String packageName;
    private String shortName;

    Platform(int id, String packageName, String shortName) {
        this.id = id;
        this.packageName = packageName;
        this.shortName = shortName;
    }

    public int getId() {
        return id;
    }

    /**
     * 是否coco系列包名..
     * 
     * @param packageName
     * @return
     */
    public static boolean isCocoPackage(String packageName) {
        // Prefix test only, so any package starting with "com.valnetec" counts, even one outside this
        // enum.
        return packageName != null && packageName.startsWith("com.valnetec");
    }

    /**
     * Return short name of this platform
     * @return
     */
    public String getShortName() {
        return shortName;
    }

    /**
     * 通过包名查询平台类型
     * @param packageName
     * @return
     */
    public static Platform fromPackage(String packageName) {
        if(packageName == null) {
            return SDK;
        }

        if(!isCocoPackage(packageName)){ // 非coco 平台,返回 SDK
            return SDK;
        }

        // Declaration order matters: the first prefix match wins. A package such as
        // "com.valnetec.cocoX" matches YXY.
        Platform[] platforms = values();
        if(platforms != null && platforms.length > 0) {
            for (Platform platform : platforms) {
                // 包名一致
                if (platform != null && packageName.startsWith(platform.getPackageName())){
                    return platform;
                }
            }
        }
        return SDK;
    }

    public String getPackageName() {
        return packageName;
    }
}
