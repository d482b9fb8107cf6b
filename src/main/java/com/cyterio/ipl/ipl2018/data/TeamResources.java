package com.cyterio.ipl.ipl2018.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import androidx.core.content.ContextCompat;
import androidx.palette.graphics.Palette;

import com.cyterio.ipl.ipl2018.R;

import java.util.Locale;
import java.util.Map;

/**
 * Finds a team's drawables and colours by its lower-case code, and flags by country key.
 */
public class TeamResources {

    /**
     * The logo drawable named after the key (a team code, "player" or "all"); the "all" logo for a
     * key that has none.
     */
    public static int getTeamLogoId(Context context, String key) {
        // With an empty prefix and suffix the name is just the lower-case key, so "CSK" looks up
        // drawable "csk".
        int resId = findId(context, "", key, "", "drawable");
        return resId == 0 ? R.drawable.all : resId;
    }

    /**
     * The colour named "<code>Color"; the primary colour for a code that has none.
     */
    public static int getTeamColor(String key, Context context) {
        int resId = findId(context, "", key, "Color", "color");
        // Returns a colour value, not a resource id; "MI" looks up colour "miColor".
        return ContextCompat.getColor(context, resId == 0 ? R.color.colorPrimary : resId);
    }

    /**
     * The flag of a country key such as "south_africa"; the empty flag for a country that has none.
     */
    public static int getLogoOrEmptyId(Context context, String country) {
        int resId = findId(context, "flag_", country, "", "drawable");
        return resId == 0 ? R.drawable.flag_empty : resId;
    }

    /**
     * The player icon of a team; the plain player icon for a team that has none.
     */
    public static int getPlayerIconId(Context context, String team) {
        int resId = findId(context, "player_", team, "", "drawable");
        return resId == 0 ? R.drawable.player : resId;
    }

    /**
     * Puts for each team code the dominant colour of its logo, or its fixed colour when the logo
     * gives none.
     */
    public static void loadPaletteColors(Context context, Map<String, Integer> teamColors) {
        // Covers exactly the codes in TeamNames.teamNamesByCode, in that map's iteration order.
        for (String code : TeamNames.teamNamesByCode.keySet()) {
            int fixedColor = getTeamColor(code, context);
            // decodeResource returns null for a drawable that is not a bitmap, such as a vector,
            // so such a team keeps its fixed colour.
            Bitmap logo = BitmapFactory.decodeResource(context.getResources(), getTeamLogoId(context, code));
            // The fixed colour is also what getDominantColor returns when the palette finds no
            // dominant swatch.
            int color = logo == null ? fixedColor : Palette.from(logo).generate().getDominantColor(fixedColor);
            teamColors.put(code, color);
        }
    }

    /**
     * Puts for each team code its fixed colour.
     */
    public static void putTeamColors(Context context, Map<String, Integer> teamColors) {
        for (String code : TeamNames.teamNamesByCode.keySet()) {
            teamColors.put(code, getTeamColor(code, context));
        }
    }

    /**
     * The id of the resource named prefix + lower-case key + suffix, or 0.
     */
    private static int findId(Context context, String prefix, String key, String suffix, String type) {
        // A null key gives 0 so each caller falls back to its default drawable or colour.
        if (key == null) {
            return 0;
        }
        String name = prefix + key.toLowerCase(Locale.US) + suffix;
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
