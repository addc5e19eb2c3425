package com.valnetec.coco.clan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;

import com.valnetec.coco.clan.activity.AddAnnouncementActivity;
import com.valnetec.coco.clan.activity.AnnouncementListActivity;
import com.valnetec.coco.clan.activity.ClanSpaceActivity;
import com.valnetec.coco.clan.activity.GalleryListActivity;
import com.valnetec.coco.clan.activity.GalleryPhotosActivity;
import com.valnetec.core.manager.model.ClanInfo;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;

/** A08 clan announcements and albums: from the clan space a member publishes an announcement (it is listed) and opens the albums and one album. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ClanAnnouncementJobTest {
    @Test
    public void publishAnnouncement() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000008", "hank");
            ClanInfo clan = Clans.create(host, "owls");
            ClanSpaceActivity.start(host.current(), clan.getClanUid());
            final Activity space = host.run(0);
            SignedIn.until(host, () -> host.describe().contains("owls"));
            space.findViewById(R.id.clan_space_head).performClick();
            Activity list = host.run(0);
            assertEquals(AnnouncementListActivity.class, list.getClass());
            list.findViewById(R.id.title_bar_right_imageview).performClick();
            Activity add = host.run(0);
            assertEquals(AddAnnouncementActivity.class, add.getClass());
            ((EditText) add.findViewById(R.id.hEditTextView)).setText("match friday");
            ((EditText) add.findViewById(R.id.announcement_content)).setText("be there at 8");
            add.findViewById(R.id.title_bar_right_tv).performClick();
            SignedIn.until(host, add::isFinishing);
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("match friday"));
            // back in the space, the photos entry lists the clan's albums (each clan starts with one named as it)
            space.findViewById(R.id.clan_space_photos).performClick();
            Activity albums = host.run(0);
            assertEquals(GalleryListActivity.class, albums.getClass());
            SignedIn.until(host, () -> host.describe().contains("owls"));
            GridView grid = (GridView) albums.findViewById(R.id.gallery_gridview);
            grid.performItemClick(null, 0, grid.getItemIdAtPosition(0));
            final Activity album = host.run(0);
            assertEquals(GalleryPhotosActivity.class, album.getClass());
            // its first page of photos (none yet) comes
            SignedIn.until(host, () -> GalleryPhotosActivity.getPage((GalleryPhotosActivity) album) == 2);
        } finally {
            server.stop();
        }
    }
}
