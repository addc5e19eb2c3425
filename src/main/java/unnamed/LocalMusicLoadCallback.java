/*
 * Receives the list of newly added local tracks, dismisses the loading indicator, then toasts a
 * summary.
 */
package unnamed;

import com.valnetec.common.room.AddedMusicOptionFragment;

import java.util.ArrayList;

public class LocalMusicLoadCallback implements ResultCallback4<ArrayList<MusicTrack>> {

    final AddedMusicOptionFragment fragment;

    public LocalMusicLoadCallback(AddedMusicOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(ArrayList<MusicTrack> data) {
        ToastDialogUtil.dismissLoading();
        // A null or empty result is worded by the count of songs already added: 0 means no local
        // songs were found, any other count means all were added before.
        if (data == null || data.isEmpty()) {
            int addedCount = ServiceLocator2.get(SearchApi.class).getAddedSongCount();
            if (addedCount == 0) {
                ToastDialogUtil.showToast("没有发现其他本地歌曲");
            } else {
                ToastDialogUtil.showToast("已添加全部本地歌曲");
            }
        } else {
            // For example, 3 new tracks give a toast reporting that 3 songs were added.
            ToastDialogUtil.showToast("成功添加了 " + data.size() + " 首歌曲");
        }
    }
}
