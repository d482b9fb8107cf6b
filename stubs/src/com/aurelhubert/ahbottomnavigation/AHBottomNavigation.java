// Stand-in for the AHBottomNavigation library (com.aurelhubert.ahbottomnavigation), which is not
// available here.
package com.aurelhubert.ahbottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equal tabs, one per added item, each showing its icon above its title. A tap selects
 * the tab and is reported to the listener.
 */
public class AHBottomNavigation extends LinearLayout {

    public enum TitleState {
        ALWAYS_SHOW
    }

    public interface OnTabSelectedListener {
        boolean onTabSelected(int position, boolean wasSelected);
    }

    private final List<AHBottomNavigationItem> items = new ArrayList<>();
    private OnTabSelectedListener tabSelectedListener;
    private int currentItem = 0;
    private int defaultBackgroundColor = Color.WHITE;
    private boolean colored;

    public AHBottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addItem(AHBottomNavigationItem item) {
        final int position = items.size();
        items.add(item);

        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(VERTICAL);
        tab.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(getContext());
        icon.setImageResource(item.drawableRes);
        tab.addView(icon);
        TextView title = new TextView(getContext());
        title.setText(item.titleRes);
        title.setGravity(Gravity.CENTER);
        tab.addView(title);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentItem(position);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        refresh();
    }

    public void setDefaultBackgroundColor(int color) {
        defaultBackgroundColor = color;
        refresh();
    }

    /**
     * Only ALWAYS_SHOW exists here, and titles are always shown.
     */
    public void setTitleState(TitleState titleState) {
    }

    /**
     * When coloured, the bar takes the colour of the selected item instead of the default one.
     */
    public void setColored(boolean colored) {
        this.colored = colored;
        refresh();
    }

    public void setCurrentItem(int position) {
        boolean wasSelected = position == currentItem;
        currentItem = position;
        refresh();
        if (tabSelectedListener != null) {
            // The listener's boolean result is ignored here, so the tab is selected whatever it
            // returns; in the AHBottomNavigation library a false return keeps the selection from
            // changing.
            tabSelectedListener.onTabSelected(position, wasSelected);
        }
    }

    public void setOnTabSelectedListener(OnTabSelectedListener tabSelectedListener) {
        this.tabSelectedListener = tabSelectedListener;
    }

    private void refresh() {
        int background = defaultBackgroundColor;
        if (colored && currentItem < items.size()) {
            background = ContextCompat.getColor(getContext(), items.get(currentItem).colorRes);
        }
        setBackgroundColor(background);
        int textColor = colored ? Color.WHITE : Color.DKGRAY;
        for (int i = 0; i < getChildCount(); i++) {
            LinearLayout tab = (LinearLayout) getChildAt(i);
            tab.setAlpha(i == currentItem ? 1f : 0.6f);
            ((TextView) tab.getChildAt(1)).setTextColor(textColor);
        }
    }
}
