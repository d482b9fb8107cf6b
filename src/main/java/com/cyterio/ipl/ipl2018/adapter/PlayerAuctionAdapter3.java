/*
 * Shows auction entries as rows, each with a banner, the player's name, a role label looked up
 * from the player's type code, country, base price, a country flag and one generic player image.
 * The banner is set to "UNSOLD" on a fixed colour for every row, whatever the entry holds. Each
 * bind starts a grow-in animation that is cleared when the row detaches, and rows take no clicks.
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
import com.cyterio.ipl.ipl2018.data.TeamLookup;
import com.cyterio.ipl.ipl2018.data.TeamResources;
import com.cyterio.ipl.ipl2018.model.PlayerAuctioned2018;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class PlayerAuctionAdapter3 extends RecyclerView.Adapter<PlayerAuctionAdapter3.AuctionViewHolder> {

    private List<PlayerAuctioned2018> players;
    private Context context;

    public PlayerAuctionAdapter3(List<PlayerAuctioned2018> players, Context context) {
        this.players = players;
        this.context = context;
    }

    private void startGrowAnimation(View view) {
        Animation animation = AnimationUtils.loadAnimation(this.context, R.anim.grow_in_top);
        view.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public AuctionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(AuctionViewHolder holder, int position) {
        bindAuction(holder, position);
    }

    /**
     * Stops a grow animation still running on the row before the base detach handling, so a reused
     * view starts without one; onViewDetachedFromWindow delegates here.
     */
    public void clearHolder(AuctionViewHolder holder) {
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    public void bindAuction(AuctionViewHolder holder, int position) {
        Context context = holder.playerName.getContext();

        PlayerAuctioned2018 player = players.get(position);
        // Banner text and colour are reset on every bind, so a recycled row always shows the same
        // UNSOLD banner.
        holder.soldToTeamBanner.setText("UNSOLD");
        holder.soldToTeamBanner.setBackgroundColor(context.getResources().getColor(R.color.colorImageBorder));



        holder.playerName.setText(player.getName());
        // The type is stored as a code; the row shows the label mapped to that code in
        // TeamLookup.roleByCode.
        holder.playerType.setText(TeamLookup.roleByCode.get(player.getType()));
        holder.playerCountry.setText(player.getCountry());

        holder.priceText.setText("Base Price: " + player.getBasePrice());

        // Country becomes a lowercase, underscore-joined resource name, e.g. "New Zealand" gives
        // "new_zealand", with Locale.US so the device language cannot change the letters.
        Glide.with(context)
                .load(TeamResources.getLogoOrEmptyId(context,
                        player.getCountry().toLowerCase(Locale.US).replace(" ", "_")))
                .apply(RequestOptions.centerCropTransform())
                .into(holder.foreignFlag);

          // Every row gets the same image, looked up under the name "player"; noAnimation shows it
          // without Glide's transition, leaving the row's grow animation as the only one.
          Glide.with(context)
                .load(TeamResources.getTeamLogoId(context, "player"))
                .apply(RequestOptions.noAnimation())
                  .into(holder.playerImage);

        startGrowAnimation(holder.itemView);
    }

    /**
     * Adopts the list in place of the old one, which is left as it is.
     */
    public void setPlayers(List<PlayerAuctioned2018> players) {
        // All rows are rebound after the swap.
        this.players = players;
        notifyDataSetChanged();
    }

    public AuctionViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_auction_2018, parent, false);
        return new AuctionViewHolder(v);
    }

    @Override
    public void onViewDetachedFromWindow(AuctionViewHolder holder) {
        clearHolder(holder);
    }

    /**
     * Holds the row's views, found once when the row is inflated; unlike the player list's holder
     * it registers no click listener.
     */
    class AuctionViewHolder extends RecyclerView.ViewHolder {
        CircleImageView playerImage;
        TextView playerName;
        TextView playerType;
        TextView playerCountry;
        TextView priceText;
        TextView soldToTeamBanner;
        ImageView foreignFlag;

        AuctionViewHolder(View v) {
            super(v);
            soldToTeamBanner = v.findViewById(R.id.soldToTeamBannerId);
            playerImage = v.findViewById(R.id.soldPlayerImageId);
            playerName = v.findViewById(R.id.soldPlayerNameId);
            playerType = v.findViewById(R.id.soldPlayerTypeId);
            playerCountry = v.findViewById(R.id.soldPlayerCountryId);
            priceText = v.findViewById(R.id.soldPlayerBaseFinalPrice);
            foreignFlag = v.findViewById(R.id.soldForeignPlayerImageId);
        }

        void clearAnimation() {
            itemView.clearAnimation();
        }
    }
}
