/*
 * Caches one switch row's background, icon and level views for reuse.
 */
package unnamed;

public class BossSkillSwitchHolder {
    android.view.View background;
    android.widget.ImageView image;
    android.widget.TextView text;

    BossSkillSwitchHolder() {
    }
}
