/*
 * On dialog dismissal, posts a battle event when the fragment's autoDismiss is set, and then
 * dismisses the fragment itself.
 */
package unnamed;

import android.content.DialogInterface;

import com.valnetec.common.skill.SkillEffectFragment;

public class SkillEffectDismissListener
        implements DialogInterface.OnDismissListener
{
    final SkillEffectFragment fragment;

    public SkillEffectDismissListener(SkillEffectFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onDismiss(DialogInterface dialog)
    {
        if (fragment.autoDismiss) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_BATTLE_AT_WAR", new IndexedValue());
        }
        // Dismissal is skipped when the fragment has no activity or that activity has no fragment
        // manager.
        if ((fragment.getActivity() != null) && (fragment.getActivity().getSupportFragmentManager() != null)) {
            fragment.dismiss();
        }
    }
}
