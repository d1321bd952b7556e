/*
 * Single tutorial page showing one text passed in at creation. newInstance stores the text in the
 * fragment's arguments under key_text, and onViewCreated reads it back and sets it on the layout's
 * text view. That view is found through a lazy id cache like the dialog's, which is cleared when
 * the view is destroyed.
 */
package app.nback.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.main.core.AppViewIds;

import com.galberex.neuronexus.R;

import java.util.HashMap;

public final class TutorialFragment extends Fragment {

    public static final Companion Companion = new Companion();
    public HashMap viewCache;

    public static final class Companion {

        private Companion() {
        }

        /**
         * Arguments, unlike constructor parameters, are restored by the framework when the
         * fragment is recreated.
         */
        public final TutorialFragment newInstance(String str) {
            TutorialFragment fragment = new TutorialFragment();
            Bundle bundle = new Bundle();
            bundle.putString("key_text", str);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap hashMap = viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_tutorial, viewGroup, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        View found = null;
        Bundle bundle = getArguments();
        // Missing arguments leave the text null.
        String str = bundle != null ? bundle.getString("key_text") : null;
        int textViewId = AppViewIds.textView;
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View cached = (View) viewCache.get(textViewId);
        if (cached == null) {
            View root = getView();
            // Without a root view nothing is cached and the text view stays null.
            if (root != null) {
                found = root.findViewById(textViewId);
                viewCache.put(textViewId, found);
            }
        } else {
            found = cached;
        }
        TextView textView = (TextView) found;
        textView.setText(str);
    }
}
