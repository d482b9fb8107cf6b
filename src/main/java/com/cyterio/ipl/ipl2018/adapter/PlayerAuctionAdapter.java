/*
 * Binds auctioned players to rows with name, role, country, formatted price, a country flag and a
 * generic player image, and plays a grow-in animation on each bind. The showUnsold flag, fixed at
 * construction, turns every row's banner into an UNSOLD label. A row tap goes to the
 * PlayerClickListener with the adapter position, which the listener can turn back into a player
 * through getPlayer. updateAuctions swaps the list and redraws every row.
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
import com.cyterio.ipl.ipl2018.model.AllPlayersAuctioned;
import com.cyterio.ipl.ipl2018.data.AppHelper;
import com.cyterio.ipl.ipl2018.data.TeamLookup;
import com.cyterio.ipl.ipl2018.data.TeamResources;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.Locale;

public class PlayerAuctionAdapter extends RecyclerView.Adapter<PlayerAuctionAdapter.SoldPlayerHolder> {

    private List<AllPlayersAuctioned> players;

    /**
     * Receives row taps; setOnItemClickListener must be called before the first click, since
     * SoldPlayerHolder.onClick calls it directly.
     */
    private PlayerClickListener listener;

    private Context context;
    /**
     * When true, bindHolder overwrites the banner text and background on every row; when false,
     * the layout's own banner is left untouched.
     */
    private boolean showUnsold;


    public PlayerAuctionAdapter(List<AllPlayersAuctioned> players, Context context, boolean showUnsold) {
        this.players = players;
        this.context = context;
        this.showUnsold = showUnsold;
    }

    private void animateIn(View v){
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grow_in_top);
        v.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    @Override
    public SoldPlayerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(SoldPlayerHolder holder, int position) {
        bindHolder(holder, position);
    }

    public void setOnItemClickListener(PlayerClickListener listener){
        this.listener = listener;
    }

    public void recycleHolder(SoldPlayerHolder holder){
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    public void bindHolder(SoldPlayerHolder holder, int position) {
        // Takes the context from the bound view, hiding the field of the same name inside this
        // method.
        Context context = holder.playerName.getContext();
        AllPlayersAuctioned player = players.get(position);
        if(showUnsold){
            holder.soldToTeamBanner.setText("UNSOLD");
            holder.soldToTeamBanner.setBackgroundColor(context.getResources().getColor(R.color.colorImageBorder));
        }

        String name = player.getFname() + " " + player.getLname();
        holder.playerName.setText(name);
        // The role text is looked up in TeamLookup.roleByCode by the player's type code.
        holder.playerType.setText(TeamLookup.roleByCode.get(player.getType()));
        holder.playerCountry.setText(player.getCountry());
        String formattedPrice = AppHelper.formatAmount(player.getPrice());

        holder.basePriceFinal.setText(formattedPrice);
        // Builds a resource name from the country, e.g. "South Africa" becomes "south_africa",
        // which getLogoOrEmptyId resolves to a drawable id for the flag.
        String formattedCountry = player.getCountry().toLowerCase(Locale.US).replace(" ", "_");
        int flagResource = TeamResources.getLogoOrEmptyId(context, formattedCountry);

        Glide.with(context)
                .load(flagResource)
                .apply(RequestOptions.centerCropTransform())
                .into(holder.foreignPlayerFlag);

        // Every row shows the same image, the logo resource named "player", whatever the player's
        // country.
        int indianPlayerLogoId = TeamResources.getTeamLogoId(context, "player");

        Glide.with(context)
                .load(indianPlayerLogoId)
                .apply(RequestOptions.noAnimation())
                .into(holder.playerImage);
        // Started on each bind and cleared in recycleHolder when the row detaches from the window.
        animateIn(holder.itemView);
    }

    public void updateAuctions(List<AllPlayersAuctioned> newAuctions){
        // Takes the new list in place of the previous one, which is left as it is.
        this.players = newAuctions;
        // Redraws all rows, since no per-item change is reported.
        notifyDataSetChanged();
    }

    public SoldPlayerHolder inflateHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.player_auction_2018, parent, false);

        SoldPlayerHolder holder = new SoldPlayerHolder(view);

        return holder;
    }

    /**
     * Lets a click listener turn the position it receives into the player shown in that row.
     */
    public AllPlayersAuctioned getPlayer(int position){
        return players.get(position);
    }

    public interface PlayerClickListener{
        void onItemClick(View view, int position);
    }

    class SoldPlayerHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        CircleImageView playerImage;
        TextView playerName, playerType, playerCountry, basePriceFinal, soldToTeamBanner;
        ImageView foreignPlayerFlag;

        SoldPlayerHolder(View itemView) {
            super(itemView);

            itemView.setOnClickListener(this);

            soldToTeamBanner = itemView.findViewById(R.id.soldToTeamBannerId);
            playerImage = itemView.findViewById(R.id.soldPlayerImageId);
            playerName = itemView.findViewById(R.id.soldPlayerNameId);
            playerType = itemView.findViewById(R.id.soldPlayerTypeId);
            playerCountry = itemView.findViewById(R.id.soldPlayerCountryId);
            basePriceFinal = itemView.findViewById(R.id.soldPlayerBaseFinalPrice);
            foreignPlayerFlag = itemView.findViewById(R.id.soldForeignPlayerImageId);
        }

        // stops the grow-in animation started when the row was bound
        void clearAnimation(){
            this.itemView.clearAnimation();
        }
        @Override
        public void onClick(View v) {
            // Passes the row's current adapter position, which the listener can hand to getPlayer.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    @Override
    public void onViewDetachedFromWindow(SoldPlayerHolder holder) {

        // Routed through recycleHolder so the animation is cleared before the base handler runs.
        recycleHolder(holder);
    }

}
