/*
 * Fetches the app's cricket data as JSON over HTTP and turns it into model objects with Gson. A
 * release tag is resolved first by getTag, and each per-feed fetch takes that tag to build a
 * versioned URL. When a primary fetch fails for any reason other than an unknown host, the failure
 * is reported to Crashlytics and the same file is requested from a backup URL built from the same
 * tag. Unknown-host failures skip both the report and the backup and give null. The score, points,
 * profile and match-list calls go through httpGet with browser-style headers instead, and return
 * null on any failure without reporting it. URL prefixes are stored as reversed Base64 and decoded
 * at call time.
 */
package com.cyterio.ipl.ipl2018.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Base64;
import android.util.Log;

import com.crashlytics.android.Crashlytics;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.cyterio.ipl.ipl2018.model.AdModel;
import com.cyterio.ipl.ipl2018.model.Fixtures;
import com.cyterio.ipl.ipl2018.model.IPLInits;
import com.cyterio.ipl.ipl2018.model.MatchSummary;
import com.cyterio.ipl.ipl2018.model.MatchSummaryObj;
import com.cyterio.ipl.ipl2018.model.NewsModel;
import com.cyterio.ipl.ipl2018.model.PlayOffMatch;
import com.cyterio.ipl.ipl2018.model.Player;
import com.cyterio.ipl.ipl2018.model.TagModel;
import com.cyterio.ipl.ipl2018.model.Team;
import com.cyterio.ipl.ipl2018.pointmodel.PointsTableModel;
import com.cyterio.ipl.ipl2018.yodel.MatchScoreDetails;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Holds only static methods and the log tag. No instance state is shared between calls, and each
 * call builds its own Gson.
 */
public class RemoteUtils {

    /**
     * Used both as the Logcat tag and as the Crashlytics key under which the failing method's name
     * is recorded.
     */
    private static final String TAG = RemoteUtils.class.getSimpleName();

    /**
     * Prefers the latest-release lookup, and reads the tag file only when that returns null.
     * getReleaseTag returns a non-null model on every successful read, so the tag file is not
     * consulted while the release lookup succeeds.
     */
    public static TagModel getTag() {
        TagModel tag = getReleaseTag();
        if (tag != null)
            return tag;

        tag = null;
        String json;
        String tagUrl = getTagUrl();
        try {
            // An empty tag file makes Gson return null rather than throw, so that null is returned
            // without being reported.
            json = readUrlText(tagUrl);
            tag = new Gson().fromJson(json, TagModel.class);
        } catch (Exception ex) {
            // A host that cannot be resolved is not reported. Every other failure is logged with
            // the method name and exception class before the call gives null.
            if (ex instanceof UnknownHostException) {
                tag = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getTagFromRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getTagFromRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                tag = null;
            }
        }

        return tag;
    }

    /**
     * Reads the latest release as a JSON object and copies its tag_name and name into a fresh
     * TagModel. Keys that are absent keep the fallback values 1.0.33 and 33.
     */
    public static TagModel getReleaseTag() {
        TagModel tag = null;

        tag = new TagModel();
        String json = null;
        try {
            json = readUrlText(getReleaseUrl());
            JsonElement element = new Gson().fromJson(json, JsonElement.class);
            // A body that is not a JSON object makes getAsJsonObject throw, and an empty body
            // gives a null element and a NullPointerException. Either lands in the reported branch
            // and yields null.
            JsonObject object = element.getAsJsonObject();
            String tagName = "1.0.33";
            if (object.has("tag_name")) {
                tagName = object.get("tag_name").getAsString();
                // The first character is dropped, so a tag_name of v1.0.40 is stored as 1.0.40. An
                // empty tag_name throws StringIndexOutOfBoundsException, and the whole call
                // returns null.
                Log.i(TAG, tagName + " :: " + tagName.substring(1));
                tagName = tagName.substring(1);
            }
            Long id = 33l;
            if (object.has("name")) {
                // The release name must be a whole decimal number such as 40. Any other text
                // throws NumberFormatException, and the call returns null instead of keeping the
                // default.
                id = Long.valueOf(object.get("name").getAsString());
                Log.i(TAG, "Tag Name" + id);
            }
            tag.setTagId(id);
            tag.setTagName(tagName);
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                tag = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getReleaseTagFromRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getReleaseTagFromRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                tag = null;
            }
        }

