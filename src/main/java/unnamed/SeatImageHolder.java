package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.valnetec.common.game.wolf.WolfSeatView;
import com.valnetec.common.rooms.widget.SeatView;

/**
 * Image load target that turns a loaded image into a layer on a SeatView or a WolfSeatView. Views
 * of other types are ignored.
 */
public class SeatImageHolder
        extends ViewAware
{
    private int layerIndex;
    private final int width;
    private final int height;

    public SeatImageHolder(View paramView, int paramInt1, int paramInt2, int paramInt3)
    {
        super(paramView);
        layerIndex = paramInt1;
        width = paramInt2;
        height = paramInt3;
    }

    @Override
    public int getId()
    {
        // Offset by the layer index, so each layer on one view gets its own target id.
        return super.getId() + layerIndex;
    }

    @Override
    public int getWidth()
    {
        return width;
    }

    @Override
    public int getHeight()
    {
        return height;
    }

    /**
     * A null drawable clears the layer on a SeatView. On a WolfSeatView it enables the flag with
     * that index instead.
     */
    @Override
    protected void setImageDrawableInto(Drawable paramDrawable, View paramView)
    {
        if (paramView == null) {
            return;
        }
        if ((paramView instanceof SeatView))
        {
            SeatView localSeatView = (SeatView) paramView;
            if (paramDrawable == null) {
                localSeatView.removeLayer(layerIndex);
            } else {
                localSeatView.addLayer(SeatDecorFactory.createSeatDecor(localSeatView, paramDrawable, layerIndex));
            }
        }
        else if ((paramView instanceof WolfSeatView))
        {
            WolfSeatView localWolfSeatView = (WolfSeatView) paramView;
            if (paramDrawable == null) {
                localWolfSeatView.enableFlag(layerIndex);
            } else {
                localWolfSeatView.setLayerDrawable(layerIndex, paramDrawable);
                localWolfSeatView.invalidate();
            }
        }
    }

    @Override
    protected void setImageBitmapInto(Bitmap paramBitmap, View paramView)
    {
        Drawable localDrawable;
        if (paramBitmap != null && paramView != null)
        {
            // Avatar layers are drawn as circles
            if ((((paramView instanceof SeatView)) && (layerIndex == 4)) || (((paramView instanceof WolfSeatView)) && (layerIndex == 1)))
            {
                localDrawable = new CircleBitmapDrawable(paramBitmap, Math.min(paramBitmap.getWidth(), paramBitmap.getHeight()) / 2, 0, false);
            }
            else
            {
                localDrawable = new BitmapDrawable(paramView.getResources(), paramBitmap);
            }
        }
        else
        {
            localDrawable = null;
        }
        setImageDrawableInto(localDrawable, paramView);
    }
}
