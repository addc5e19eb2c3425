/*
 * Click handler with the same action as SketchRedoClickListener: onStop is called on the state
 * listener only when stateListenerOf returns non-null.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.drawingboard.SkethPadRelative;

public class SketchUndoClickListener implements View.OnClickListener {
    final SkethPadRelative relative;

    public SketchUndoClickListener(SkethPadRelative relative) {
        this.relative = relative;
    }

    @Override
    public void onClick(View view) {
        if(SkethPadRelative.stateListenerOf(this.relative) != null) {
            SkethPadRelative.stateListenerOf(this.relative).onStop();
        }

    }
}
