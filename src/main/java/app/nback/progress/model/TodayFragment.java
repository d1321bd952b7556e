/*
 * Builds the page for today's progress in code rather than from a layout: it reads today's stored
 * n-back sessions and shows them as lines of text in one padded TextView.
 */
package app.nback.progress.model;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.common.ServiceHolder;

import com.galberex.neuronexus.R;

/**
 * First page of the progress screen: today's n-back sessions, one line each with N and the
 * percentage.
 */
public final class TodayFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        StringBuilder text = new StringBuilder();
        // Each session adds one line formatted from the today_entry string with its N and
        // percentage; with no sessions the text stays empty.
        for (NbackProgressEntry entry : ServiceHolder.nBackPrefs.getToday().entries) {
            text.append(getString(R.string.today_entry, entry.nBack, entry.percentage)).append('\n');
        }
        TextView textView = new TextView(inflater.getContext());
        // Converts 16 dp to pixels, so at density 2 each side gets 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(18f);
        // trim drops the newline left after the last line.
        textView.setText(text.toString().trim());
        return textView;
    }
}
