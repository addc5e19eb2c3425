/*
 * Holds a title, subtitle, link URL and icon URL for sharing, together with the ConfigManager
 * given at construction.
 */
package unnamed;

public class ShareInfo {
    public String iconUrl;
    public String linkUrl;
    public String subtitle;
    public String title;
    final ConfigManager configManager;

    public ShareInfo(ConfigManager shareInfo) {
        this.configManager = shareInfo;
    }
}
