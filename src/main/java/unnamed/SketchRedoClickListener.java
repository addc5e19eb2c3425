/*
 * Click handler that calls onStop on the pad's state listener when stateListenerOf returns one.
 * With no listener, the click does nothing.
 */
package unnamed;

import android.view.View;

import com.valnetec.common.drawingboard.SkethPadRelative;

public class SketchRedoClickListener implements View.OnClickListener {
    final SkethPadRelative relative;
    public SketchRedoClickListener(SkethPadRelative relative) {
        this.relative = relative;
    }
    @Override
    public void onClick(View view) {
        if(SkethPadRelative.stateListenerOf(this.relative) != null) {
            SkethPadRelative.stateListenerOf(this.relative).onStop();
        }

    }
}
