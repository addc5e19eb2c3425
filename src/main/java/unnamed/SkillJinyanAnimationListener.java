/*
 * Logs the start and end of an animation for the jinyan fragment. At the end, it shows the
 * fragment's image URL in the fragment's image view through GifEngine, with a fallback drawable.
 */
package unnamed;

import android.text.TextUtils;
import android.view.animation.Animation;

import com.valnetec.common.R;
import com.valnetec.common.skill.SkillJinyanFragment;

public class SkillJinyanAnimationListener
        implements Animation.AnimationListener
{
    final SkillJinyanFragment fragment;

    public SkillJinyanAnimationListener(SkillJinyanFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onAnimationEnd(Animation animation)
    {
        Logger2.log("SkillJinyanFragment", "onAnimationEnd");
        // Skipped when the fragment has no image view or its URL is null or empty.
        if ((SkillJinyanFragment.getImageView(fragment) != null) && (!TextUtils.isEmpty(SkillJinyanFragment.getImageUrl(fragment)))) {
            GifEngine.getInstance().display(SkillJinyanFragment.getImageView(fragment), SkillJinyanFragment.getImageUrl(fragment), R.drawable.jiazaishibai);
        }
    }

    /**
     * Repeats need no handling.
     */
    public void onAnimationRepeat(Animation animation) {}

    public void onAnimationStart(Animation animation)
    {
        Logger2.log("SkillJinyanFragment", "onAnimationStart");
    }
}
