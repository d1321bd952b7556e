/*
 * Checks that GraphStorage folds several samples added on one day into a single entry, while an
 * entry stored for an earlier day stays separate.
 */
package app.graph;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphStorageTest {

    @Test
    public void samplesOfOneDayFoldIntoAverageAndMaxBesideEarlierDays() {
        GraphStorage storage = new GraphStorage(RuntimeEnvironment.getApplication()
                .getSharedPreferences("test", Context.MODE_PRIVATE));
        // Seeds one entry at time 0, which is an earlier day, with value 9.
        storage.prefs.edit().putString("g", "[{\"time\":0,\"value\":9.0,\"max\":9,\"count\":1}]").apply();
        storage.addEntry("g", 5);
        storage.addEntry("g", 8);
        storage.addEntry("g", 2);
        List<GraphEntry> entries = storage.getEntries("g");
        assertEquals(2, entries.size());
        // The samples 5, 8 and 2 average to 15 / 3 = 5, with max 8 and count 3, while the seeded
        // entry keeps its 9.
        assertEquals(9f, entries.get(0).getValue(), 0f);
        assertEquals(5f, entries.get(1).getValue(), 0f);
        assertEquals(8, entries.get(1).getMax());
        assertEquals(3, entries.get(1).count);
    }
}
