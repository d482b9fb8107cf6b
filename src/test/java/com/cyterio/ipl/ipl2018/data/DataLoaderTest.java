/*
 * Checks the team and auction loaders against the Robolectric application's real bundled assets,
 * and checks edge cases against a context whose assets hold one written file. The helper builds
 * that context by zipping the file under assets/ in a temporary folder and loading the zip into a
 * fresh AssetManager. It hands that manager out through a ContextWrapper, so a loader sees only
 * that file while everything else still comes from the application.
 */
package com.cyterio.ipl.ipl2018.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;

import com.cyterio.ipl.ipl2018.model.AllPlayersAuctioned;
import com.cyterio.ipl.ipl2018.model.Player;
import com.cyterio.ipl.ipl2018.model.SoldPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The bundled-asset loaders, read from the app's own assets as the screens read them. */
@RunWith(RobolectricTestRunner.class)
public class DataLoaderTest {

    /**
     * Holds the zip made by contextWithAssets; it is deleted after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void teamPlayersConvertPricesAndSortByRetentionPriceName() {
        List<Player> players = DataLoader.loadTeamPlayers(context, "csk");
        // "15 Crore" (retained) first, then 7 Crore, 2 Crore and 50 Lakh by price.
        assertEquals("Retained", players.get(0).getRetention());
        // 15 crore is 15 × 10,000,000 = 150000000, and 50 lakh further down is 50 × 100,000 =
        // 5000000.
        assertEquals(Long.valueOf(150000000L), players.get(0).getPrice());
        assertEquals(Long.valueOf(70000000L), players.get(1).getPrice());
        assertEquals(Long.valueOf(20000000L), players.get(2).getPrice());
        assertEquals(Long.valueOf(5000000L), players.get(3).getPrice());
    }

    @Test
    public void teamPlayersWithEqualRetentionAndPriceSortByName() throws Exception {
        // Both prices come to 10,000,000 and both retentions are empty, so only the name can
        // decide the order.
        Context withFile = contextWithAssets("zz_team.json",
                "[{\"name\":\"Zed\",\"finalPrice\":\"1 Crore\",\"retention\":\"\"},"
                + "{\"name\":\"Abe\",\"finalPrice\":\"100 Lakh\",\"retention\":\"\"}]");
        // Loading the code zz must read the zz_team.json asset written above, since its names are
        // what the test checks.
        List<Player> players = DataLoader.loadTeamPlayers(withFile, "zz");
        assertEquals("Abe", players.get(0).getName());
        assertEquals("Zed", players.get(1).getName());
    }

    @Test
    public void auctionListsSortByPriceHighestFirst() {
        List<SoldPlayer> sold = AuctionDataLoader.loadSoldPlayers(context);
        // Each neighbouring pair must be non-increasing; a list with zero or one entries passes.
        for (int i = 1; i < sold.size(); i++) {
            assertTrue(sold.get(i - 1).getFinalPrice() >= sold.get(i).getFinalPrice());
        }
        List<AllPlayersAuctioned> unsold = AuctionDataLoader.loadUnsoldPlayers(context);
        assertEquals("McCullum", unsold.get(0).getLname());
        List<AllPlayersAuctioned> all = AuctionDataLoader.loadAllAuctionedPlayers(context);
        assertEquals(Long.valueOf(200), all.get(0).getPrice());
        assertEquals(Long.valueOf(50), all.get(all.size() - 1).getPrice());
    }

    @Test
    public void missingResultsGiveNullAndBadFinalJsonGivesNull() throws Exception {
        // This context's assets hold only a malformed final_2018.json, so the results load finds
        // no file and the final-summary load cannot parse its file; both must give null rather
        // than throw.
        Context other = contextWithAssets("final_2018.json", "{not json");
        assertNull(DataLoader.loadMatchResults(other));
        assertNull(DataLoader.loadFinalSummary(other));
    }

    /** A context whose assets hold just one file. */
    private Context contextWithAssets(String name, String text) throws Exception {
        // newFile fails if the name already exists, so this helper can run only once per test.
        File apk = folder.newFile("assets.zip");
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(apk))) {
            // The entry sits under assets/ because the AssetManager serves an added path's assets
            // from that folder.
            zip.putNextEntry(new ZipEntry("assets/" + name));
            zip.write(text.getBytes("UTF-8"));
            zip.closeEntry();
        }
        final AssetManager assets = new AssetManager();
        assets.addAssetPath(apk.getPath());
        return new ContextWrapper(context) {
            @Override
            public AssetManager getAssets() {
                return assets;
            }
        };
    }
}
