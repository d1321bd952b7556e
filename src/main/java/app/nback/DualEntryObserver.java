/*
 * Presents each new n-back stimulus. It plays the entry's sound, finds the grid cell view for the
 * entry's location, animates that cell's color, and then re-enables both answer buttons for the
 * new step. A location outside the eight known labels stops with an IllegalArgumentException.
 */
package app.nback;

import android.view.View;
import android.widget.Button;

import com.galberex.neuronexus.core.memory.nback.NBackFragment;
import com.galberex.neuronexus.core.memory.nback.NBackView;

import app.main.core.AppViewIds;

import androidx.lifecycle.Observer;

public final class DualEntryObserver implements Observer<Object> {
    public final NBackFragment fragment;

    @Override
    public void onChanged(Object o) {
        DualEntry dualEntry = (DualEntry) o;
        // The sound starts before the location is checked, so an invalid location still plays its
        // sound before the exception.
        fragment.soundManager.playSound(dualEntry.sound);
        String location = dualEntry.location;
        int val;
        // Each case value is String.hashCode of a two-character label. For example, "11" is '1' *
        // 31 + '1' = 49 * 31 + 49 = 1568. The equals check inside each case rejects any other
        // string that shares the hash.
        switch (location.hashCode()) {
            case 1568:
                if (!location.equals("11")) {
                    throw (new IllegalArgumentException("Invalid dual entry " + dualEntry));
                }

                val = AppViewIds.n11;
                break;
            case 1569:
                if (!location.equals("12")) {
                    throw (new IllegalArgumentException("Invalid dual entry " + dualEntry));
                }
                val = AppViewIds.n12;
                break;

            case 1570:
                if (!location.equals("13")) {
                    throw (new IllegalArgumentException("Invalid dual entry " + dualEntry));
                }
                val = AppViewIds.n13;
                break;
            case 1599:
                if (!location.equals("21")) {
                    throw (new IllegalArgumentException("Invalid dual entry " + dualEntry));
                }

                val = AppViewIds.n21;
                break;
            case 1601:
                if (!location.equals("23")) {
                    throw (new IllegalArgumentException("Invalid dual entry " + dualEntry));
                }
                val = AppViewIds.n23;
                break;
            case 1630:
                if (!location.equals("31")) {
                    throw (new IllegalArgumentException("Invalid dual entry " + dualEntry));
                }

                val = AppViewIds.n31;
                break;
            case 1631:
                if (!location.equals("32")) {
                    throw (new IllegalArgumentException("Invalid dual entry " + dualEntry));
                }

                val = AppViewIds.n32;
                break;
            case 1632:
                if (!location.equals("33")) {
                    throw (new IllegalArgumentException("Invalid dual entry " + dualEntry));
                }
                val = AppViewIds.n33;
                break;
            // Any label not in the grid, including "22", is rejected.
            default:
                throw (new IllegalArgumentException("Invalid dual entry " + dualEntry));
        }

        // The cached view for the chosen id is cast to NBackView, so every grid cell id must refer
        // to an NBackView.
        View view = fragment.findCachedView(val);
        ((NBackView) view).animateColor();
        // Both answer buttons are enabled only after the cell is animated, which gives the player
        // a fresh chance to answer on each step.
        view = fragment.findCachedView(AppViewIds.locationButton);
        ((Button) view).setEnabled(true);
        view = fragment.findCachedView(AppViewIds.soundButton);
        ((Button) view).setEnabled(true);
    }

    public DualEntryObserver(NBackFragment fragment) {
        this.fragment = fragment;
    }
}
