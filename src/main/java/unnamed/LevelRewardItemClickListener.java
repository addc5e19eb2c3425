/*
 * On a grid tap, the adapter turns the position into a level. The listener then shows a loading
 * indicator and asks the counter API for that level's range for the activity's current user.
 * LevelRewardListCallback handles the reply and closes the indicator.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.valnetec.common.me.welfare.LevelRewardActivity;

public class LevelRewardItemClickListener implements AdapterView.OnItemClickListener {
    final LevelRewardActivity activity;

    public LevelRewardItemClickListener(LevelRewardActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Integer integer = LevelRewardActivity.getRewardAdapter(this.activity).getLevelAt(position);
        ToastDialogUtil.showLoading((Context)this.activity.getActivity());
        ServiceLocator2.get(CounterApi.class).fetchCounterRange(LevelRewardActivity.getCurrentUidOf(this.activity), integer.intValue(), new LevelRewardListCallback(this, this.activity.getActivity(), integer));
    }
}
