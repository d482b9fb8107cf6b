/*
 * Loads the app's bundled JSON assets into model objects with Gson. Each static method reads one
 * asset fully into memory as UTF-8 and parses it; team squads come from a file chosen by the
 * caller. Most methods log a read failure and pass null to Gson, which returns null.
 * loadMatchResults returns null without logging, and loadFinalSummary also catches parse errors.
 * loadTeamPlayers goes further, turning each player's price text into a whole number and sorting
 * the squad.
 */
package com.cyterio.ipl.ipl2018.data;

import android.content.Context;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cyterio.ipl.ipl2018.model.Fixture2018;
import com.cyterio.ipl.ipl2018.model.MatchSummary;
import com.cyterio.ipl.ipl2018.model.MatchSummaryObj;
import com.cyterio.ipl.ipl2018.model.PlayOffMatch;
import com.cyterio.ipl.ipl2018.model.Player;
import com.cyterio.ipl.ipl2018.model.PlayerAuctioned2018;
import com.cyterio.ipl.ipl2018.model.Team;
import com.cyterio.ipl.ipl2018.pointmodel.PointsTableModel;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class DataLoader
{

	/**
	 * Used by most methods; loadFixtures and loadPointsTable log under a fixed tag instead.
	 */
	private static final String TAG = DataLoader.class.getSimpleName();

	public static List<Fixture2018> loadFixtures(Context context) {
		String json = null;
		try {
			InputStream is = context.getAssets().open("fixtures.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			Log.e("IOException", "Error reading file fixtures.json");
		}
		Gson gson = new Gson();
		Type typeList = new TypeToken<List<Fixture2018>>(){}.getType();
		return gson.fromJson(json, typeList);
	}

	public static List<Player> loadTeamPlayers(Context context, String fileName) {
		String json = null;
		try {
			// The caller gives only the prefix, so "csk" opens "csk_team.json".
			InputStream is = context.getAssets().open(fileName + "_team.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			Log.e(TAG, "Error reading json file for team : " + fileName);
		}
		Gson gson = new Gson();
		Type typeList = new TypeToken<List<Player>>(){}.getType();
		List<Player> playersList = gson.fromJson(json, typeList);
		for(int index = 0; index < playersList.size(); index++) {
			Double multiply = 0.0;
			String priceString = "";
			// Text containing "Crore" is scaled by 10^7, and anything else is treated as Lakh and
			// scaled by 10^5. For example, "2.2 Crore" becomes 22000000 and "50 Lakh" becomes
			// 5000000. Text with neither word still gets the Lakh factor, and a non-numeric
			// remainder makes Double.valueOf throw NumberFormatException.
			if(playersList.get(index).getFinalPrice().contains("Crore")){
				multiply = 10000000.0;
				priceString = playersList.get(index).getFinalPrice().replace("Crore", "").trim();
			}else{
				multiply = 100000.0;
				priceString = playersList.get(index).getFinalPrice().replace("Lakh", "").trim();
			}
			Double price = Double.valueOf(priceString);
			price = price * multiply;
			// Math.round on a double gives the nearest long, which absorbs floating error such as
			// 2.2 × 10^7.
			playersList.get(index).setPrice(Math.round(price));
		}
		// The squad is ordered by retention descending, then price descending, then name
		// ascending.
		Collections.sort(playersList, new Comparator<Player>() {
			public int compare(Player p1, Player p2) {
				int compareResult = p2.getRetention().compareTo(p1.getRetention());
				if(compareResult == 0){
					compareResult = p2.getPrice().compareTo(p1.getPrice());
					if(compareResult == 0) {
						return p1.getName().compareTo(p2.getName());
					}
				}
				return compareResult;
			}
		});
		return playersList;
	}

	public static MatchSummaryObj loadMatchResults(Context context) {
		String json = null;
		try {
			InputStream is = context.getAssets().open("results.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			// Here a read failure returns null directly, with nothing logged.
			return null;
		}
		Gson gson = new Gson();
		return gson.fromJson(json, MatchSummaryObj.class);
	}

	public static List<Team> loadTeams(Context context) {
		String json = null;
		try {
			InputStream is = context.getAssets().open("teams.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			Log.e(TAG, "Error reading json file for teams.json");
		}
		Gson gson = new Gson();
		Type typeList = new TypeToken<List<Team>>(){}.getType();
		return gson.fromJson(json, typeList);
	}

	public static List<PlayerAuctioned2018> loadSoldPlayers(Context context) {
		String json = null;
		try {
			InputStream is = context.getAssets().open("sold_players.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			Log.e(TAG, "Error reading json file for sold_players.json");
		}
		Gson gson = new Gson();
		Type typeList = new TypeToken<List<PlayerAuctioned2018>>(){}.getType();
		return gson.fromJson(json, typeList);
	}

	public static List<PlayerAuctioned2018> loadUnsoldPlayers(Context context) {
		String json = null;
		try {
			InputStream is = context.getAssets().open("unsold_players.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex){
			Log.e(TAG, "Error reading json file for unsold_players.json");
		}
		Gson gson = new Gson();
		Type typeList = new TypeToken<List<PlayerAuctioned2018>>(){}.getType();
		return gson.fromJson(json, typeList);
	}

	public static PointsTableModel loadPointsTable(Context context) {
		String json = null;
		try {
			InputStream is = context.getAssets().open("points_2018.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex) {
			Log.e("IOException", "Error reading file points_2018.json");
		}
		Gson gson = new Gson();
		// Points data is a single object rather than a list.
		return gson.fromJson(json, PointsTableModel.class);
	}

	public static List<PlayOffMatch> loadPlayoffs(Context context) {
		String json = null;
		try {
			InputStream is = context.getAssets().open("playoffs.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
		} catch (IOException ex){
			Log.e(TAG, "Error reading json file for playoffs.json");
		}
		Gson gson = new Gson();
		Type typeList = new TypeToken<List<PlayOffMatch>>(){}.getType();
		return gson.fromJson(json, typeList);
	}

	public static MatchSummary loadFinalSummary(Context context) {
		String json = null;
		try {
			InputStream is = context.getAssets().open("final_2018.json");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			json = new String(buffer, "UTF-8");
			// Parsing sits inside the try, so malformed JSON is also caught.
			Gson gson = new Gson();
			return gson.fromJson(json, MatchSummary.class);
		} catch (Exception ex){
			Log.e(TAG, "Error reading json file for final_2018.json");
			return null;
		}
	}
}
