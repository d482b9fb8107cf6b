package com.cyterio.ipl.ipl2018.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cyterio.ipl.ipl2018.model.TagModel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.util.TimeZone;

/**
 * The remote loads' fall-backs when the data host (stubs/data, or the folder named by
 * datahost.dir) lacks their files, and the match date's slug.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteUtilsTest {

    private static final String TAG = "1.0.40";

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Clears the property after every test so later tests read the default stubs/data folder
     * again.
     */
    @After
    public void restoreDataFolder() {
        System.clearProperty("datahost.dir");
    }

    private void serveFrom(File dir) {
        System.setProperty("datahost.dir", dir.getAbsolutePath());
    }

    @Test
    public void tagFallsBackToTheTagFileThenToNull() throws Exception {
        serveFrom(folder.getRoot());
        assertNull(RemoteUtils.getTag());

        Files.write(new File(folder.getRoot(), "tag.min.js").toPath(),
                "{\"tagId\":41,\"tagName\":\"1.0.41\"}".getBytes("UTF-8"));
        TagModel tag = RemoteUtils.getTag();
        assertEquals("1.0.41", tag.getTagName());
        assertEquals(Long.valueOf(41), tag.getTagId());
    }

    @Test
    public void missingOrUnreadableFilesGiveNull() throws Exception {
        serveFrom(folder.getRoot());
        assertNull(RemoteUtils.getNewsFromRemote(TAG));
        assertNull(RemoteUtils.getFixturesResults(TAG));
        assertNull(RemoteUtils.getMatchScoreDetails("190001", "League 2019"));
        assertNull(RemoteUtils.getPlayerProfile("101", "Player 101"));

        // A file that exists but is not JSON still yields null, not an exception.
        Files.write(new File(folder.getRoot(), "190001.json").toPath(), "<html>".getBytes("UTF-8"));
        assertNull(RemoteUtils.getMatchScoreDetails("190001", "League 2019"));
    }

    @Test
    public void matchDateBecomesItsSlug() {
        // The default zone is set to Asia/Kolkata, the same +05:30 as the inputs, so the result
        // does not depend on the zone of the machine running the test.
        TimeZone saved = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            // Day numbers take English ordinal endings, such as 7th, 1st, 22nd and 13th, and the
            // month is in lower case.
            assertEquals("7th-april-2018", RemoteUtils.formatMatchDate("2018-04-07T20:00+05:30"));
            assertEquals("1st-april-2018", RemoteUtils.formatMatchDate("2018-04-01T20:00+05:30"));
            assertEquals("22nd-april-2018", RemoteUtils.formatMatchDate("2018-04-22T20:00+05:30"));
            assertEquals("13th-may-2018", RemoteUtils.formatMatchDate("2018-05-13T20:00+05:30"));
            // Text that is not in the ISO form gives an empty slug.
            assertEquals("", RemoteUtils.formatMatchDate("7 April 2018"));
        } finally {
            TimeZone.setDefault(saved);
        }
    }
}
