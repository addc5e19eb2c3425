package unnamed;

import android.content.DialogInterface;

import com.valnetec.coco.skill.SkillLaunchPanelFragment;

/** The coco skill launch panel closed: in a battle the room goes back to its battle state. */
public class SkillPanelDismissListener implements DialogInterface.OnDismissListener {
    final SkillLaunchPanelFragment fragment;

    public SkillPanelDismissListener(SkillLaunchPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (SkillLaunchPanelFragment.isInBattle(fragment)) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_BATTLE_AT_WAR", new IndexedValue());
        }
        if (fragment.getActivity() != null && fragment.getActivity().getSupportFragmentManager() != null) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
