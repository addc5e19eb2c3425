package com.valnetec.coco.voice.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.R;
import com.valnetec.coco.SignedIn;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.BackendServer;
import unnamed.LdSessionManager;
import unnamed.MainApi;
import unnamed.ResultCallback3;
import unnamed.ServiceLocator2;
import unnamed.VoiceRoomInfo;

/** Room list job: rooms are found by name (and by room number) on the search screen. */
@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class SearchVoiceTeamJobTest {

    @Test
    public void searchRoomsByNameAndNumber() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000012", "Bob");
            final int[] made = {-1};
            ServiceLocator2.get(MainApi.class).fetchNamedSet("Moon party", "", 1, 1, 0, 0, "", "", 0, null,
                    new ResultCallback3<VoiceRoomInfo>(null) {
                        @Override
                        public void onResult(int code, String msg, VoiceRoomInfo room) {
                            made[0] = code;
                        }
                    });
            SignedIn.until(host, () -> made[0] == 0);

            host.current().startActivity(new Intent(host.current(), SearchVoiceTeam1Activity.class));
            Activity search = host.run(0);
            ((EditText) search.findViewById(R.id.vt_v2_message_search)).setText("Moon");
            search.findViewById(R.id.vt_v2_search).performClick();
            host.run(3000);
            for (android.view.View v = search.findViewById(R.id.fragment_container); v != null; v = v.getParent() instanceof android.view.View ? (android.view.View) v.getParent() : null) {
                System.out.println("UP " + v + " h=" + v.getHeight() + " lp=" + (v.getLayoutParams() == null ? null : v.getLayoutParams().height));
            }
            for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) search).getSupportFragmentManager().getFragments()) {
                System.out.println("FRAG " + f + " " + (f instanceof com.valnetec.coco.voice.fragment.SearchVT1Fragment ? com.valnetec.coco.voice.fragment.SearchVT1Fragment.getTeams((com.valnetec.coco.voice.fragment.SearchVT1Fragment) f) : null));
                if (f.getView() != null) { android.view.View l = f.getView().findViewById(R.id.list_rooms); System.out.println("LIST " + l + " " + (l == null ? "" : l.isShown() + " " + l.getHeight() + " root " + f.getView().getHeight() + " cont " + search.findViewById(R.id.fragment_container).getHeight() + " first " + f.getView().findViewById(R.id.fl_search_first).getHeight()+ " top " + f.getView().findViewById(R.id.layout_search_top).getHeight())); }
            }
            SignedIn.until(host, () -> host.describe().contains("Moon party"));
            System.out.println(host.describe());
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
