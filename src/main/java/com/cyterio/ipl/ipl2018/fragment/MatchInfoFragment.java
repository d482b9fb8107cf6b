/*
 * Fills a match screen from two data objects handed in through setters before the view is built: a
 * MatchSummary for the header (teams, scores, logos, trophies) and a MatchScoreDetails for the
 * detail rows (man of the match, series, toss, officials). onCreateView inflates the layout and
 * restores both objects from the saved bundle when there is one. It then runs populateMatchSummary
 * and updateMatchDetails, each of which returns early on a null object and reports any exception
 * to Crashlytics instead of letting it escape. The Context captured in onAttach is used for Glide
 * and the logo lookup, and it is cleared in onDetach.
 */
package com.cyterio.ipl.ipl2018.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.crashlytics.android.Crashlytics;
import com.cyterio.ipl.ipl2018.R;
import com.cyterio.ipl.ipl2018.data.TeamResources;
import com.cyterio.ipl.ipl2018.model.MatchSummary;
import com.cyterio.ipl.ipl2018.model.Participant;
import com.cyterio.ipl.ipl2018.yodel.MatchScoreDetails;
import com.cyterio.ipl.ipl2018.yodel.Matchdetail;

import java.util.Locale;

public class MatchInfoFragment extends Fragment {

    /**
     * Used as the Crashlytics key under which the name of the failing method is recorded.
     */
    private static final String TAG = MatchInfoFragment.class.getSimpleName();

    private MatchScoreDetails matchScoreDetails;
    private MatchSummary matchSummary;
    /**
     * Set in onAttach and nulled in onDetach, so it is only valid while the fragment is attached,
     * which covers onCreateView.
     */
    private Context context;

    /**
     * Binds the header widgets. If any lookup, list access or getter in the chain throws, widgets
     * set before the failure keep their new values and the rest stay as inflated.
     */
    private void populateMatchSummary(View view) {
        if(matchSummary == null) {
            return;
        }
        try {
            TextView matchID = view.findViewById(R.id.matchNoId);
            TextView matchVenue = view.findViewById(R.id.matchVenueId);
            TextView matchResult = view.findViewById(R.id.matchResultId);
            ImageView team1Img = view.findViewById(R.id.team1ImageId);
            TextView team1Name = view.findViewById(R.id.team1NameId);
            TextView team1Score = view.findViewById(R.id.team1ScoreId);
            TextView team2Name = view.findViewById(R.id.team2NameId);
            TextView team2Score = view.findViewById(R.id.team2ScoreId);
            ImageView team2Img = view.findViewById(R.id.team2ImageId);
            ImageView trophyFirst = view.findViewById(R.id.trophyFirst);
            ImageView trophySecond = view.findViewById(R.id.trophySecond);

            //match summary text
            matchID.setText(matchSummary.getEventName());
            matchVenue.setText(matchSummary.getVenueName());
            matchResult.setText(matchSummary.getEventSubStatus());

            Participant t1;
            Participant t2;
            // The participant whose firstup is non-null is shown on the left. For participants [A
            // with firstup null, B with firstup set], t1 is B and t2 is A. The list must hold at
            // least two entries, otherwise get(1) throws and the catch below handles it.
            if(matchSummary.getParticipants().get(0).getFirstup() != null) {
                t1 = matchSummary.getParticipants().get(0);
                t2 = matchSummary.getParticipants().get(1);
            } else {
                t1 = matchSummary.getParticipants().get(1);
                t2 = matchSummary.getParticipants().get(0);
            }

            Glide.with(context).load(TeamResources.getTeamLogoId(context, t1.getShortName().toLowerCase(Locale.US))).into(team1Img);
            team1Name.setText(t1.getName());
            // A null score leaves the layout's text in place rather than clearing it.
            if (t1.getValue() != null) {
                team1Score.setText(t1.getValue());
            }

            team2Name.setText(t2.getName());
            if (t2.getValue() != null) {
                team2Score.setText(t2.getValue());
            }

            Glide.with(context).load(TeamResources.
                    getTeamLogoId(context, t2.getShortName().toLowerCase(Locale.US))).into(team2Img);

            // Trophies change only when the status id is exactly the string "114"; for any other
            // id both keep their layout visibility. Inside this branch the second trophy is shown
            // whenever t1 has no highlight, without checking t2.
            if("114".equals(matchSummary.getEventStatusId())) {
                if(t1.getHighlight() != null) {
                    trophyFirst.setVisibility(View.VISIBLE);
                    trophySecond.setVisibility(View.INVISIBLE);
                } else {
                    trophyFirst.setVisibility(View.INVISIBLE);
                    trophySecond.setVisibility(View.VISIBLE);
                }
            }

        } catch (Exception e) {
            // getMessage can be null, so a fixed fallback text keeps the log line meaningful.
            Crashlytics.setString(TAG, "MatchInfoFragment.populateMatchSummary");
            Crashlytics.log("Logging: MatchInfoFragment.populateMatchSummary throed " +
                    "exception " + (e.getMessage() == null ? "Exception: populateMatchSummary" : e.getMessage()));
            Crashlytics.logException(e);
        }
    }

