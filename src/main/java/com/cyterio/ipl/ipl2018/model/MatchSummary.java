/*
 * Mirrors one event record whose snake_case JSON keys Gson maps onto camelCase fields, and lets
 * the record move between Android components as a Parcelable. Every value except the participant
 * list is kept as an unparsed String, so dates, GMT offsets, day/night and linkable flags and IDs
 * are left for callers to interpret. The Parcel constructor and writeToParcel walk the fields in
 * one fixed order that follows the declarations. CREATOR hands the framework that constructor. The
 * participant list is parcelled through Participant's own CREATOR, so Participant has to remain
 * Parcelable for this class to compile and work.
 */
package com.cyterio.ipl.ipl2018.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MatchSummary implements Parcelable {

    /**
     * The parcel code reads and writes fields in this declaration order. Any added field must take
     * the same position in both the Parcel constructor and writeToParcel, or every later value
     * lands in the wrong field.
     */
    @Expose
    @SerializedName("event_status_id")
    private String eventStatusId;

    @Expose
    @SerializedName("event_state")
    private String eventState;

    @Expose
    @SerializedName("event_status")
    private String eventStatus;

    @Expose
    @SerializedName("tour_id")
    private String tourId;

    @Expose
    @SerializedName("event_duration_left")
    private String eventDurationLeft;

    @Expose
    @SerializedName("result_code")
    private String resultCode;

    @Expose
    @SerializedName("sport")
    private String sport;

    /**
     * The explicit null initializer only restates the default. When no "participants" key is
     * present, or the parcel held a null list, getParticipants returns null, so callers check
     * before iterating.
     */
    @Expose
    @SerializedName("participants")
    private List<Participant> participants = null;

    @Expose
    @SerializedName("event_is_daynight")
    private String eventIsDaynight;

    @Expose
    @SerializedName("event_name")
    private String eventName;

    @Expose
    @SerializedName("event_group")
    private String eventGroup;

    @Expose
    @SerializedName("game_id")
    private String gameId;

    @Expose
    @SerializedName("series_name")
    private String seriesName;

    @Expose
    @SerializedName("event_priority")
    private String eventPriority;

    @Expose
    @SerializedName("event_thisover")
    private String eventThisover;

    @Expose
    @SerializedName("event_stage")
    private String eventStage;

    @Expose
    @SerializedName("venue_gmt_offset")
    private String venueGmtOffset;

    @Expose
    @SerializedName("event_day")
    private String eventDay;

    @Expose
    @SerializedName("league_code")
    private String leagueCode;

    @Expose
    @SerializedName("event_sub_status")
    private String eventSubStatus;

    @Expose
    @SerializedName("start_date")
    private String startDate;

    @Expose
    @SerializedName("venue_id")
    private String venueId;

    @Expose
    @SerializedName("result_sub_code")
    private String resultSubCode;

    @Expose
    @SerializedName("tour_name")
    private String tourName;

    @Expose
    @SerializedName("event_session")
    private String eventSession;

    @Expose
    @SerializedName("event_livecoverage")
    private String eventLivecoverage;

    @Expose
    @SerializedName("end_date")
    private String endDate;

    @Expose
    @SerializedName("winning_margin")
    private String winningMargin;

    @Expose
    @SerializedName("venue_name")
    private String venueName;

    /**
     * Flags such as event_is_daynight and event_islinkable are strings, not booleans, so their
     * meaning depends on the literal text received.
     */
    @Expose
    @SerializedName("event_islinkable")
    private String eventIslinkable;

    @Expose
    @SerializedName("event_format")
    private String eventFormat;

    @Expose
    @SerializedName("series_id")
    private String seriesId;

    /**
     * Protected constructor reached through CREATOR. It consumes the parcel strictly in sequence,
     * so reading one value too many or too few throws off every field after it.
     */
    protected MatchSummary(Parcel in) {
        this.eventStatusId = in.readString();
        this.eventState = in.readString();
        this.eventStatus = in.readString();
        this.tourId = in.readString();
        this.eventDurationLeft = in.readString();
        this.resultCode = in.readString();
        this.sport = in.readString();
        // createTypedArrayList reads the count written by writeTypedList, then rebuilds each entry
        // with Participant.CREATOR; the -1 count written for a null list yields null, not an empty
        // list.
        this.participants = in.createTypedArrayList(Participant.CREATOR);
        // String reads resume only after the whole participant list has been consumed, which is
        // why the list's slot between sport and eventIsDaynight must match in writeToParcel.
        this.eventIsDaynight = in.readString();
        this.eventName = in.readString();
        this.eventGroup = in.readString();
        this.gameId = in.readString();
        this.seriesName = in.readString();
        this.eventPriority = in.readString();
        this.eventThisover = in.readString();
        this.eventStage = in.readString();
        this.venueGmtOffset = in.readString();
        this.eventDay = in.readString();
        this.leagueCode = in.readString();
        this.eventSubStatus = in.readString();
        this.startDate = in.readString();
        this.venueId = in.readString();
        this.resultSubCode = in.readString();
        this.tourName = in.readString();
        this.eventSession = in.readString();
        this.eventLivecoverage = in.readString();
        this.endDate = in.readString();
        this.winningMargin = in.readString();
        this.venueName = in.readString();
        this.eventIslinkable = in.readString();
        this.eventFormat = in.readString();
        // seriesId is the final value; anything appended must come after it in both methods.
        this.seriesId = in.readString();
    }

    public String getEndDate() {
        return endDate;
    }

    public String getEventDay() {
        return eventDay;
    }

    public String getEventDurationLeft() {
        return eventDurationLeft;
    }

    public String getEventFormat() {
        return eventFormat;
    }

    public String getEventGroup() {
        return eventGroup;
    }

    public String getEventIsDaynight() {
        return eventIsDaynight;
    }

    public String getEventIslinkable() {
        return eventIslinkable;
    }

    public String getEventLivecoverage() {
        return eventLivecoverage;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventPriority() {
        return eventPriority;
    }

    public String getEventSession() {
        return eventSession;
    }

    public String getEventStage() {
        return eventStage;
    }

    public String getEventState() {
        return eventState;
    }

    public String getEventStatus() {
        return eventStatus;
    }

    public String getEventStatusId() {
        return eventStatusId;
    }

    public String getEventSubStatus() {
        return eventSubStatus;
    }

    public String getEventThisover() {
        return eventThisover;
    }

    public String getGameId() {
        return gameId;
    }

    public String getLeagueCode() {
        return leagueCode;
    }

    /**
     * Returns the stored list itself, so a caller that adds or removes participants changes this
     * summary and what it later writes to a parcel.
     */
    public List<Participant> getParticipants() {
        return participants;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultSubCode() {
        return resultSubCode;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public String getSport() {
        return sport;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getTourId() {
        return tourId;
    }

    public String getTourName() {
        return tourName;
    }

    public String getVenueGmtOffset() {
        return venueGmtOffset;
    }

    public String getVenueId() {
        return venueId;
    }

    public String getVenueName() {
        return venueName;
    }

    public String getWinningMargin() {
        return winningMargin;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setEventDay(String eventDay) {
        this.eventDay = eventDay;
    }

    public void setEventDurationLeft(String eventDurationLeft) {
        this.eventDurationLeft = eventDurationLeft;
    }

    public void setEventFormat(String eventFormat) {
        this.eventFormat = eventFormat;
    }

    public void setEventGroup(String eventGroup) {
        this.eventGroup = eventGroup;
    }

    public void setEventIsDaynight(String eventIsDaynight) {
        this.eventIsDaynight = eventIsDaynight;
    }

    public void setEventIslinkable(String eventIslinkable) {
        this.eventIslinkable = eventIslinkable;
    }

    public void setEventLivecoverage(String eventLivecoverage) {
        this.eventLivecoverage = eventLivecoverage;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setEventPriority(String eventPriority) {
        this.eventPriority = eventPriority;
    }

    public void setEventSession(String eventSession) {
        this.eventSession = eventSession;
    }

    public void setEventStage(String eventStage) {
        this.eventStage = eventStage;
    }

    public void setEventState(String eventState) {
        this.eventState = eventState;
    }

    public void setEventStatus(String eventStatus) {
        this.eventStatus = eventStatus;
    }

    public void setEventStatusId(String eventStatusId) {
        this.eventStatusId = eventStatusId;
    }

    public void setEventSubStatus(String eventSubStatus) {
        this.eventSubStatus = eventSubStatus;
    }

    public void setEventThisover(String eventThisover) {
        this.eventThisover = eventThisover;
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setLeagueCode(String leagueCode) {
        this.leagueCode = leagueCode;
    }

    /**
     * Stores the given list as is, null included; a later writeToParcel writes whatever the list
     * holds at that moment.
     */
    public void setParticipants(List<Participant> participants) {
        this.participants = participants;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultSubCode(String resultSubCode) {
        this.resultSubCode = resultSubCode;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public void setSport(String sport) {
        this.sport = sport;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public void setTourId(String tourId) {
        this.tourId = tourId;
    }

    public void setTourName(String tourName) {
        this.tourName = tourName;
    }

    public void setVenueGmtOffset(String venueGmtOffset) {
        this.venueGmtOffset = venueGmtOffset;
    }

    public void setVenueId(String venueId) {
        this.venueId = venueId;
    }

    public void setVenueName(String venueName) {
        this.venueName = venueName;
    }

    public void setWinningMargin(String winningMargin) {
        this.winningMargin = winningMargin;
    }

    /**
     * Returns 0, marking no file descriptors among the parcelled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Starts with the field the constructor reads first. writeString accepts null, and
        // readString gives null back for it.
        dest.writeString(this.eventStatusId);
        dest.writeString(this.eventState);
        dest.writeString(this.eventStatus);
        dest.writeString(this.tourId);
        dest.writeString(this.eventDurationLeft);
        dest.writeString(this.resultCode);
        dest.writeString(this.sport);
        // writeTypedList records the element count (or -1 for a null list), then writes each
        // Participant through that type's own writeToParcel.
        dest.writeTypedList(this.participants);
        dest.writeString(this.eventIsDaynight);
        dest.writeString(this.eventName);
        dest.writeString(this.eventGroup);
        dest.writeString(this.gameId);
        dest.writeString(this.seriesName);
        dest.writeString(this.eventPriority);
        dest.writeString(this.eventThisover);
        dest.writeString(this.eventStage);
        dest.writeString(this.venueGmtOffset);
        dest.writeString(this.eventDay);
        dest.writeString(this.leagueCode);
        dest.writeString(this.eventSubStatus);
        dest.writeString(this.startDate);
        dest.writeString(this.venueId);
        dest.writeString(this.resultSubCode);
        dest.writeString(this.tourName);
        dest.writeString(this.eventSession);
        dest.writeString(this.eventLivecoverage);
        dest.writeString(this.endDate);
        dest.writeString(this.winningMargin);
        dest.writeString(this.venueName);
        dest.writeString(this.eventIslinkable);
        dest.writeString(this.eventFormat);
        // Parcel data carries no field names or version, so the layout these writes define holds
        // only between code that shares this exact field order.
        dest.writeString(this.seriesId);
    }

    /**
     * Android finds this public static field by the name CREATOR when unparcelling and uses it to
     * rebuild single instances and allocate arrays.
     */
    public static final Creator<MatchSummary> CREATOR = new Creator<MatchSummary>() {
        @Override
        public MatchSummary createFromParcel(Parcel source) {
            return new MatchSummary(source);
        }

        @Override
        public MatchSummary[] newArray(int size) {
            return new MatchSummary[size];
        }
    };
}
