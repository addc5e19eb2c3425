/*
 * Collects changes to a SeatView's flags and layers and applies them in one pass. Call begin to
 * copy the view's current flags into the builder and clear pending edits. Then chain setState,
 * setStyle, putSeat, removeSeat or setSeatImage, and finish with apply, which writes the flags,
 * removes and then puts layers, and redraws once.
 */
package unnamed;

import android.util.SparseArray;

import com.valnetec.common.rooms.widget.SeatView;

import java.util.ArrayList;

public final class SeatViewBatch
{
    private final SparseArray<SeatDecorDrawable> seatsToPut;
    final SeatView seatView;
    private final ArrayList<Integer> seatsToRemove;
    private final SeatDecorFactory seatBuilder;

    public SeatViewBatch(SeatView seatView)
    {
        this.seatView = seatView;
        seatBuilder = new SeatDecorFactory(0L);
        seatsToPut = new SparseArray();
        seatsToRemove = new ArrayList();
    }

    public final void apply()
    {
        // Flags are written first, then removals, then puts; because putSeat and removeSeat cancel
        // each other's pending entry, the last call for an index wins.
        SeatView.getFlagSet(seatView).setFlags(seatBuilder.getFlags());
        for (int i = 0; i < seatsToRemove.size(); i++) {
            SeatView.getLayers(seatView).remove(seatsToRemove.get(i).intValue());
        }
        for (int j = 0; j < seatsToPut.size(); j++) {
            SeatView.getLayers(seatView).put(seatsToPut.keyAt(j), seatsToPut.valueAt(j));
        }
        seatView.invalidate();
    }

    public SeatViewBatch begin()
    {
        seatBuilder.setFlags(SeatView.getFlagSet(seatView).getFlags());
        seatsToPut.clear();
        seatsToRemove.clear();
        return this;
    }

    /** Shows the layers of these flags once applied. */
    public SeatViewBatch setState(int flags)
    {
        seatBuilder.addFlags(flags);
        return this;
    }

    /** Hides the layers of these flags once applied. */
    public SeatViewBatch setStyle(int flags)
    {
        seatBuilder.removeFlags(flags);
        return this;
    }

    public SeatViewBatch setSeatImage(int flag, int resId)
    {
        return putSeat(flag, SeatDecorFactory.createSeatDecor(seatView, SeatView.resolveDrawable(seatView.getContext(), resId), flag));
    }

    public SeatViewBatch putSeat(int index, SeatDecorDrawable decor)
    {
        // ArrayList.remove drops only the first queued copy, so after removeSeat(3) twice and then
        // putSeat(3, d) one removal remains, but apply removes before it puts, so the put still
        // wins.
        seatsToRemove.remove(Integer.valueOf(index));
        seatsToPut.put(index, decor);
        return this;
    }

    public SeatViewBatch removeSeat(int index)
    {
        // Calling this twice for one index queues that index twice.
        seatsToPut.remove(index);
        seatsToRemove.add(Integer.valueOf(index));
        return this;
    }
}
