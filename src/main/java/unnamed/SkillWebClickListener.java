/*
 * Click handler that opens the URL given at construction in WebViewActivity, using the skill
 * activity's context and 0 as the last launch argument.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.activity.WebViewActivity;
import com.valnetec.common.skill.MySkillActivity;

public class SkillWebClickListener
        implements View.OnClickListener
{
    final MySkillActivity activity;
    final String url;

    public SkillWebClickListener(MySkillActivity activity, String url)
    {
        this.activity = activity;
        this.url = url;
    }

    public void onClick(View v)
    {
        WebViewActivity.launch(activity.getActivityContext(), url, 0);
    }
}
