/*
 * Shows news items as cards with a source, a headline and an image, and reports taps to a
 * listener. Each holder registers itself as its card's click listener and forwards the tap and the
 * adapter position to the OnNewsClickListener. getItem lets that listener turn the position back
 * into a NewsModel. Binding starts a grow-in animation, which is cleared when the card detaches.
 * setNews swaps the list and rebinds every row.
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
import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.model.NewsModel;

import java.util.List;

/**
 * Adapter class for displaying the news in card view
 */

public class NewsAdapter extends RecyclerView.Adapter {

    private List<NewsModel> newsList;
    /**
     * Must be set through setOnNewsClickListener before any card is tapped, because onClick calls
     * it without a null check.
     */
    private OnNewsClickListener listener;

    /**
     * Used only to load the item animation.
     */
    private Context context;

    public NewsAdapter(List<NewsModel> newsList, Context context) {
        this.newsList = newsList;
        this.context = context;
    }

    /**
     * To add animation to the items be added in the recyclerView
     * @param viewToAnimate Item in the recyclerView
     */
    private void animateItem(View viewToAnimate) {
        // A fresh animation is loaded for each bind.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.grow_in_top);
        viewToAnimate.startAnimation(animation);
    }

    @Override
    public int getItemCount() {
        return newsList.size();
    }

    @Override
    public NewsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because this adapter only creates NewsViewHolder.
        bindNews((NewsViewHolder)holder, position);
    }

    /**
     * For listening to the click of a card view
     * @param listener Listener event to bind
     */
    public void setOnNewsClickListener(OnNewsClickListener listener) {
        this.listener = listener;
    }

    /**
     * The super call goes to the base adapter, not to the override below, so there is no
     * recursion.
     */
    public void clearHolder(NewsViewHolder holder) {
        holder.clearAnimation();
        super.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        // Clearing here keeps a card that left the screen from carrying its animation when it is
        // reused.
        clearHolder((NewsViewHolder)holder);
    }


    public void bindNews(NewsViewHolder holder, int position) {
        // position must be below the list size, or get throws.
        NewsModel news = newsList.get(position);

        holder.sourceView.setText(news.getSource());
        holder.headlinesView.setText(news.getHeadlines());

        // The image field is appended to a fixed base URL, so it must hold only the part after
        // that base; "abc.jpg", for example, loads base plus "abc.jpg".
        Glide.with(holder.imageView.getContext())
                .load("https://i.imgur.com/" + news.getImage())
                .into(holder.imageView);

        // Every bind replays the grow-in animation.
        animateItem(holder.itemView);
    }

    /**
     * The old list is replaced, not emptied. The argument is kept as given, not copied.
     */
    public void setNews(List<NewsModel> news) {
        newsList = news;
        notifyDataSetChanged();
    }

    /**
     * Class for displaying the news
     */
    public class NewsViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        private TextView sourceView;
        private TextView headlinesView;
        private ImageView imageView;

        public NewsViewHolder(View v) {
            super(v);

            // The whole card is clickable, and the holder handles the click itself.
            v.setOnClickListener(this);
            sourceView =  v.findViewById(R.id.newsSourceTVId);
            headlinesView = v.findViewById(R.id.newsHeadlinesTVId);
            imageView = v.findViewById(R.id.newsImageId);
        }

        void clearAnimation() {
            itemView.clearAnimation();
        }

        @Override
        public void onClick(View v) {
            // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the layout is pending,
            // and that value is passed on unchanged.
            listener.onItemClick(v, getAdapterPosition());
        }
    }

    public NewsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.news_layout, parent, false);

        return new NewsViewHolder(view);
    }

    /**
     * Lets a click listener turn a position into its model; out-of-range positions throw.
     */
    public NewsModel getItem(int position) {
        return newsList.get(position);
    }

    /**
     * Interface to implement the on click event
     */
    public interface OnNewsClickListener {
        /**
         * v is the tapped card and pos is its adapter position.
         */
        void onItemClick(View v, int pos);
    }
}
