package zzh22b;

import android.widget.FrameLayout;

import com.valnetec.coco.AppHost;
import com.valnetec.coco.SignedIn;

import org.junit.Test;
import org.junit.experimental.categories.Category;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;
import unnamed.ChatMessage;
import unnamed.ChatMessageAdapter;
import unnamed.LdSessionManager;

@RunWith(RobolectricTestRunner.class)
@Category(AppHost.class)
public class ScratchChatRowsTest {
    @Test
    public void rows() throws Exception {
        BackendServer server = BackendServer.start();
        try {
            AppHost host = SignedIn.start(server, "13800000077", "Zed");
            ChatMessageAdapter adapter = new ChatMessageAdapter(host.current());
            List<ChatMessage> list = new ArrayList<>();
            int[] types = {2, 4, 5, 8, 21, 22, 24, 25, 28, 100};
            String[] contents = {"", "{\"uid\":1,\"name\":\"n\",\"head_url\":\"\",\"summary\":\"s\"}", "{\"uid\":1,\"name\":\"g\",\"head_url\":\"\",\"summary\":\"s\"}",
                    "{\"title\":\"t\"}", "{}", "{\"from_uid\":1,\"to_uid\":2,\"to_name\":\"x\",\"num\":2,\"config_id\":1}",
                    "{\"from_uid\":1,\"to_uid\":2,\"to_name\":\"x\",\"num\":2,\"config_id\":1}", "{\"type\":1,\"id\":\"r\",\"msg\":\"m\"}",
                    "{\"skillid\":1}", ""};
            for (boolean com : new boolean[]{true, false}) {
                for (int i = 0; i < types.length; i++) {
                    if (types[i] == 100 && com) continue;
                    ChatMessage m = new ChatMessage();
                    m.setId("m" + list.size());
                    m.setMsgType(types[i]);
                    m.setComMsg(com);
                    m.setContent(contents[i]);
                    m.setDescription("3");
                    m.setDate(String.valueOf(1000000L * (list.size() + 1)));
                    m.setConversationType(8);
                    m.setSendStatus(2);
                    list.add(m);
                }
            }
            adapter.setData(list);
            FrameLayout parent = new FrameLayout(host.current());
            for (int i = 0; i < adapter.getCount(); i++) {
                try {
                    adapter.getView(i, null, parent);
                    System.out.println("ROW ok " + list.get(i).getMsgType() + " com=" + list.get(i).isComMsg());
                } catch (Throwable t) {
                    System.out.println("ROW FAIL " + list.get(i).getMsgType() + " com=" + list.get(i).isComMsg() + " " + t);
                    t.printStackTrace(System.out);
                }
            }
        } finally {
            LdSessionManager.getInstance().logout();
            server.stop();
        }
    }
}
