/*
 * Three cases on a fresh VoiceRoomInfo show how getShowActivity, getToIcon and getToUrl are
 * resolved. Without data they give 0 and null. Otherwise they take the first huodong item's values
 * unless a setter was called, in which case the set value wins even when it equals the default.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * A room's activity pendant: the values the server set win; without them the first huodong entry
 * gives them, and a room with neither shows none.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VoiceRoomInfoTest {

    @Test
    public void roomWithoutActivityShowsNone() {
        VoiceRoomInfo room = new VoiceRoomInfo();
        assertEquals(0, room.getShowActivity());
        assertNull(room.getToIcon());
        assertNull(room.getToUrl());
    }

    @Test
    public void firstHuodongEntryGivesTheActivity() {
        VoiceRoomInfo room = new VoiceRoomInfo();
        ActivityItem item = new ActivityItem();
        item.setIcon("http://x/icon.png");
        item.setUrl("http://x/page");
        List<ActivityItem> huodong = new ArrayList<ActivityItem>();
        huodong.add(item);
        room.setHuodong(huodong);
        // One huodong item and no set values: show-activity reads 1, and the icon and URL are
        // copied from that item.
        assertEquals(1, room.getShowActivity());
        assertEquals("http://x/icon.png", room.getToIcon());
        assertEquals("http://x/page", room.getToUrl());
    }

    @Test
    public void setValuesWinOverHuodong() {
        VoiceRoomInfo room = new VoiceRoomInfo();
        List<ActivityItem> huodong = new ArrayList<ActivityItem>();
        huodong.add(new ActivityItem());
        room.setHuodong(huodong);
        // Setting 0 explicitly overrides the 1 that the huodong list would give, so a set value
        // counts even when it equals the default.
        room.setShowActivity(0);
        room.setToIcon("a");
        room.setToUrl("b");
        assertEquals(0, room.getShowActivity());
        assertEquals("a", room.getToIcon());
        assertEquals("b", room.getToUrl());
    }
}
