/*
 * Tests three n-back pieces: the repeat rule of NBackSequence, ProgressStore dropping a stored day
 * that is not today, and SingleLiveEvent handing each value to only one observation.
 */
package app.nback;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.fonts.event.SingleLiveEvent;
import app.nback.progress.model.TodayEntry;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NBackRulesTest {

    @Test
    public void sequenceRepeatsOnlyAtTheChosenFifthOfStepsOnEachChannel() {
        // For N from 1 to 4, each step is scored with evaluatePosition against the same N that
        // built the sequence.
        for (int nBack = 1; nBack <= 4; nBack++) {
            List<DualEntry> entries = NBackSequence.generateEntries(nBack);
            assertEquals(nBack + 25, entries.size());
            int locations = 0;
            int sounds = 0;
            for (int i = 0; i < entries.size(); i++) {
                DualResult result = NBackSequence.evaluatePosition(entries, i, nBack);
                locations += result.matchLocation ? 1 : 0;
                sounds += result.matchSound ? 1 : 0;
                assertTrue(NBackSequence.Locations.contains(entries.get(i).location));
            }
            // Steps not chosen draw from the other values, so matches happen only at chosen
            // indexes and the count equals the repeat count: for N 4, (4 + 25) * 0.2 = 5.8
            // truncates to 5.
            assertEquals((int) ((nBack + 25) * 0.2f), locations);
            assertEquals((int) ((nBack + 25) * 0.2f), sounds);
        }
    }

    @Test
    public void todayStartsEmptyWhenTheStoredDayIsNotToday() {
        ProgressStore store = new ProgressStore(RuntimeEnvironment.getApplication()
                .getSharedPreferences("test", Context.MODE_PRIVATE));
        store.addEntry(2, 60);
        store.addEntry(3, 90);
        assertEquals(2, store.getToday().entries.size());
        // One hour before today's start lies in yesterday, so startOfDay of it gives yesterday's
        // start.
        long yesterday = store.startOfDay(System.currentTimeMillis()) - 3_600_000L;
        TodayEntry old = new TodayEntry(store.startOfDay(yesterday), store.getToday().entries);
        // Overwrites the stored day with the same entries under yesterday's date.
        store.prefs.edit().putString("today", new Gson().toJson(old)).apply();
        // Reading a stored day that is not today must give an empty list dated with today's start.
        assertTrue(store.getToday().entries.isEmpty());
        assertEquals(store.startOfDay(System.currentTimeMillis()), store.getToday().date);
    }

    @Test
    public void singleLiveEventDeliversEachValueOnce() {
        // A minimal owner whose lifecycle is already RESUMED, so observers are active as soon as
        // they are added.
        LifecycleOwner owner = new LifecycleOwner() {
            final LifecycleRegistry registry = new LifecycleRegistry(this);
            {
                registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public Lifecycle getLifecycle() {
                return registry;
            }
        };
        SingleLiveEvent<String> event = new SingleLiveEvent<>();
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        event.observe(owner, first::add);
        event.setValue("a");
        event.observe(owner, second::add);
        // Runs pending main-looper work before the second value is set.
        shadowOf(getMainLooper()).idle();
        event.setValue("b");
        // Two values and two observers give two deliveries in all, and the first value, "a", went
        // to the observer present when it was set.
        assertEquals(2, first.size() + second.size());
        assertEquals("a", first.get(0));
    }
}