        return tag;
    }

    /**
     * Builds the latest-release address by appending owner, repository and releases/latest after
     * the decoded prefix.
     */
    private static String getReleaseUrl() {
        StringBuilder url = new StringBuilder(decodeReversedBase64("=8ycvBXZy9SbvNmLiVHa0l2ZukGch9yL6MHc0RHa"));
        url.append("sampleowner");
        url.append("/");
        url.append("IoPoLoData");
        url.append("/");
        url.append("releases");
        url.append("/");
        url.append("latest");
        return url.toString();
    }

    /**
     * Points at tag.min.js on the master branch, so the result follows whatever that branch holds
     * rather than a fixed release.
     */
    private static String getTagUrl() {
        StringBuilder url = new StringBuilder(decodeReversedBase64("t92YuQnblRnbvNmclNXdiVHa0l2ZucXYy9yL6MHc0RHa"));
        url.append("/");
        url.append("sampleowner");
        url.append("/");
        url.append("IoPoLoData");
        url.append("/");
        url.append("master");
        url.append("/");
        url.append("tag.min.js");
        return url.toString();
    }

    /**
     * Backup addresses put the tag in its own path segment with a v prefix. For tag 1.0.40 and
     * file ads.min.js the suffix is IoPoLoData/v1.0.40/ads.min.js.
     */
    private static String buildBackupUrl(String tag, String file) {
        StringBuilder url = new StringBuilder(decodeReversedBase64("==wLt92YuQnblRnbvNmclNXdiVHa0l2ZucXYy9yL6MHc0RHa"));
        url.append("sampleowner");
        url.append("/");
        url.append("IoPoLoData");
        url.append("/");
        url.append("v").append(tag);
        url.append("/");
        url.append(file);
        return url.toString();
    }


    private static String buildDataUrl(String tag, String file) {
        StringBuilder url = new StringBuilder(decodeReversedBase64("==wLod2L0VmbuIndpxWZkNnau4GZj9yL6MHc0RHa"));
        url.append("sampleowner");
        url.append("/");
        url.append("IoPoLoData");
        url.append("@").append(tag);
        url.append("/");
        url.append(file);
        return url.toString();
    }

    /**
     * Returns only ads whose visible flag equals Y exactly, case-sensitive. An empty list means
     * the feed held no visible ads, while null means the host was unknown or both sources failed.
     */
    public static List<AdModel> getAdsFromRemote(String tag) {
        List<AdModel> ads = null;
        List<AdModel> temp = null;
        String json;
        try {
            json = readUrlText(buildDataUrl(tag, "ads.min.js"));
            temp = new Gson().fromJson(json, new TypeToken<List<AdModel>>() {
            }.getType());
            // Sized to the parsed count, the most it can hold after filtering. A feed parsing to
            // null makes temp.size() throw NullPointerException, which is treated like any other
            // failure and sends the call to the backup.
            ads = new ArrayList<>(temp.size());
            for (AdModel model : temp) {
                // Calling equals on the constant keeps an ad with a null flag from throwing; such
                // an ad is simply left out.
                if ("Y".equals(model.getVisible()))
                    ads.add(model);
            }
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                ads = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getAdsFromRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getAdsFromRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                // The backup is tried once. Its own failure gives null and does not come back
                // here.
                ads = getAdsFromBackup(tag);
            }
        }
        return ads;
    }

    /**
     * Repeats the primary ads fetch and filter against the backup address, with its own
     * Crashlytics label so the two failures can be told apart. It falls back no further.
     */
    private static List<AdModel> getAdsFromBackup(String tag) {
        List<AdModel> ads = null;
        List<AdModel> temp = null;
        String json;
        try {
            json = readUrlText(buildBackupUrl(tag, "ads.min.js"));
            temp = new Gson().fromJson(json, new TypeToken<List<AdModel>>() {
            }.getType());
            ads = new ArrayList<>(temp.size());
            for (AdModel model : temp) {
                if ("Y".equals(model.getVisible()))
                    ads.add(model);
            }
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                ads = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getAdsFromBackupRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getAdsFromBackupRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                ads = null;
            }
        }
        return ads;
    }

    /**
     * Reads initV3.min.js for the tag into a single IPLInits. An empty body gives null without
     * reaching the backup, because Gson returns null rather than throwing.
     */
    public static IPLInits getInitFromRemote(String tag) {
        IPLInits iplInits = null;
        String json;
        try {
            json = readUrlText(buildDataUrl(tag, "initV3.min.js"));
            iplInits = new Gson().fromJson(json, IPLInits.class);
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                iplInits = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getInitFromRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getInitFromRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                iplInits = getInitFromBackup(tag);
            }
        }
        return iplInits;
    }

    /**
     * Backup half of the init fetch; any failure here ends in null.
     */
    private static IPLInits getInitFromBackup(String tag) {
        IPLInits iplInits = null;
        String json;
        try {
            json = readUrlText(buildBackupUrl(tag, "initV3.min.js"));
            iplInits = new Gson().fromJson(json, IPLInits.class);
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                iplInits = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getInitFromBackupRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getInitFromBackupRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                iplInits = null;
            }
        }
        return iplInits;
    }

    /**
     * The list is returned in feed order, neither sorted nor filtered.
     */
    public static List<Team> getTeamsFromRemote(String tag) {
        List<Team> teams = null;
        String json;
        try {
            json = readUrlText(buildDataUrl(tag, "allTeamsV1.min.js"));
            teams = new Gson().fromJson(json, new TypeToken<List<Team>>() {
            }.getType());
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                teams = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getTeamsFromRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getTeamsFromRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                teams = getTeamsFromBackup(tag);
            }
        }
        return teams;
    }

    /**
     * Backup half of the teams fetch, reading the same file name under the v-prefixed tag; any
     * failure ends in null.
     */
    private static List<Team> getTeamsFromBackup(String tag) {
        List<Team> teams = null;
        String json;
        try {
            json = readUrlText(buildBackupUrl(tag, "allTeamsV1.min.js"));
            teams = new Gson().fromJson(json, new TypeToken<List<Team>>() {
            }.getType());
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                teams = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getTeamsFromBackupRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getTeamsFromBackupRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                teams = null;
            }
        }
        return teams;
    }

    /**
     * The file name is the team short name plus .min.js, so teamShortName must match the feed's
     * file name exactly. A null name turns into the text null.min.js.
     */
    public static List<Player> getTeamPlayersFromRemote(String tag, String teamShortName) {
        List<Player> players = null;
        String json;
        try {
            json = readUrlText(buildDataUrl(tag, teamShortName + ".min.js"));
            players = new Gson().fromJson(json, new TypeToken<List<Player>>() {
            }.getType());
            // Highest final price first
            Collections.sort(players, new Comparator<Player>() {
                @Override
                public int compare(Player player1, Player player2) {
                    Long price1 = Long.valueOf(player1.getFinalPrice());
                    Long price2 = Long.valueOf(player2.getFinalPrice());
                    // The arguments are swapped to sort in descending order. For prices 120 and
                    // 80, comparing 80 to 120 is negative, so the 120 player comes first. Equal
                    // prices keep their feed order, since Collections.sort is stable.
                    return price2.compareTo(price1);
                }
            });
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                players = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getTeamsPlayersFromRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getTeamsPlayersFromRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                players = getTeamPlayersFromBackup(tag, teamShortName);
            }
        }
        return players;
    }

    /**
     * Same read and descending price sort as the primary, against the backup address; any failure
     * ends in null.
     */
    private static List<Player> getTeamPlayersFromBackup(String tag, String teamShortName) {
        List<Player> players = null;
        String json;
        try {
            json = readUrlText(buildBackupUrl(tag, teamShortName + ".min.js"));
            players = new Gson().fromJson(json, new TypeToken<List<Player>>() {
            }.getType());
            // Highest final price first
            Collections.sort(players, new Comparator<Player>() {
                @Override
                public int compare(Player player1, Player player2) {
                    Long price1 = Long.valueOf(player1.getFinalPrice());
                    Long price2 = Long.valueOf(player2.getFinalPrice());
                    return price2.compareTo(price1);
                }
            });
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                players = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getTeamsPlayersFromBackupRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getTeamsPlayersFromBackupRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                players = null;
            }
        }
        return players;
    }

    /**
     * News items are returned in feed order, with the same primary-then-backup handling as the
     * other feeds.
     */
    public static List<NewsModel> getNewsFromRemote(String tag) {
        List<NewsModel> newsList = null;
        String json;
        try {
            json = readUrlText(buildDataUrl(tag, "news.min.js"));
            newsList = new Gson().fromJson(json, new TypeToken<List<NewsModel>>() {
            }.getType());
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                newsList = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getNewsFromRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getNewsFromRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                newsList = getNewsFromBackup(tag);
            }
        }
        return newsList;
    }

    /**
     * Backup half of the news fetch; any failure ends in null.
     */
    private static List<NewsModel> getNewsFromBackup(String tag) {
        List<NewsModel> newsList = null;
        String json;
        try {
            json = readUrlText(buildBackupUrl(tag, "news.min.js"));
            newsList = new Gson().fromJson(json, new TypeToken<List<NewsModel>>() {
            }.getType());
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                newsList = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getNewsFromBackupRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getNewsFromBackupRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                newsList = null;
            }
        }
        return newsList;
    }

    /**
     * Fixtures come back in feed order; only non-network failures reach the backup.
     */
    public static List<Fixtures> getFixturesFromRemote(String tag) {
        List<Fixtures> fixtures = null;
        String json;
        try {
            json = readUrlText(buildDataUrl(tag, "fixtures.min.js"));
            fixtures = new Gson().fromJson(json, new TypeToken<List<Fixtures>>() {
            }.getType());
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                fixtures = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getFixturesFromRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getFixturesFromRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                fixtures = getFixturesFromBackup(tag);
            }
        }
        return fixtures;
    }

    /**
     * Backup half of the fixtures fetch; any failure ends in null.
     */
    private static List<Fixtures> getFixturesFromBackup(String tag) {
        List<Fixtures> fixtures = null;
        String json;
        try {
            json = readUrlText(buildBackupUrl(tag, "fixtures.min.js"));
            fixtures = new Gson().fromJson(json, new TypeToken<List<Fixtures>>() {
            }.getType());
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                fixtures = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getFixturesFromBackupRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getFixturesFromBackupRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                fixtures = null;
            }
        }
        return fixtures;
    }

    /**
     * Play-off matches come back in feed order, with the same fallback rules.
     */
    public static List<PlayOffMatch> getPlayOffsFromRemote(String tag) {
        List<PlayOffMatch> playOffMatches = null;
        String json;
        try {
            json = readUrlText(buildDataUrl(tag, "playoff.min.js"));
            playOffMatches = new Gson().fromJson(json, new TypeToken<List<PlayOffMatch>>() {
            }.getType());
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                playOffMatches = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getPlayOffsFromRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getPlayOffsFromRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                playOffMatches = getPlayOffsFromBackup(tag);
            }
        }
        return playOffMatches;
    }

    /**
     * Backup half of the play-off fetch; any failure ends in null.
     */
    private static List<PlayOffMatch> getPlayOffsFromBackup(String tag) {
        List<PlayOffMatch> playOffMatches = null;
        String json;
        try {
            json = readUrlText(buildBackupUrl(tag, "playoff.min.js"));
            playOffMatches = new Gson().fromJson(json, new TypeToken<List<PlayOffMatch>>() {
            }.getType());
        } catch (Exception ex) {
            if (ex instanceof UnknownHostException) {
                playOffMatches = null;
            } else {
                Crashlytics.setString(TAG, "RemoteUtils.getPlayOffsFromBackupRemote");
                Crashlytics.setString("exception", ex.getClass().getSimpleName());
                Crashlytics.log("Logging: RemoteUtils.getPlayOffsFromBackupRemote threw exception " + (ex.getMessage() == null ? "Exception" : ex.getMessage()));
                Crashlytics.logException(ex);
                playOffMatches = null;
            }
        }
        return playOffMatches;
    }

    /**
     * Joins every line with a trailing "\n" using the platform default charset. The reader is
     * closed whether or not reading throws.
     */
    private static String readUrlText(String url) throws IOException {
        URL myUrl = new URL(url);
        // openStream sends a plain GET with default headers, unlike httpGet. For an HTTP address,
        // an error status surfaces as an IOException that the callers report and answer with the
        // backup.
        BufferedReader urlReader = new BufferedReader(new InputStreamReader(myUrl.openStream()));
        String inputLine;
        StringBuilder builder = new StringBuilder();
        try {
            while ((inputLine = urlReader.readLine()) != null)
                builder.append(inputLine + "\n");
        } finally {
            urlReader.close();
        }
        return builder.toString();
    }

    /**
     * Sends a GET with browser-style headers, including the given referer and a user agent picked
     * at random from UserAgents, and returns the body joined line by line with newlines. The
     * connection is disconnected in finally whether reading succeeds or throws. Errors propagate
     * to the callers, which turn them into null.
     */
    private static String httpGet(String url, String referral) throws IOException {
        URL myUrl = new URL(url);
        HttpURLConnection uc = (HttpURLConnection) myUrl.openConnection();
        try {
            // The index range depends on AppHelper.randomInt. It must stay within the bounds of
            // UserAgents.userAgents, or the lookup throws.
            int index = AppHelper.randomInt(0, 3);
            uc.setRequestProperty("user-agent", UserAgents.userAgents[index]);
            uc.setRequestProperty("Accept", "application/json, text/javascript, */*; q=0.01");
            uc.setRequestProperty("DNT", "1");
            String host = decodeReversedBase64("=QXZu5ybvhWY55Cdlt2YpJ3Y");
            // The Host header is set from a decoded constant rather than left to the connection to
            // derive from the URL.
            uc.setRequestProperty("Host", host);
            uc.setRequestProperty("Referer", referral);
            uc.setRequestProperty("X-Requested-With", "XMLHttpRequest");
            InputStream stream = uc.getInputStream();
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
            StringBuilder buffer = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                buffer.append(line).append("\n");
            }
            stream.close();
            return buffer.toString();
        } finally {
            uc.disconnect();
        }
    }

    /**
     * Returns the installed version code for the fixed package name, or -1 when the context is
     * null or the lookup throws. Callers must treat -1 as unknown.
     */
    public static int getVersionCode(Context context) {
        if (context == null) return -1;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo("com.cyterio.ipl.ipl2018", PackageManager.GET_META_DATA);
            Log.i(TAG, packageInfo.versionName);
            Log.i(TAG, "" + packageInfo.versionCode);
            return packageInfo.versionCode;
        } catch (Exception ex) {
        }
        return -1;
    }

    // Decodes a Base64 string that is stored in reversed character order
    public static String decodeReversedBase64(String encode) {
        StringBuilder builder = new StringBuilder(encode);
        // The reversed text must be valid Base64, or Base64.decode throws
        // IllegalArgumentException. The bytes become text in the platform default charset.
        byte[] decodedBytes = Base64.decode(builder.reverse().toString(), Base64.DEFAULT);
        String decodedString = new String(decodedBytes);
        return decodedString;
    }

    /**
     * The id is appended followed by ".json", and seriesName is sent as the Referer. Any failure,
     * including a JSON parse error, gives null.
     */
    public static MatchScoreDetails getMatchScoreDetails(String id, String seriesName) {
        // The id alone picks the file: id 123 gives a path ending in 123.json. The series name is
        // used only as the Referer header.
        StringBuilder url = new StringBuilder(decodeReversedBase64("==wLu92cq9SZ2lGbvQXZrNWayN2LzRWZlZWaz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa"));
        url.append(id).append(".json");
        String json;
        MatchScoreDetails score = null;
        try {
            json = httpGet(url.toString(), seriesName);
            score = new Gson().fromJson(json, MatchScoreDetails.class);
        } catch (Exception e) {
            score = null;
        }
        return score;
    }

    /**
     * Fetches the points table from a fixed address with a fixed referer. Any failure, network or
     * parsing, gives null.
     */
    public static PointsTableModel getPointsTable() {
        PointsTableModel points = null;
        try {
            StringBuilder url = new StringBuilder(decodeReversedBase64("=42bzpmLzdmbpRmbhR3cfBzMxMzLu92cq9SZ2lGbvQXZrNWayN2LzRWZlZWaz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa"));
            StringBuilder referrer = new StringBuilder(decodeReversedBase64("lV3ZhVGbtAjM01SYpRmbp9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa"));

            String json = httpGet(url.toString(), referrer.toString());
            points = new Gson().fromJson(json, PointsTableModel.class);
        } catch (Exception ex) {
            points = null;
        }
        return points;
    }

    public static JsonObject getPlayerProfile(String seriesId, String playerName) {
        JsonObject profile = null;
        try {
            // Requests seriesId_json_profile.json and returns it as a raw JsonObject, leaving
            // field access to the caller.
            StringBuilder url = new StringBuilder(decodeReversedBase64("v42bzp2LjlGdhR3cvQXZrNWayN2LzRWZlZWaz9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa"));
            url.append(seriesId).append("_json_profile.json");
            StringBuilder referer = new StringBuilder(decodeReversedBase64("==wLzJXZ5FGbw9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa"));
            // The referer is built from the player. A name Abc Def with series 8047 gives
            // abc-def-8047-playerprofile after the decoded prefix. Each space becomes a hyphen, so
            // two spaces give two hyphens, and a null name throws so the call returns null.
            referer.append(playerName.toLowerCase(Locale.US).replace(" ", "-")).append("-").append(seriesId).append("-playerprofile");
            String json = httpGet(url.toString(), referer.toString());
            profile = new Gson().fromJson(json, JsonObject.class);
        } catch (Exception ex) {
            profile = null;
        }
        return profile;
    }

    /**
     * Here the URL itself arrives as reversed Base64 in filter and is decoded. A response whose
     * summary is null throws NullPointerException at getMatches, and the call returns null.
     */
    public static List<MatchSummary> getMatchesFromSource(String filter) {
        List<MatchSummary> matches = null;
        try {
            StringBuilder url = new StringBuilder(decodeReversedBase64(filter));
            StringBuilder referer = new StringBuilder(decodeReversedBase64("=MHdsV3clJXLzVmc1RHepZ2LlV3ZhVGbtAjM01SYpRmbp9Cdl5mLv9GahlnL0V2ajlmcj9yL6MHc0RHa"));
            String json = httpGet(url.toString(), referer.toString());
            MatchSummaryObj summary = new Gson().fromJson(json, MatchSummaryObj.class);
            matches = summary.getMatches();
        } catch (Exception ex) {
            matches = null;
        }
        return matches;
    }

    /**
     * Turns a timestamp with minute precision and an offset into a lowercase ordinal date such as
     * 7th-april-2018. Returns an empty string when parsing fails.
     */
    public static String formatMatchDate(String date) {
        String result;
        try {
            DateFormat orgFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mmXXX", Locale.US);
            DateFormat resultFormat = new SimpleDateFormat("d-MMMM yyyy", Locale.US);
            // Parsing honours the offset, but formatting uses the device's default time zone, so
            // near midnight the day shown can differ from the input. In the +05:30 zone,
            // 2018-04-07T20:00+05:30 formats as 7-April 2018.
            String tempDate = resultFormat.format(orgFormat.parse(date));
            // The text before the first hyphen is the unpadded day, because the result pattern
            // starts with d.
            int day = Integer.parseInt(tempDate.substring(0, tempDate.indexOf('-')));
            // Days 10 to 19 all divide by 10 to give 1 and take th, which covers 11th, 12th and
            // 13th. Otherwise the last digit picks the suffix, so 1 gives 1st, 22 gives 22nd, 23
            // gives 23rd and 30 gives 30th.
            String suffix = day / 10 == 1 ? "th" : day % 10 == 1 ? "st" : day % 10 == 2 ? "nd" : day % 10 == 3 ? "rd" : "th";
            // The first replace changes only the hyphen after the day, because MMMM and yyyy
            // contain none. So 7-April 2018 becomes 7th-April 2018, then 7th-April-2018, then
            // 7th-april-2018.
            result = tempDate.replace("-", suffix + "-").replace(" ", "-").toLowerCase(Locale.US);
        } catch (Exception ex) {
            result = "";
        }
        return result;
    }

    /**
     * Reads fixtures_results.min.js from the primary address only, with no backup attempt and no
     * Crashlytics report. Every failure, unknown host included, gives null.
     */
    public static List<MatchSummary> getFixturesResults(String tag) {
        List<MatchSummary> matches = null;
        try {
            String json = readUrlText(buildDataUrl(tag, "fixtures_results.min.js"));
            MatchSummaryObj summary = new Gson().fromJson(json, MatchSummaryObj.class);
            matches = summary.getMatches();
        } catch (Exception ex) {
            matches = null;
        }
        return matches;
    }
}
