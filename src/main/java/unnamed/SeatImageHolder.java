/*
 * Image-loader target that puts a loaded image into one numbered layer of a seat view instead of a
 * plain ImageView. The loader's bitmap goes through setImageBitmapInto, which wraps it as a
 * drawable, and then setImageDrawableInto, which adds or clears that layer on a SeatView or
 * WolfSeatView; other views are left alone. Width and height are fixed at construction and
 * reported to the loader in place of the view's own size.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.valnetec.common.game.wolf.WolfSeatView;
import com.valnetec.common.rooms.widget.SeatView;

public class SeatImageHolder
        extends ViewAware
{
    private int layerIndex;
    private final int width;
    private final int height;

    public SeatImageHolder(View owner, int layerIndex, int width, int height)
    {
        super(owner);
        this.layerIndex = layerIndex;
        this.width = width;
        this.height = height;
    }

    @Override
    public int getId()
    {
        // Adding the layer index gives each layer of one view its own id, e.g. the base id plus 1
        // for layer 1 and plus 4 for layer 4.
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

    @Override
    protected void setImageDrawableInto(Drawable drawable, View v)
    {
        if (v == null) {
            return;
        }
        if ((v instanceof SeatView))
        {
            SeatView seatView = (SeatView) v;
            // A null drawable removes this layer from a SeatView.
            if (drawable == null) {
                seatView.removeLayer(layerIndex);
            } else {
                seatView.addLayer(SeatDecorFactory.createSeatDecor(seatView, drawable, layerIndex));
            }
        }
        else if ((v instanceof WolfSeatView))
        {
            WolfSeatView wolfSeatView = (WolfSeatView) v;
            if (drawable == null) {
                // On a WolfSeatView a null drawable instead enables the flag with this layer's
                // number.
                wolfSeatView.enableFlag(layerIndex);
            } else {
                wolfSeatView.setLayerDrawable(layerIndex, drawable);
                wolfSeatView.invalidate();
            }
        }
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View v)
    {
        Drawable drawable;
        if (bitmap != null && v != null)
        {
            // Avatar layers are drawn as circles
            if ((((v instanceof SeatView)) && (layerIndex == 4)) || (((v instanceof WolfSeatView)) && (layerIndex == 1)))
            {
                // The radius is half the shorter side, e.g. a 120 by 80 bitmap gives 40.
                drawable = new CircleBitmapDrawable(bitmap, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 2, 0, false);
            }
            else
            {
                drawable = new BitmapDrawable(v.getResources(), bitmap);
            }
        }
        else
        {
            // A missing bitmap or view gives null, which clears the layer when a view is present.
            drawable = null;
        }
        setImageDrawableInto(drawable, v);
    }
}
