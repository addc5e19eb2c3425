/*
 * Lists the user's followed games with logo, name, server and a selection mark, and lets the user
 * toggle the selection of each row. selectedGames holds the toggled games and is shared with
 * MyFollowedGameClickListener, which edits it and repaints the mark directly on tap; getView
 * repaints the mark from it on each bind. The fragment is kept so the listener can pass it to a
 * request callback. setGames must run before the list binds.
 */
package unnamed;

import com.valnetec.coco.R;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnetec.coco.fragment.meset.MyFollowedGameFragment;

import java.util.ArrayList;
import java.util.List;

public class MyFollowedGameAdapter extends BaseAdapter {

    Context context;
    List<FollowedGame> games;
    /**
     * Checked with List.contains and remove, so selection follows FollowedGame's equals.
     */
    List<FollowedGame> selectedGames;

    MyFollowedGameFragment fragment;


    public MyFollowedGameAdapter(MyFollowedGameFragment fragment) {
        this.fragment = fragment;
        // getActivity is read once here, so the fragment must already be attached.
        this.context = fragment.getActivity();
        this.selectedGames = new ArrayList<FollowedGame>();
    }

    public void setGames(List<FollowedGame> followedGames) {
        this.games = followedGames;
    }

    public void clearSelection() {
        // Only the list is cleared; rows already on screen keep their mark until the caller
        // triggers a rebind.
        this.selectedGames.clear();
    }

    @Override
    public int getCount() {
        return games.size();
    }

    @Override
    public Object getItem(int position) {
        return games.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final FollowedGame game = games.get(position);
        MyFollowedGameViewHolder holder;
        if (convertView == null) {
            holder = new MyFollowedGameViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_followed_game, parent, false);

            holder.logoView = (ImageView) convertView.findViewById(R.id.item_my_followed_game_logo);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_my_followed_game_name);
            holder.serverLayout = (LinearLayout) convertView.findViewById(R.id.item_my_followed_game_server_ll);
            holder.serverNameView = (TextView) convertView.findViewById(R.id.item_my_followed_game_server_name);
            holder.selectionView = (ImageView) convertView.findViewById(R.id.item_my_followed_game_selection);
            holder.clickView = convertView.findViewById(R.id.item_my_followed_game_server_ll_1);
            convertView.setTag(holder);
        } else {
            holder = (MyFollowedGameViewHolder) convertView.getTag();
        }
        Logger2.debug("MyFollowGameAdapter","followed game logo："+game.getmGameLogoURL());
        // Only a non-null logo matching Patterns.WEB_URL is loaded remotely; otherwise the default
        // game logo resource is set directly.
        if(game.getmGameLogoURL() == null||!Patterns.WEB_URL.matcher(game.getmGameLogoURL()).matches()){
            holder.logoView.setImageResource(R.mipmap.ic_default_game_logo);
        }else{
            ImageLoadHelper.displayHeadImage(game.getmGameLogoURL(), holder.logoView, R.mipmap.ic_default_game_logo);
        }
        holder.nameView.setText(game.getmGameName());
        // A server id above zero shows the server name in the content color; zero or below shows
        // the no_required string in the name color. Both color and text are set on each bind
        // because rows are recycled.
        if (game.getmServerID() > 0) {
            holder.serverNameView.setTextColor(context.getResources().getColor(R.color.my_profile_content_color));
            holder.serverNameView.setText(" " + game.getmServerName());
        } else {
            holder.serverNameView.setTextColor(context.getResources().getColor(R.color.my_profile_name_color));
            holder.serverNameView.setText(" " + context.getString(R.string.no_required));
        }
        // The mark is rebuilt from selectedGames on every bind, so a recycled row never keeps
        // another game's selection.
        if (selectedGames.contains(game)) {
            holder.selectionView.setBackgroundResource(R.mipmap.forum_selected);
        } else {
            holder.selectionView.setBackgroundResource(R.mipmap.forum_selection);
        }
        holder.clickView.setOnClickListener(new MyFollowedGameClickListener(this, holder, game));
        return convertView;
    }

    void pulseView(ImageView view) {
        // Scales the view to 1.4 times its size on both axes and back over 700 ms; the overshoot
        // interpolator carries it past each target before it settles.
        ObjectAnimator animator = ObjectAnimator
                .ofPropertyValuesHolder(view, PropertyValuesHolder.ofFloat("scaleX", 1, 1.4f, 1),
                        PropertyValuesHolder.ofFloat("scaleY", 1, 1.4f, 1)).setDuration(700);
        animator.setInterpolator(new OvershootInterpolator());
        animator.start();
    }


}
