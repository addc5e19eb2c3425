/*
 * Builds a custom toast from an inflated layout with one message TextView. The view is sized to
 * the screen width minus a 24dp margin on each side and placed bottom-center, 110dp up. makeText
 * creates one and sets its text and duration. show refuses an empty message, so setText or
 * showText must supply non-empty text first.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.valnetec.common.R;

/**
 * 即通知系统吐司的Api，即CocoToast类中提供和Toast类中相同的方法，最后继承BaseToast类
 *
 */
public class CocoToast extends BaseToast {

    private Context context;

    private TextView messageView;

    public CocoToast(Context context) {
        super( context );
        this.context = context;
        initView();
    }

    @Override
    public void setText(CharSequence s) {
        messageView.setText( s );
    }

    private void initView() {

        // Inflated with no root view. The cast below therefore relies on message_text_layout's
        // parent in the layout being a LinearLayout.
        View view = LayoutInflater.from( context ).inflate( R.layout.toast_coco_layout, null , false);
        View messageLay = view.findViewById( R.id.message_text_layout);

        //更改布局宽度
        LinearLayout.LayoutParams lay_params = (LinearLayout.LayoutParams) messageLay.getLayoutParams();
        int margin = DensityUtil. dip2px(24.0F);
        // Example: if dip2px(24) gives 72 px on a 1080 px wide screen, the message area is 1080 -
        // 144 = 936 px wide.
        lay_params.width = DensityUtil.getWidthPixels() - margin * 2;
        messageLay.setLayoutParams( lay_params );

        messageView = (TextView) view.findViewById( android.R.id.message );
        // Starts with empty text, so show throws until text is set.
        messageView.setText( null );
        setView( view );
        setGravity( Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, DensityUtil. dip2px( 110.0F ) );

        //设置吐司显示时长
        setDuration( Toast.LENGTH_SHORT );
    }

    public static CocoToast makeText(Context context, CharSequence message, int duration) {

        CocoToast cocoToast = new CocoToast( context );
        cocoToast.setText( message );
        cocoToast.setDuration( duration );
        return cocoToast;
    }

    public String getText() {
        return messageView.getText().toString();
    }

    @Override
    public void show() {
        // An empty string also fails this check, so a toast without text is never shown.
        if( TextUtils.isEmpty( messageView.getText().toString() ) ) {
            throw new IllegalStateException( "CocoToast的消息不能为空！" );
        }
        super.show();
    }

    public void showText(CharSequence text) {
        setText( text );
        show();
    }

}
