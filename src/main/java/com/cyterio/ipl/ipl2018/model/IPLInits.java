/*
 * Bundles on/off flags, a few strings, a version number and three lists (match summaries, app
 * entries and Fixtures values), each reached through a plain getter and setter. Nothing here
 * validates input or links one value to another. Callers read the flags and lists directly after
 * another part of the program has filled them in.
 */
package com.cyterio.ipl.ipl2018.model;

import java.util.List;

public class IPLInits {
    /**
     * The has* and showIn* flags are independent fields; nothing here makes a showIn flag depend
     * on its matching has flag, and all of them read false until set.
     */
    private boolean hasPointTable;
    private boolean hasSchedule;
    private boolean hasResults;
    private boolean hasAuction;
    private boolean hasPlayoffs;
    private boolean showInPointsTable;
    private boolean showInFixture;
    private boolean showInResults;
    private boolean showInAuction;
    private boolean showInPlayoffs;
    private boolean showInNews;
    private boolean showInPastWinners;
    /**
     * The accessors keep the field's lower-case leading y as written (getyASource, setyASource),
     * so bean-style tooling sees the property under that exact spelling.
     */
    private String yASource;
    private String packageName;
    private boolean iplStarted;
    private String installMessage;
    /**
     * Primitive int, so an unset version reads as 0, never null.
     */
    private int version;
    /**
     * The three lists are stored and returned by reference with no copying, and stay null until
     * their setters run, so callers check for null before iterating.
     */
    private List<MatchSummary> matchSummaryList;
    private List<AdMainModel> ads;
    private List<Fixtures> fixtures;
    /**
     * The field is named isYa, but its accessors are isYa() and setYa(boolean); mappers keyed on
     * accessor names see a property called ya, while field-based mappers such as Gson use isYa.
     */
    private boolean isYa;

    public List<AdMainModel> getAds() {
        return ads;
    }

    public List<Fixtures> getFixtures() {
        return fixtures;
    }

    public String getInstallMessage() {
        return installMessage;
    }

    public List<MatchSummary> getMatchSummaryList() {
        return matchSummaryList;
    }

    public String getPackageName() {
        return packageName;
    }

    public int getVersion() {
        return version;
    }

    public String getyASource() {
        return yASource;
    }

    public boolean isHasAuction() {
        return hasAuction;
    }

    public boolean isHasPlayoffs() {
        return hasPlayoffs;
    }

    public boolean isHasPointTable() {
        return hasPointTable;
    }

    public boolean isHasResults() {
        return hasResults;
    }

    public boolean isHasSchedule() {
        return hasSchedule;
    }

    public boolean isIplStarted() {
        return iplStarted;
    }

    public boolean isShowInAuction() {
        return showInAuction;
    }

    public boolean isShowInFixture() {
        return showInFixture;
    }

    public boolean isShowInNews() {
        return showInNews;
    }

    public boolean isShowInPastWinners() {
        return showInPastWinners;
    }

    public boolean isShowInPlayoffs() {
        return showInPlayoffs;
    }

    public boolean isShowInPointsTable() {
        return showInPointsTable;
    }

    public boolean isShowInResults() {
        return showInResults;
    }

    public boolean isYa() {
        return isYa;
    }

    public void setAds(List<AdMainModel> ads) {
        this.ads = ads;
    }

    public void setFixtures(List<Fixtures> fixtures) {
        this.fixtures = fixtures;
    }

    public void setHasAuction(boolean hasAuction) {
        this.hasAuction = hasAuction;
    }

    public void setHasPlayoffs(boolean hasPlayoffs) {
        this.hasPlayoffs = hasPlayoffs;
    }

    public void setHasPointTable(boolean hasPointTable) {
        this.hasPointTable = hasPointTable;
    }

    public void setHasResults(boolean hasResults) {
        this.hasResults = hasResults;
    }

    public void setHasSchedule(boolean hasSchedule) {
        this.hasSchedule = hasSchedule;
    }

    public void setInstallMessage(String installMessage) {
        this.installMessage = installMessage;
    }

    public void setIplStarted(boolean iplStarted) {
        this.iplStarted = iplStarted;
    }

    public void setMatchSummaryList(List<MatchSummary> matchSummaryList) {
        this.matchSummaryList = matchSummaryList;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setShowInAuction(boolean showInAuction) {
        this.showInAuction = showInAuction;
    }

    public void setShowInFixture(boolean showInFixture) {
        this.showInFixture = showInFixture;
    }

    public void setShowInNews(boolean showInNews) {
        this.showInNews = showInNews;
    }

    public void setShowInPastWinners(boolean showInPastWinners) {
        this.showInPastWinners = showInPastWinners;
    }

    public void setShowInPlayoffs(boolean showInPlayoffs) {
        this.showInPlayoffs = showInPlayoffs;
    }

    public void setShowInPointsTable(boolean showInPointsTable) {
        this.showInPointsTable = showInPointsTable;
    }

    public void setShowInResults(boolean showInResults) {
        this.showInResults = showInResults;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setYa(boolean ya) {
        isYa = ya;
    }

    public void setyASource(String yASource) {
        this.yASource = yASource;
    }
}
