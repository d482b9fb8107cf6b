/*
 * Shows a list of auctioned players as RecyclerView rows, with one player_auction_2018 card for
 * each list element. onCreateViewHolder and onBindViewHolder hand off to buildViewHolder and
 * bindPlayer. bindPlayer fills in the team banner and colours, the role, the country image and a
 * base/final price line, then plays a grow-in animation on every bind. When a row leaves the
 * window, its animation is cleared before the default detach handling runs. The list is held by
 * reference, so the row count follows whichever list the constructor or setAuctionedPlayers last
 * supplied.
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
import com.cyterio.ipl.ipl2018.model.PlayerAuctioned2018;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class AuctionedPlayerAdapter extends RecyclerView.Adapter {

    /**
     * Rows map one-to-one to this list by position, and getItemCount returns its size.
     */
    private List<PlayerAuctioned2018> auctionedPlayers;
    /**
     * Set at construction and used only to load the grow-in animation; binding uses the row view's
     * own context instead.
     */
    private Context context;

    /**
     * Looks up the row's child views once when the holder is created, so binding does no view
     * searches.
     */
    class AuctionedPlayerViewHolder extends RecyclerView.ViewHolder {
        TextView teamBanner;
        CircleImageView playerImage;
        TextView playerName;
        TextView playerType;
        TextView playerCountry;
        TextView priceText;
        ImageView foreignPlayerImage;

        AuctionedPlayerViewHolder(View itemView) {
            super(itemView);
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
    }

    public AuctionedPlayerAdapter(List<PlayerAuctioned2018> auctionedPlayers,  Context context) {
        this.auctionedPlayers = auctionedPlayers;
        this.context = context;
    }

    /**
     * Loads a new Animation from resources on each call, so each row gets its own instance and
     * does not share running state with other rows.
     */
    private void  playGrowInAnimation(View viewToAnimate)
    {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grow_in_top);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return auctionedPlayers.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlayer((AuctionedPlayerViewHolder) holder, position);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        recycleHolder((AuctionedPlayerViewHolder) holder);
    }

    /**
     * Clears the animation before the default detach handling, so a row that scrolls off
     * mid-animation is not still animating when it is reused.
     */
    public void recycleHolder(AuctionedPlayerViewHolder holder) {
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    public void  bindPlayer(AuctionedPlayerViewHolder holder, int position) {
        // Takes its context from a child view of the row rather than from the adapter's field.
        Context context =  holder.playerName.getContext();
        PlayerAuctioned2018 player = this.auctionedPlayers.get(position);
        // The team code drives the banner colour, the banner text, the player icon and the icon
        // border, so all four match for one player.
        holder.teamBanner.setBackgroundColor(TeamResources.getTeamColor(player.getTeam(), context));
        holder.teamBanner.setText(AppHelper.getStringResId(context, player.getTeam()));
        holder.playerName.setText(player.getName());
        // The role text comes from looking up the player's type code in TeamLookup.roleByCode, not
        // from the raw code.
        holder.playerType.setText(TeamLookup.roleByCode.get(player.getType()));
        holder.playerCountry.setText(player.getCountry());

        // Both prices are joined in their default string form, with no formatting.
        final String text = "Base: " + player.getBasePrice() + ", Final: " + player.getFinalPrice();
        holder.priceText.setText(text);

        // Turns the country into a resource key by lowercasing it with Locale.US, so device locale
        // casing rules cannot change letters, and replacing spaces with underscores; for example,
        // "South Africa" becomes "south_africa".
        Glide.with(context).load(TeamResources.getLogoOrEmptyId(context, player.getCountry().toLowerCase(Locale.US).replace(" ", "_"))).apply(RequestOptions.centerCropTransform())
                .into(holder.foreignPlayerImage);

        // noAnimation skips Glide's fade on the icon, and the border colour is set on every bind
        // so a reused row does not keep the previous team's colour.
        Glide.with(context).load(TeamResources.getPlayerIconId(context, player.getTeam())).apply(RequestOptions.noAnimation()).into(holder.playerImage);
        holder.playerImage.setBorderColor(TeamResources.getTeamColor(player.getTeam(), context));
        // Runs on every bind, including when a recycled row is rebound during scrolling.
        playGrowInAnimation(holder.itemView);
    }

    /**
     * Adopts newAuctionedPlayers by reference in place of the old list, which is left as it is.
     */
    public void setAuctionedPlayers(List<PlayerAuctioned2018> newAuctionedPlayers) {
        this.auctionedPlayers = newAuctionedPlayers;
        notifyDataSetChanged();
    }

    /**
     * Passes the parent so the layout's own size parameters apply, with attachToRoot false because
     * RecyclerView attaches the row itself.
     */
    public AuctionedPlayerViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_auction_2018, parent, false);
        AuctionedPlayerViewHolder holder = new AuctionedPlayerViewHolder(view);
        return holder;
    }
}
