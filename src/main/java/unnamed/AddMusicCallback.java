/*
 * Ends the add-local-songs wait: hides the loading dialog, then tells how many songs were added,
 * or that none were found.
 */
package unnamed;

import com.valnetec.coco.voice.fragment.AddedMusicOptionFragment;

/**
 * Local songs were added: says how many.
 */
public class AddMusicCallback implements ResultCallback4<Integer> {
    final AddedMusicOptionFragment fragment;

    public AddMusicCallback(AddedMusicOptionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Integer count) {
        ToastDialogUtil.dismissLoading();
        // Null counts as 0.
        ToastUtil.show(count == null || count == 0 ? "没有找到新的音乐" : "已添加" + count + "首音乐");
    }
}
