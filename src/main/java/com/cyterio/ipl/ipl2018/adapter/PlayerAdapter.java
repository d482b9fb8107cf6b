/*
 * Binds a team's player list into RecyclerView rows, each showing name, type, country, a price
 * line, an optional retention label, the team's player icon bordered in the team colour, and a
 * country flag. The auction type given at construction picks the price format, and the team name
 * picks the icon and border colour for every row. Each bind starts a grow-in animation on the row,
 * and detaching the row clears it before the view is reused. Row clicks go, with their adapter
 * position, to the listener set through setClickListener.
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
import com.cyterio.ipl.ipl2018.data.TeamResources;
import com.cyterio.ipl.ipl2018.model.Player;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class PlayerAdapter extends RecyclerView.Adapter<PlayerAdapter.PlayerViewHolder> {

    /**
     * Read only when a row is clicked, so it can be set or replaced at any time after
     * construction.
     */
    private PlayerClickListener clickListener;
    private List<Player> players;
    private String teamName;
    private Context context;
    /**
     * Only the exact value "current_ipl" gives the crore/lakh price form; any other value, null
     * included, gives the base/final form, because equals is called on the literal.
     */
    private String auctionType;

    public PlayerAdapter(List<Player> players, String teamName, Context context, String auctionType) {
        this.players = players;
        this.teamName = teamName;
        this.context = context;
        this.auctionType = auctionType;
    }

    /**
     * Loads grow_in_top again on every call and starts it on the given view; clearHolder stops it
     * when the view detaches.
     */
    private void startGrowAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grow_in_top);
        view.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public PlayerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(PlayerViewHolder holder, int position) {
        bindPlayer(holder, position);
    }

    public void setClickListener(PlayerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Stops a grow animation still running on the row, then runs the base detach handling, so a
     * view that scrolls away and is reused starts without one; onViewDetachedFromWindow delegates
     * here.
     */
    public void clearHolder(PlayerViewHolder holder) {
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    /**
     * Writes every view of the holder from the player at position, because holders are reused for
     * other players and anything left unset would show stale data.
     */
    public void bindPlayer(PlayerViewHolder holder, int position) {

        Context context = holder.playerName.getContext();


        final Player player = players.get(position);
        holder.playerName.setText(player.getName());
        holder.playerType.setText(player.getType());
        holder.playerCountry.setText(player.getCountry());
        String priceString  = "";

        // The final price is taken as lakh: 150 becomes 150/100 = "1.5 Crore", 100 becomes "1.0
        // Crore", and 80 stays "80.0 Lakh", since a Double always prints with a decimal part.
        if("current_ipl".equals(this.auctionType)) {
            Double price = Double.valueOf(player.getFinalPrice());

            if(price >= 100.0) {
                priceString = (price/100.0) + " Crore";
            }else {
                priceString = price + " Lakh";
            }

        }else {
            // Other auction types show both prices unconverted, e.g. "Base: 20, Final: 50".
            priceString = "Base: " + player.getBasePrice() + ", Final: " + player.getFinalPrice();

        }

        holder.playerPrice.setText(priceString);

        // The else branch sets VISIBLE again because a recycled holder may still be GONE from an
        // earlier player without a retention.
        if(AppHelper.isEmptyText(player.getRetention()))
            holder.retentionText.setVisibility(View.GONE);
        else {
            holder.retentionText.setText(player.getRetention());
            holder.retentionText.setVisibility(View.VISIBLE);
        }
        

        Glide.with(context)
                .load(TeamResources.getPlayerIconId(context, this.teamName))
                .into(holder.playerImage);

        // The flag resource name is the country lowercased with Locale.US and with spaces turned
        // into underscores, so "South Africa" looks up "south_africa"; Locale.US keeps the result
        // independent of the device language.
        Glide.with(context)
                .load(TeamResources.getLogoOrEmptyId(context,
                        player.getCountry().toLowerCase(Locale.US).replace(" ", "_")))
                .apply(RequestOptions.centerCropTransform())
                .into(holder.foreignFlag);

        holder.playerImage.setBorderColor(TeamResources.getTeamColor(this.teamName, context));
        // Runs on every bind, so rows animate each time they are rebound, not only when first
        // shown.
        startGrowAnimation(holder.itemView);
    }

    /**
     * Swaps in the new list; the old one, which the caller may still hold, is left as it is.
     */
    public void setPlayers(List<Player> players) {
        // Every row is rebound, as notifyDataSetChanged carries no finer change information.
        this.players = players;
        notifyDataSetChanged();
    }

    public PlayerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_layout_2018, parent, false);
        return new PlayerViewHolder(v);
    }

    /**
     * Reads the same list the rows are bound from, so a position passed to onItemClick maps
     * straight to its player.
     */
    public Player getPlayer(int position) {
        return this.players.get(position);
    }

    @Override
    public void onViewDetachedFromWindow(PlayerViewHolder holder) {
        clearHolder(holder);
    }

    public interface PlayerClickListener {
        public void onItemClick(View view, int position);
    }

    class PlayerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CircleImageView playerImage; 
        TextView playerName;
        TextView playerType;
        TextView playerCountry;
        TextView playerPrice;
        TextView retentionText;
        ImageView foreignFlag;

        PlayerViewHolder(View v) {
            super(v);
            v.setOnClickListener(this);
            this.playerImage = v.findViewById(R.id.playerImageId);
            this.playerName = v.findViewById(R.id.playerNameId);
            this.playerType = v.findViewById(R.id.playerTypeId);
            this.playerCountry = v.findViewById(R.id.playerCountryId);
            this.playerPrice = v.findViewById(R.id.playerPrice);
            this.retentionText = v.findViewById(R.id.reatined);
            this.foreignFlag = v.findViewById(R.id.foreignPlayerImageId);
        }

        void clearAnimation() {
            this.itemView.clearAnimation();
        }


        @Override
        public void onClick(View v) {
            // The listener may receive RecyclerView.NO_POSITION (-1) if the row is clicked while
            // the adapter's data is changing.
            PlayerAdapter.this.clickListener.onItemClick(v, getAdapterPosition());
        }
    }
}
