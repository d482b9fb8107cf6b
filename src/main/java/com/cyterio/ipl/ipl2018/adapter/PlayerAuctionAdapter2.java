/*
 * Lists sold players as clickable RecyclerView rows on the player_auction_2018 card. Each bind
 * fills in the team banner and border colour, the role, the country image and a formatted
 * base/final price line, then plays a grow-in animation. Taps go through the holder to the
 * PlayerClickListener registered with setOnItemClickListener, and getPlayer maps the reported
 * position back to a SoldPlayer. Detaching a row clears its animation first. setPlayers swaps in
 * the caller's list by reference and redraws every row.
 */
package com.cyterio.ipl.ipl2018.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.TeamLookup;
import com.cyterio.ipl.ipl2018.data.TeamResources;
import com.cyterio.ipl.ipl2018.model.SoldPlayer;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class PlayerAuctionAdapter2 extends RecyclerView.Adapter {

    /**
     * Row positions index straight into this list; its size is the item count.
     */
    private List<SoldPlayer> players;
    /**
     * Receives every row tap once registered through setOnItemClickListener.
     */
    private PlayerClickListener clickListener;
    /**
     * Only used to load the grow-in animation; bindPlayer works with the row view's context.
     */
    private Context context;

    public PlayerAuctionAdapter2(List<SoldPlayer> players,  Context context) {
        this.players = players;
        this.context = context;
    }

    /**
     * Holds the row's child views, looked up once, and acts as the click listener for the whole
     * row.
     */
    class SoldPlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView teamBanner;
        CircleImageView playerImage;
        TextView playerName;
        TextView playerType;
        TextView playerCountry;
        TextView priceText;
        ImageView foreignPlayerImage;

        SoldPlayerViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            this.teamBanner = itemView.findViewById(R.id.soldToTeamBannerId);
            this.playerImage = itemView.findViewById(R.id.soldPlayerImageId);
            this.playerName = itemView.findViewById(R.id.soldPlayerNameId);
            this.playerType = itemView.findViewById(R.id.soldPlayerTypeId);
            this.playerCountry = itemView.findViewById(R.id.soldPlayerCountryId);
            this.priceText = itemView.findViewById(R.id.soldPlayerBaseFinalPrice);
            this.foreignPlayerImage = itemView.findViewById(R.id.soldForeignPlayerImageId);
        }

        void clearAnimation() {
            this.itemView.clearAnimation();
        }

        @Override
        public void onClick(View view) {
            // Passes the clicked view and the holder's current adapter position, which getPlayer
            // can then resolve.
            clickListener.onItemClick(view, getAdapterPosition());
        }
    }

    private void  playGrowInAnimation(View viewToAnimate)
    {
        // A separate Animation is loaded for each call, so rows do not share one animation's
        // state.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grow_in_top);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlayer((SoldPlayerViewHolder) holder, position);
    }

    //Interface to send callbacks
    public interface PlayerClickListener{
        void onItemClick(View view, int position);
    }

    //Register the onClick listener
    public void setOnItemClickListener(PlayerClickListener clickListener){
        this.clickListener = clickListener;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        recycleHolder((SoldPlayerViewHolder) holder);
    }

    /**
     * The animation is cleared before the default detach logic, so a row leaving the screen
     * mid-animation does not carry that animation into its next use.
     */
    public void recycleHolder(SoldPlayerViewHolder holder) {
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    public void  bindPlayer(SoldPlayerViewHolder holder, int position) {
        Context context =  holder.playerName.getContext();
        // position comes from RecyclerView and must lie within the current list.
        SoldPlayer player = players.get(position);
        // One team code selects the banner colour, the banner string, the icon and the border
        // colour, keeping them in step.
        holder.teamBanner.setBackgroundColor(TeamResources.getTeamColor(player.getTeam(), context));
        holder.teamBanner.setText(AppHelper.getStringResId(context, player.getTeam()));
        holder.playerName.setText(player.getName());
        // Shows the text that TeamLookup.roleByCode maps the player's type code to.
        holder.playerType.setText(TeamLookup.roleByCode.get(player.getType()));
        holder.playerCountry.setText(player.getCountry());

        // Each price goes through AppHelper.formatAmount before being joined into the "Base: ...,
        // Final: ..." line.
        final String text = "Base: " + AppHelper.formatAmount(player.getBasePrice()) + ", Final: " + AppHelper.formatAmount(player.getFinalPrice());
        holder.priceText.setText(text);

        // The image key is the country lowercased under Locale.US, with spaces replaced by
        // underscores; for example, "New Zealand" becomes "new_zealand". The id comes from
        // getLogoOrEmptyId, and the image is center-cropped.
        Glide.with(context).load(TeamResources.getLogoOrEmptyId(context, player.getCountry().toLowerCase(Locale.US).replace(" ", "_"))).apply(RequestOptions.centerCropTransform())
                .into(holder.foreignPlayerImage);

        // Loads the team's player icon with no transition animation, then sets the border colour
        // on every bind so a reused row drops the earlier colour.
        Glide.with(context).load(TeamResources.getPlayerIconId(context, player.getTeam())).
                apply(RequestOptions.noAnimation()).into(holder.playerImage);
        holder.playerImage.setBorderColor(TeamResources.getTeamColor(player.getTeam(), context));
        // Animation runs on each bind, so rows rebound while scrolling animate again.
        playGrowInAnimation(holder.itemView);
    }

    /**
     * Adopts newPlayers by reference in place of the old list, which is left as it is.
     */
    public void setPlayers(List<SoldPlayer> newPlayers) {
        this.players = newPlayers;
        notifyDataSetChanged();
    }

    public SoldPlayerViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, since RecyclerView attaches row views itself; the
        // parent is passed only for layout parameters.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_auction_2018, parent, false);
        SoldPlayerViewHolder holder = new SoldPlayerViewHolder(view);
        return holder;
    }

    /**
     * Returns the player at a position in the current list; an out-of-range position throws
     * IndexOutOfBoundsException.
     */
    public SoldPlayer getPlayer(int position) {
        return players.get(position);
    }
}
