package unnamed;

import android.content.DialogInterface;

import com.valnetec.coco.skill.SkillEffectFragment;

/**
 * The coco skill effect dialog closed: unless it closed to open the launch panel (showPanel
 * cleared), the room goes back to its battle state (BattleEvent.TYPE_ON_BATTLE_AT_WAR).
 */
public class SkillEffectCloseListener implements DialogInterface.OnDismissListener {
    final SkillEffectFragment fragment;

    public SkillEffectCloseListener(SkillEffectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (SkillEffectFragment.showPanel(fragment)) {
            EventManager.getInstance().post("com.valnetec.core.manager.event.BattleEvent.TYPE_ON_BATTLE_AT_WAR", new IndexedValue());
        }
        if (fragment.getActivity() != null && fragment.getActivity().getSupportFragmentManager() != null) {
            fragment.dismissAllowingStateLoss();
        }
    }
}
