/*
 * Renders one innings of a match scorecard: a header, extras, total, fall of wickets, and batsman
 * and bowler lists. The caller supplies the match details and both innings numbers through the
 * setters before the view is built; onSaveInstanceState stores them, with -1 for an unset number,
 * and onCreateView restores them whenever a saved state exists. populateViews draws nothing when
 * any value is missing or -1, and it stops at the first failure, leaving the remaining views as
 * inflated.
 */
package com.cyterio.ipl.ipl2018.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.adapter.ScorecardBatsmanAdapter;
import com.cyterio.ipl.ipl2018.adapter.ScorecardBowlerAdapter;
import com.cyterio.ipl.ipl2018.yodel.FallofWicket;
import com.cyterio.ipl.ipl2018.yodel.Inning;
import com.cyterio.ipl.ipl2018.yodel.MatchScoreDetails;
import com.cyterio.ipl.ipl2018.yodel.PlayerDetailsScorecard;
import com.cyterio.ipl.ipl2018.yodel.TeamScorecard;

import java.util.Map;

public class ScorecardInningsFragment extends Fragment {
    private Context context;
    private MatchScoreDetails matchScoreDetails;
    /**
     * Index into the match's innings; null or -1 means not set, matching what onSaveInstanceState
     * writes.
     */
    private Integer inningsNumber;
    private Integer otherInningsNumber;

    /**
     * Parses the four extras counts as integers and returns their sum as text, e.g. b 1, lb 2, nb
     * 3, w 4 gives "10". A null or non-numeric count makes parseInt throw, and an empty string is
     * returned instead.
     */
    private String sumExtras(Inning  inning) {
        try {
            int byes = Integer.parseInt(inning.getByes());
            int legbyes = Integer.parseInt(inning.getLegbyes());
            int noballs = Integer.parseInt(inning.getNoballs());
            int wides = Integer.parseInt(inning.getWides());

            return String.valueOf(byes + legbyes + noballs + wides);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Numbers the wickets from 1 and joins the entries with ", ", e.g. "1-25 (full name, 3.2ov),
     * 2-40 (...)"; the delimiter starts empty so nothing precedes the first entry. A batsman key
     * absent from battingPlayers makes get return null and the name call throw, which
     * populateViews catches.
     */
    private String buildFallOfWickets(Inning inning, Map<String, PlayerDetailsScorecard> battingPlayers) {
        int start = 1;
        StringBuilder wickets = new StringBuilder();
        String delim = "";

        for(FallofWicket fow : inning.getFallofWickets()) {
            wickets.append(delim);
            wickets.append(start).append("-").append(fow.getScore())
                   .append(" (")
                   .append(battingPlayers.get(fow.getBatsman()).getNameFull()).append(", ")
                   .append(fow.getOvers()).append("ov)");
            delim = ", ";
            ++start;
        }

        return wickets.toString();
    }

    private void populateViews(View view) {
        if(matchScoreDetails == null
                || inningsNumber == null || inningsNumber == -1
                || otherInningsNumber == null || otherInningsNumber == -1) {
            return;
        }

        // Any exception, such as a missing innings or team entry, ends population at that point;
        // views already filled keep their text and the rest stay as inflated.
        try {
            TextView teamHeader = view.findViewById(R.id.team_header_sc);
            Inning inning = matchScoreDetails.getInnings().get(inningsNumber);
            String teamHome = matchScoreDetails.getMatchdetail().getTeamHome();
            String teamAway = matchScoreDetails.getMatchdetail().getTeamAway();
            String bat = inning.getBattingteam();
            // The bowling side is whichever of home and away is not batting; if the batting team
            // is not the home team, the home team is taken as bowling.
            String bowling = teamHome.equals(bat) ? teamAway : teamHome;
            // The batting team's player details serve both the batsman list and the names in the
            // fall of wickets.
            Map<String, PlayerDetailsScorecard> pds = matchScoreDetails.getTeamsScorecard().get(bat).getPlayerDetailsScorecard();

            teamHeader.setText(matchScoreDetails.getTeamsScorecard().get(bat).getNameShort() + " Innings");

            TextView extras = view.findViewById(R.id.extra_batsman_sc_value);
            // When the sum cannot be computed, the text starts directly with the bracketed
            // breakdown.
            extras.setText(sumExtras(inning)
                    + " (b " + inning.getByes() + ", lb " + inning.getLegbyes() + ", nb " + inning.getNoballs() + ", w " + inning.getWides() + ")");

            TextView totalTeam = view.findViewById(R.id.total_team_sc_value);
            // Built from the raw fields, e.g. "180 (5 wickets, 20 overs) RR 9.00".
            totalTeam.setText(inning.getTotal() + " (" + inning.getWickets() + " wickets, " + inning.getOvers() + " overs)" + " RR " + inning.getRunrate());

            TextView fallOfWickets = view.findViewById(R.id.fall_of_wicket_team_sc_value);
            fallOfWickets.setText(buildFallOfWickets(inning, pds));


            RecyclerView recyclerView = view.findViewById(R.id.rv_scorecard_batsman);
            recyclerView.setLayoutManager(new LinearLayoutManager(context));
            recyclerView.setNestedScrollingEnabled(false);
            ScorecardBatsmanAdapter adapter = new ScorecardBatsmanAdapter(inning.getBatsmen(), pds, context);
            recyclerView.setAdapter(adapter);


            // Bowler names are resolved from the other side's player details, not the batting
            // team's.
            Map<String, PlayerDetailsScorecard> bowlerPds = matchScoreDetails.getTeamsScorecard().get(bowling).getPlayerDetailsScorecard();
            RecyclerView bowlerRecyclerView = view.findViewById(R.id.rv_scorecard_bowler);
            bowlerRecyclerView.setLayoutManager(new LinearLayoutManager(context));
            bowlerRecyclerView.setNestedScrollingEnabled(false);

            ScorecardBowlerAdapter bowlerAdapter = new ScorecardBowlerAdapter(inning.getBowlers(), bowlerPds, context);
            bowlerRecyclerView.setAdapter(bowlerAdapter);

        } catch (Exception e) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        final View view = inflater.inflate(R.layout.scorecard_innings_fragment, container, false);

        // Saved values replace anything set through the setters; getInt falls back to -1, which
        // populateViews treats as unset.
        if(savedInstanceState != null) {
            matchScoreDetails = savedInstanceState.getParcelable("matchScoreDetails");
            inningsNumber =  savedInstanceState.getInt("inningsNumber", -1);
            otherInningsNumber =  savedInstanceState.getInt("otherInningsNumber", -1);
        }

        populateViews(view);

        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public void setMatchScoreDetails(MatchScoreDetails msd) {
        matchScoreDetails = msd;
    }

    public void setOtherInningsNumber(Integer inningsNumber) {
        this.otherInningsNumber = inningsNumber;
    }

    public void setInningsNumber(Integer inningsNumber) {
        this.inningsNumber = inningsNumber;
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Cleared so the fragment keeps no context while detached; onAttach sets it again.
        this.context = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putParcelable("matchScoreDetails", this.matchScoreDetails);
        // A Bundle int cannot hold null, so an unset number is stored as -1, which onCreateView
        // reads back and populateViews rejects.
        outState.putInt("inningsNumber", this.inningsNumber == null ? -1 : this.inningsNumber);
        outState.putInt("otherInningsNumber", this.otherInningsNumber == null ? -1 : this.otherInningsNumber);
    }
}
