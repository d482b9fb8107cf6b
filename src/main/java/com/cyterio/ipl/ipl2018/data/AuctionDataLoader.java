/*
 * Reads bundled JSON assets into model lists with Gson, one static method per asset file. Each
 * method reads the whole asset into a byte buffer, decodes it as UTF-8 and parses it into a typed
 * list. A read failure is only logged, which leaves the JSON text null. Three of the four methods
 * then sort the list so the highest price comes first.
 */
package com.cyterio.ipl.ipl2018.data;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyterio.ipl.ipl2018.model.AllPlayersAuctioned;
import com.cyterio.ipl.ipl2018.model.PastResults;
import com.cyterio.ipl.ipl2018.model.SoldPlayer;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AuctionDataLoader
{
    /**
     * Tag for this class's log messages; loadPastWinners logs under a fixed tag instead.
     */
    private static final String TAG = AuctionDataLoader.class.getSimpleName();

    public static List<PastResults> loadPastWinners(Context context) {
        String json = null;
        try {
            InputStream is = context.getAssets().open("past_winners.json");
            // The buffer is sized from available(), and the code relies on this to cover the whole
            // asset in a single read.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            Log.e("IOException", "Error reading file past_winners.json");
        }
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type, so Gson builds
        // PastResults objects instead of raw maps.
        Type typeList = new TypeToken<List<PastResults>>(){}.getType();
        // If reading failed, json is still null and Gson returns null.
        return gson.fromJson(json, typeList);
    }

    public static List<SoldPlayer> loadSoldPlayers(Context context) {
        String json = null;
        try {

            InputStream is = context.getAssets().open("sold_2019.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {

            Log.e(TAG, "Error reading json file for sold_2019.json");

        }

        Gson gson = new Gson();

        Type typeList = new TypeToken<List<SoldPlayer>>(){}.getType();

        List<SoldPlayer> playersList = gson.fromJson(json, typeList);

        // The operands are swapped for descending order: with prices 2 for p1 and 5 for p2, the
        // result is positive, so the 5 player comes first.
        Collections.sort(playersList, new Comparator<SoldPlayer>() {
            public int compare(SoldPlayer p1, SoldPlayer p2) {
                return p2.getFinalPrice().compareTo(p1.getFinalPrice());
            }
        });

        return playersList;
    }

    public static List<AllPlayersAuctioned> loadUnsoldPlayers(Context context) {

        String json = null;

        try {

            InputStream is = context.getAssets().open("unsold_2019.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex){

            Log.e(TAG, "Error reading json file for unsold_2019.json");

        }

        Gson gson = new Gson();

        Type typeList = new TypeToken<List<AllPlayersAuctioned>>(){}.getType();

        List<AllPlayersAuctioned> unsoldPlayers = gson.fromJson(json, typeList);

        // Same descending order, using the auction price field.
        Collections.sort(unsoldPlayers, new Comparator<AllPlayersAuctioned>() {
            public int compare(AllPlayersAuctioned p1, AllPlayersAuctioned p2) {
                return p2.getPrice().compareTo(p1.getPrice());
            }
        });

        return unsoldPlayers;
    }

    public static List<AllPlayersAuctioned> loadAllAuctionedPlayers(Context context) {

        String json = null;

        try {

            InputStream is = context.getAssets().open("all_players_auction_2019.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex){

            Log.e(TAG, "Error reading json file for all_players_auction_2019.json");

        }

        Gson gson = new Gson();

        Type typeList = new TypeToken<List<AllPlayersAuctioned>>(){}.getType();

        List<AllPlayersAuctioned> allPlayers = gson.fromJson(json, typeList);

        // The full auction list is ordered the same way, by price with the highest first.
        Collections.sort(allPlayers, new Comparator<AllPlayersAuctioned>() {
            public int compare(AllPlayersAuctioned p1, AllPlayersAuctioned p2) {
                return p2.getPrice().compareTo(p1.getPrice());
            }
        });

        return allPlayers;
    }
}
