package com.valnetec.coco.clan;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;
import com.valnetec.coco.family.FamilyCreateActivity;
import com.valnetec.coco.family.FamilyListFragment;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.ItemApi;
import unnamed.ServiceLocator2;

/** A08 family create: the user fills the create form and submits; the new family's main page opens, with its level; the family list lists it. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class FamilyCreateJobTest {
    @Test
    public void createFamily() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            final AppHost host = SignedIn.start(server, "13800000009", "iris");
            FamilyCreateActivity.launch(host.current());
            final Activity create = host.run(0);
            assertEquals(FamilyCreateActivity.class, create.getClass());
            ((EditText) create.findViewById(R.id.et_family_create_name)).setText("dragons");
            ((EditText) create.findViewById(R.id.et_family_create_desc)).setText("fire and gold");
            create.findViewById(R.id.iv_family_create_icon_help).performClick();
            SignedIn.until(host, () -> create.isFinishing() && host.current() != create);
            SignedIn.until(host, () -> host.describe().contains("dragons"));
            final ItemApi families = ServiceLocator2.get(ItemApi.class);
            SignedIn.until(host, () -> families.isItemLoaded());
            // the main page's level row shows the family's level; the family list lists it
            host.current().findViewById(R.id.family_level_layout).performClick();
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("LV.1"));
            FamilyListFragment.start(host.current());
            host.run(0);
            SignedIn.until(host, () -> host.describe().contains("dragons"));
        } finally {
            server.stop();
        }
    }
}
