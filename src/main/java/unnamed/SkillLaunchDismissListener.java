/*
 * On dialog dismissal, posts a battle event when the panel fragment reports it is in battle, and
 * then dismisses the fragment.
 */
package unnamed;

import android.content.DialogInterface;

import com.valnetec.common.skill.SkillLaunchPanelFragment;

public class SkillLaunchDismissListener
        implements DialogInterface.OnDismissListener
{
    final SkillLaunchPanelFragment fragment;

    public SkillLaunchDismissListener(SkillLaunchPanelFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onDismiss(DialogInterface dialog)
    {
        if (SkillLaunchPanelFragment.isInBattle(fragment)) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_BATTLE_AT_WAR", new IndexedValue());
        }
        // Dismiss is called only when an activity and its fragment manager both exist; otherwise
        // the fragment is left as it is.
        if ((fragment.getActivity() != null) && (fragment.getActivity().getSupportFragmentManager() != null)) {
            fragment.dismiss();
        }
    }
}
