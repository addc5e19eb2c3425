/*
 * Wraps a ListView and a letter slide bar so that touching a letter jumps the list to the first
 * entry whose text starts with it. The constructor inflates the layout, reads two styled
 * attributes, then binds the views and registers this layout as the bar's letter touch listener.
 * While a letter is held, onAdded shows an overlay (text, or an icon for "&"), tints the bar and
 * scrolls the list. onRemoved hides the overlay and clears the tint. Scrolling uses nameList,
 * which setNameList must fill with row texts in the same order as the adapter's rows.
 */
package com.valnetec.coco.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.valnetec.coco.R;

import java.util.List;

import unnamed.CounterListener;

public class QuickLocationListViewLayout extends FrameLayout implements CounterListener {

    private ListView listView;
    private CharSlideBar charSlideBar;
    private View overlayView;
    private TextView overlayText;
    private ImageView overlayIcon;
    private Context context;
    private BaseAdapter adapter;
    /**
     * Stays null until setNameList is called; until then letter touches show the overlay but never
     * scroll the list.
     */
    private String[] nameList;
    private boolean useSpecialLetters = false;
    private String fromText = null;

    /**
     * Letter set used when the boolean attribute is false; "#" is first, so it appears at the top
     * of the bar.
     */
    private String[] defaultLetters = {"#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    /**
     * Same as the default set but with "&" prepended; in onAdded, "&" shows the overlay icon
     * instead of text.
     */
    private String[] specialLetters = {"&", "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    public QuickLocationListViewLayout(Context context,
                                       AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.quick_location_list_layout, this);
        // Must run before bindViews, because bindViews reads useSpecialLetters and fromText to
        // configure the bar.
        loadAttributes(context,attrs);
        bindViews(view);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    private void loadAttributes(Context context, AttributeSet attrs){
        // Values are read by position, so index 0 (the boolean) and index 1 (the string) depend on
        // the attribute order declared in quickLocationIndex.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.quickLocationIndex);
        useSpecialLetters = ta.getBoolean(0,false);
        fromText = ta.getString(1);
        ta.recycle();
    }

    private void bindViews(View view) {
        overlayView = view.findViewById(R.id.overlay_layout);
        overlayText = (TextView) view.findViewById(R.id.overlay_text);
        overlayIcon = (ImageView) view.findViewById(R.id.overlay_icon);
        listView = (ListView) view.findViewById(R.id.listView);
        charSlideBar = (CharSlideBar)view.findViewById(R.id.sidrbar);
        charSlideBar.setmFrom(fromText);
        if(useSpecialLetters){
            charSlideBar.setLetters(specialLetters);
        }else{
            charSlideBar.setLetters(defaultLetters);
        }
        charSlideBar.setOnLettersTouchListener(this);
    }

    public void setDividerGone(){
        listView.setDividerHeight(0);
    }

    @Override
    public void onAdded(String item, int position) {
        // The text is set even for "&", where it is then hidden in favour of the icon.
        overlayText.setText(item.toUpperCase());
        if(item.equals("&")){
            overlayView.setVisibility(View.VISIBLE);
            overlayText.setVisibility(View.INVISIBLE);
            overlayIcon.setVisibility(View.VISIBLE);
        }else{
            overlayView.setVisibility(View.VISIBLE);
            overlayText.setVisibility(View.VISIBLE);
            overlayIcon.setVisibility(View.INVISIBLE);
        }
        // This tint lasts only while a letter is held; onRemoved sets the bar back to transparent.
        charSlideBar.setBackgroundColor(getResources().getColor(R.color.slide_bar_background_color_with_alpha));
        scrollToLetter(item);
    }

    @Override
    public void onRemoved(String item, int position) {
        charSlideBar.setBackgroundColor(Color.TRANSPARENT);
        overlayView.setVisibility(View.INVISIBLE);
        overlayText.setVisibility(View.INVISIBLE);
        overlayIcon.setVisibility(View.INVISIBLE);
    }

    /**
     * 滚动到指定的字母
     * @param item 指定的字母
     */
    private void scrollToLetter(String item){
        // Both branches differ only in their top character ("&" or "#"). That character first
        // selects row 0, but the search still runs, so a name starting with it wins. Example: item
        // "B", nameList {"Anna","Bob"}, one header view: k = 1, so the list selects row 2 with its
        // top at the list's top edge.
        if(item != null && nameList != null){
            if (useSpecialLetters){
                if(item.equals("&")){
                    listView.setSelection(0);
                }
                int k = indexOfLetter(nameList,item);
                if(k != -1){
                    listView.setSelectionFromTop(k+listView.getHeaderViewsCount(),0);
                }
            }else{
                if(item.equals("#")){
                    listView.setSelection(0);
                }
                int k = indexOfLetter(nameList,item);
                if(k != -1){
                    listView.setSelectionFromTop(k+listView.getHeaderViewsCount(),0);
                }
            }
        }
    }

    /**
     * 判断字母的位置的方法
     * @param arr 项目存在的字母列表
     * @param s 请求的定位
     * @return 首字母与s相同的内容所在的位置
     */
    public static int indexOfLetter(String[] arr, String s){
        // Compares only the first character of each entry, ignoring case, so a multi-character s
        // never matches. Empty entries are skipped, and a null entry would throw. Returns the
        // first match or -1, e.g. {"", "apple", "Avocado"} with "A" gives 1.
        int k = -1;
        for (int i = 0; i < arr.length; i++) {
            if(arr[i].length()>=1){
                if(s.equalsIgnoreCase(arr[i].substring(0,1))){
                    k = i;
                    break;
                }
            }
        }
        return k;
    }

    public void setListViewAdapter(BaseAdapter adapter){
        this.adapter = adapter;
        listView.setAdapter(this.adapter);
    }

    public CharSlideBar getCharSlideBar() {
        return charSlideBar;
    }

    public ListView getmListView() {
        return listView;
    }

    public void setNameList(List list){
        // The list is copied into a new array, so later changes to the list are not seen until
        // this is called again; a non-String element throws ArrayStoreException.
        nameList = (String[]) list.toArray(new String[list.size()]);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener){
        listView.setOnItemClickListener(onItemClickListener);
    }

    /**
     * 滚动到指定位置
     * @param position 列表项的位置
     */
    public void scrollToPosition(int position){
        // Animated scroll; the position counts header views, unlike the indexes in nameList.
        listView.smoothScrollToPosition(position);
    }

    /**
     * 设置字母大小
     * @param fontSize 字母大小
     */
    public void setSlideBarTextSize(float fontSize){
        charSlideBar.setTextSize(fontSize);
    }

    /**
     * 设置字母的颜色
     * @param color 颜色
     */
    public void setmCharColor(int color){
        charSlideBar.setmCharColor(color);
    }

    /**
     * 设置特殊字符的颜色
     * @param color 颜色
     */
    public void setmSepcialCharColor(int color){
        charSlideBar.setmSepcialCharColor(color);
    }

    /**
     * 设置控件分割线
     * @param d Drawable
     */
    public void setDivid(Drawable d){
        listView.setDivider(d);
    }

    public void setDividHeight(int height){
        listView.setDividerHeight(height);
    }
}
