/*
 * Generates and scores dual n-back sessions. A session holds nBack + 25 entries, each a location
 * and a sound. randomIndexes picks which steps repeat the entry nBack back, generateEntries builds
 * the list, and evaluatePosition checks one step against it. formatTime and timeLimitFor turn step
 * counts into a time budget and a readable duration.
 */
package app.nback;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.random.Random;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public final class NBackSequence {

    /**
     * Eight location labels. "22" is not among them, which matches the eight cases in
     * DualEntryObserver's switch.
     */
    public static final ArrayList<String> Locations = CollectionsKt.arrayListOf(new String[]{"11", "12", "13",
            "21", "23",
            "31", "32", "33"});

    public static final ArrayList<String> Sounds = CollectionsKt.arrayListOf(new String[]{"C", "H", "K", "L", "Q", "R", "S", "T"});
    public static final IntRange LocationsRange = RangesKt.until(0, Locations.size() - 1);
    public static final IntRange SoundsRange = RangesKt.until(0, Sounds.size() - 1);

    public static final List<Integer> randomIndexes(int nBack) {
        int total = nBack + 25;
        // About a fifth of the steps repeat, truncated. With nBack 2, total is 27 and 27 * 0.2
        // gives 5 forced repeats.
        int repeatsCount = (int) ((float) total * 0.2f);
        List list = new ArrayList();

        // Candidates run from nBack to total - 1, which is always 25 indexes. Earlier steps have
        // nothing n back to repeat.
        for (int index = nBack; index < total; ++index) {
            list.add(index);
        }

        // Shuffling and taking the first repeatsCount gives distinct indexes in random order.
        // repeatsCount must not exceed the 25 candidates for the subList to succeed.
        Collections.shuffle(list);
        return list.subList(0, repeatsCount);
    }

    public static final String formatTime(int seconds) {
        int minutes = seconds / 60;
        // Splits with truncating division, so 125 gives "2m. 5s.".
        int remainingSeconds = seconds - minutes * 60;
        return String.valueOf(minutes) + "m. " + remainingSeconds + "s.";
    }

    public static final int timeLimitFor(int totalSteps) {
        // Allows three seconds per step over the padded count. An argument of 2 gives (2 + 25) * 3
        // = 81.
        return (totalSteps + 25) * 3;
    }

    public static final List<DualEntry> generateEntries(int nBack) {

        int total = nBack + 25;
        ArrayList<DualEntry> result = new ArrayList<>(total);
        // Location and sound repeats are drawn independently, so a step can repeat either one,
        // both or neither.
        List<Integer> positionRepeatIndexes = randomIndexes(nBack);
        List<Integer> soundRepeatIndexes = randomIndexes(nBack);

        for (int index = 0; index < total; ++index) {
            DualEntry entry;

            // The first nBack entries have no entry n back, so they take a free random location
            // and sound.
            if (index >= nBack) {
                Object previous = result.get(index - nBack);
                DualEntry previousEntry = (DualEntry) previous;
                String location;
                // A chosen index copies the location from nBack steps back, which makes it a
                // location match.
                if (positionRepeatIndexes.contains(index)) {
                    location = previousEntry.location;
                } else {
                    String oldLocation = previousEntry.location;
                    if (oldLocation == null) {
                        throw null;
                    }

                    // Removing the old location before picking means a step not chosen for a
                    // repeat never matches by accident.
                    List newList = new ArrayList();
                    newList.addAll(Locations);
                    newList.remove(oldLocation);

                    Object picked = newList.get(RangesKt.random(LocationsRange, Random.Default));
                    location = (String) picked;
                }

                String sound;
                if (soundRepeatIndexes.contains(index)) {
                    sound = previousEntry.sound;
                } else {
                    // Same rule for sound: a step not chosen as a repeat draws from the other
                    // sounds, so only chosen steps match.
                    String oldSound = previousEntry.sound;
                    if (oldSound != null) {
                        List newList = new ArrayList();
                        newList.addAll(Sounds);
                        newList.remove(oldSound);

                        Object random = newList.get(RangesKt.random(SoundsRange, Random.Default));
                        sound = (String) random;
                    } else {
                        throw null;
                    }
                }

                entry = new DualEntry(location, sound);
            } else {
                Object random = Locations.get(RangesKt.random(RangesKt.until(0, Locations.size()), Random.Default));
                String location = (String) random;
                random = Sounds.get(RangesKt.random(RangesKt.until(0, Sounds.size()), Random.Default));
                String sound = (String) random;
                entry = new DualEntry(location, sound);
            }

            result.add(entry);
        }

        return result;
    }

    public static final DualResult evaluatePosition(List<DualEntry> entries, int position, int nBackSteps) {
        if (entries == null) {
            throw null;
        }

        // The position must be a valid index, or get throws.
        DualEntry currEntry = entries.get(position);
        DualEntry prevEntry;
        DualResult result;
        // A step with fewer than nBackSteps entries before it reports no match on either channel.
        // For example, position 1 with nBackSteps 2 gives DualResult(false, false).
        if (position - nBackSteps >= 0) {
            prevEntry = entries.get(position - nBackSteps);
            result = new DualResult(Objects.equals(currEntry.location, prevEntry.location), Objects.equals(currEntry.sound, prevEntry.sound));
        } else {
            result = new DualResult(false, false);
        }

        return result;
    }
}