    /**
     * Binds the detail rows. Each getter chain such as getMatch().getNumber() throws on a null
     * link, and the fields are set in order. So a null series leaves man of the match and match
     * number filled, but series through referee untouched.
     */
    private void updateMatchDetails(View view) {

        if(matchScoreDetails == null) {
            return;
        }
        try {
            Matchdetail matchdetail = matchScoreDetails.getMatchdetail();

            TextView momView = view.findViewById(R.id.mom_value);
            TextView matchNo = view.findViewById(R.id.match_value);
            TextView series = view.findViewById(R.id.series_value);
            TextView dateTime = view.findViewById(R.id.date_time_value);
            TextView venue = view.findViewById(R.id.venue_value);
            TextView toss = view.findViewById(R.id.toss_value);
            TextView umpires = view.findViewById(R.id.umpire_value);
            TextView referee = view.findViewById(R.id.referee_value);


            if(matchdetail.getPlayerMatch() != null) {
                momView.setText(matchdetail.getPlayerMatch());
            }

            matchNo.setText(matchdetail.getMatch().getNumber());

            series.setText(matchdetail.getSeries().getName());

            dateTime.setText(matchdetail.getMatch().getDate() + " " + matchdetail.getMatch().getTime());

            venue.setText(matchdetail.getVenue().getName());

            // The first nugget is shown as the toss text; a missing or empty list shows an empty
            // string, so the row is cleared.
            String tossWinner = "";
            if(matchScoreDetails.getNuggets() != null && !matchScoreDetails.getNuggets().isEmpty()) {
                tossWinner = matchScoreDetails.getNuggets().get(0);
            }
            toss.setText(tossWinner);

            umpires.setText(matchdetail.getOfficials().getUmpires());

            referee.setText(matchdetail.getOfficials().getReferee());

        } catch (Exception e) {
            Crashlytics.setString(TAG, "MatchInfoFragment.updateMatchDetails");
            Crashlytics.log("Logging: MatchInfoFragment.updateMatchDetails throed " +
                    "exception " + (e.getMessage() == null ? "Exception: updateMatchDetails" : e.getMessage()));
            Crashlytics.logException(e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.match_info_fragment, container, false);
        // The bundle keys must match those written in onSaveInstanceState; restored values replace
        // whatever the setters stored.
        if(savedInstanceState != null) {
            matchScoreDetails = savedInstanceState.getParcelable("matchScoreDetails");
            matchSummary = savedInstanceState.getParcelable("matchSummaryKey");
        }

        //Update match summary
        populateMatchSummary(view);

        //Update Match Details
        updateMatchDetails(view);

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

    /**
     * Must be called before onCreateView for the data to appear; setting it later does not redraw
     * the view.
     */
    public void setMatchSummary(MatchSummary matchSummary) {
        this.matchSummary = matchSummary;
    }

    public void setMatchScoreDetails(MatchScoreDetails matchScoreDetails) {
        this.matchScoreDetails = matchScoreDetails;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The same keys are read back in onCreateView, and both models are stored as Parcelables.
        outState.putParcelable("matchScoreDetails", matchScoreDetails);
        outState.putParcelable("matchSummaryKey", matchSummary);
    }

}
