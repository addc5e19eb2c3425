package unnamed;

import android.view.View;

import com.valnetec.common.drawingboard.dialog.DrawingPaintResult;
import com.valnetec.common.ui.chat.widget.ChatDrawingResultItemView;

public class DrawingResultClickListener implements View.OnClickListener {

    final ChatDrawingResultItemView itemView;
    final WinnerRankInfo result;

    public DrawingResultClickListener(ChatDrawingResultItemView itemView, WinnerRankInfo result) {
        this.itemView = itemView;
        this.result = result;
    }

    @Override
    public void onClick(View v) {
        // Shows the result dialog for the rank info captured when the listener was created.
        DrawingPaintResult.newInstance(result).show(itemView.
                getActivityContext().getSupportFragmentManager(), "DrawingPaintResult");
    }
}
