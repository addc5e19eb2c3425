/*
 * Lists game entries, with a section header at the first row of each letter. The letters list runs
 * parallel to items, entry i being the section key of item i, so both setters must get lists of
 * equal length and order. isFirstInSection answers whether a row starts a section and also leaves
 * the row's letter in currentLetter, which getView reads right after, so that call must come
 * before the read. source picks one of two row layouts and header styles.
 */
package unnamed;

import com.valnetec.coco.R;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

public class LetterSectionAdapter extends BaseAdapter {
    /**
     * Expected to be "FROM_APP" or "FROM_FLOAT_WINDOW"; it picks the row layout and the header
     * icon style.
     */
    private String source = null;
    private List<GameInfo> items;
    private List<String> letters;
    private Context context;
    /**
     * Scratch value written by isFirstInSection for the row being bound.
     */
    private String currentLetter = "";

    public LetterSectionAdapter(String source, Context context) {
        this.source = source;
        this.context = context;
    }

    public void setItems(List<GameInfo> items) {
        this.items = items;
    }


    public void setLetters(List<String> letters) {
        this.letters = letters;
    }

    @Override
    public int getCount() {
        // setItems must run before the list asks for a count.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LetterSectionViewHolder viewHolder = null;

        if (convertView == null) {

            if (source.equals("FROM_APP")) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_boyfriend, parent, false);
            } else if (source.equals("FROM_FLOAT_WINDOW")) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_apply_boyfriend, parent, false);
            }

            viewHolder = new LetterSectionViewHolder(this);
            viewHolder.headerLayout = convertView.findViewById(R.id.layout_header);
            viewHolder.letterHeaderView = (TextView) convertView.findViewById(R.id.tv_letter_header);
            viewHolder.typeIconView = (ImageView) convertView.findViewById(R.id.iv_type);
            viewHolder.logoView = (ImageView) convertView.findViewById(R.id.iv_ring);
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.tv_nickname);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (LetterSectionViewHolder) convertView.getTag();
        }

        String str_logo_url = items.get(position).getmLogoURL();

        // Empty URLs and digits-only strings get the default game image instead of a load.
        if (TextUtils.isEmpty(str_logo_url) || TextUtils.isDigitsOnly(str_logo_url)) {
            viewHolder.logoView.setImageResource(R.drawable.default_game);
        } else {
            ImageLoadHelper.displayHeadImage(str_logo_url, viewHolder.logoView, R.drawable.default_game);
        }

        viewHolder.nameView.setText(items.get(position).getmName());

        if (isFirstInSection(position)) {
            viewHolder.headerLayout.setVisibility(View.VISIBLE);

            // The "&" section shows the type icon and hides the letter text. Any other letter is
            // shown as text with the icon hidden.
            if (currentLetter.equals("&")) {
                viewHolder.typeIconView.setVisibility(View.VISIBLE);

                if (source.equals("FROM_APP")) {
                    viewHolder.typeIconView.setBackgroundResource(R.drawable.boyfriendheadbg);
                } else if (source.equals("FROM_FLOAT_WINDOW")) {
                    viewHolder.typeIconView.setImageResource(R.drawable.boyfirendhead_icon);
                }
                viewHolder.letterHeaderView.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.typeIconView.setVisibility(View.INVISIBLE);
                viewHolder.letterHeaderView.setVisibility(View.VISIBLE);
                viewHolder.letterHeaderView.setText(currentLetter);
            }
        } else {
            viewHolder.headerLayout.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Example with letters A, A, B: positions 0, 1 and 2 return true, false and true, and each
     * call sets currentLetter to the letter at the given position.
     */
    private boolean isFirstInSection(int position) {
        boolean isFirst = false;

        if (position == 0) {
            isFirst = true;
            this.currentLetter = letters.get(position);
        } else {
            String letter = letters.get(position - 1);
            this.currentLetter = letters.get(position);
            isFirst = !letter.equals(currentLetter);
        }
        return isFirst;
    }

}
