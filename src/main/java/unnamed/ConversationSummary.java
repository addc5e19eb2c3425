/*
 * Holds the display data for one conversation row: title, name, preview, subtitle, tags, an owner
 * ranking record, counters and flags. Each field is written through a plain setter, and flags has
 * no getter.
 */
package unnamed;

import java.util.ArrayList;

public class ConversationSummary {
    private String title;
    private String name;
    private int status;
    private int position;
    /**
     * An int, so any time value stored here has to fit in 32 bits.
     */
    private int lastTime;
    private int count;
    private String preview;
    private ArrayList<String> tags;
    private String subtitle;
    private WinnerRankInfo owner;
    private int flags;

    public ConversationSummary() {
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to that list show
     * through getTags.
     */
    public void setTags(ArrayList<String> tags) {
        this.tags = tags;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<String> getTags() {
        return tags;
    }

    public void setLastTime(int lastTime) {
        this.lastTime = lastTime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setPreview(String preview) {
        this.preview = preview;
    }

    public String getPreview() {
        return preview;
    }

    public int getLastTime() {
        return lastTime;
    }

    public int getStatus() {
        return status;
    }

    public int getCount() {
        return count;
    }

    public int getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    public String getName() {
        return name;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setOwner(WinnerRankInfo owner) {
        this.owner = owner;
    }

    public WinnerRankInfo getOwner() {
        return owner;
    }

    /**
     * Two summaries are equal when their positions match, whatever their other fields hold: a
     * summary at position 3 titled "A" equals another at position 3 titled "B". List lookups such
     * as indexOf or remove therefore find an entry by position alone.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConversationSummary conversationSummary = (ConversationSummary) o;
        return position == conversationSummary.position;
    }

}
