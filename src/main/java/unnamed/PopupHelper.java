/*
 * Static helpers that build popup windows for the float UI: emoji panels, a photo picker, an
 * action dialog, a tip popup and a popup for any view. Most builders turn off touch modality
 * through setTouchModal, which reflects on PopupWindow's non-public method of that name. The two
 * emoji builders differ only in the listener type, and pick a landscape float layout or a portrait
 * face layout from FloatViewManager's orientation. The tip show and hide calls are passed straight
 * to FloatViewManager.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valnetec.coco.floatwindow.view.FloatFaceRelativeLayout;
import com.valnetec.common.ui.widget.FaceRelativeLayout;

import java.lang.reflect.Method;

public class PopupHelper {

    public static PopupWindow createEmojiPopup(Context context, ChatViewController listener, int height) {

        View view = null;

        // In landscape only the emoji listener is set. In portrait the view also gets a fixed
        // light grey background, and updateVerticalSpacing receives the popup height.
        if (FloatViewManager.getInstance().getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            view = LayoutInflater.from(context).inflate(R.layout.float_face_container_layout, null);
            ((FloatFaceRelativeLayout) view).setOnEmojiSelectedListener(listener);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.face_layout,null);
            view.setBackgroundColor(Color.parseColor("#f6f5f5"));
            ((FaceRelativeLayout) view).updateVerticalSpacing(height);
            ((FaceRelativeLayout) view).setOnEmojiSelectedListener(listener);

        }
        // The true argument makes the popup focusable. setHeight then fixes the height to the
        // given value, overriding the WRAP_CONTENT passed here.
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setHeight(height);
        setTouchModal(popup, false);
        return popup;
    }

    /**
     * Same as the ChatViewController version, but a RoomActivity receives the selected emoji.
     */
    public static PopupWindow createEmojiPopup(Context context, RoomActivity activity, int height) {

        View view = null;

        if (FloatViewManager.getInstance().getOrientation() == Configuration.ORIENTATION_LANDSCAPE) {
            view = LayoutInflater.from(context).inflate(R.layout.float_face_container_layout, null);
            ((FloatFaceRelativeLayout) view).setOnEmojiSelectedListener(activity);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.face_layout,null);
            view.setBackgroundColor(Color.parseColor("#f6f5f5"));
            ((FaceRelativeLayout) view).updateVerticalSpacing(height);
            ((FaceRelativeLayout) view).setOnEmojiSelectedListener(activity);

        }
        PopupWindow popup = new PopupWindow(view, ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popup.setHeight(height);
        setTouchModal(popup, false);
        return popup;
    }

    public static void setTouchModal(PopupWindow popup, boolean modal) {
        // A null popup is ignored. Any failure to find or call the method is caught and printed,
        // which leaves the popup's touch mode unchanged.
        if(popup != null) {
            try {
                // getDeclaredMethod finds the method even though it is not public, and
                // setAccessible permits the call.
                Method method = PopupWindow.class.getDeclaredMethod("setTouchModal", new Class[]{Boolean.TYPE});
                method.setAccessible(true);
                method.invoke(popup, new Object[]{Boolean.valueOf(modal)});
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public static PopupWindow createPopup(Context context, PhotoPickerView pickerView) {
        // The picker's root view is shown full width with wrapped height, in a focusable popup.
        PopupWindow popup = new PopupWindow(pickerView.getRootView(), ViewGroup.LayoutParams
                .FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setTouchModal(popup, false);
        return popup;
    }

    public static ActionPopupWindow createDialog(Context context, ActionListener listener, String content, String title, boolean showButton) {
        // The title and content are set on the inflated sign-out layout before it is wrapped.
        // showButton is passed to ActionPopupWindow unchanged.
        View view = LayoutInflater.from(context).inflate(R.layout.float_signout_layout, null);
        ((TextView) view.findViewById(R.id.title)).setText(title);
        ((TextView) view.findViewById(R.id.content)).setText(content);
        ActionPopupWindow popup = new ActionPopupWindow(context, view, showButton);
        popup.setListener(listener);
        setTouchModal(popup, false);
        return popup;
    }

    public static ImagePopupWindow createTipPopup(Context context, String url) {
        View view = LayoutInflater.from(context).inflate(R.layout.float_voice_tip_layout, null);
        // The url goes to ImagePopupWindow together with the inflated voice tip layout.
        ImagePopupWindow popup = new ImagePopupWindow(context, view, url);
        setTouchModal(popup, false);
        return popup;
    }

    public static void showFloatTip(String token) {
        FloatViewManager.getInstance().showTip(token);
    }

    public static void hideFloatTip(String token) {
        FloatViewManager.getInstance().hideTip(token);
    }

    public static PopupWindow createViewPopup(Context context, View v, boolean out) {
        PopupWindow popup = new PopupWindow(v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // With out true, an empty BitmapDrawable background and outside touchability let a touch
        // outside dismiss the popup. With out false, the popup is made non-touch-modal instead.
        if (out) {
            popup.setBackgroundDrawable(new BitmapDrawable());
            popup.setOutsideTouchable(out);
        } else {
            setTouchModal(popup, false);
        }

        return popup;
    }

}
