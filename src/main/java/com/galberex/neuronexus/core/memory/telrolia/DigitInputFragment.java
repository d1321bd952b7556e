/*
 * Digit keypad with a backspace button and two LinearLayout rows of digit TextViews that reports
 * presses to its host activity through DigitInputListener. onAttach takes the host as the
 * listener. onViewCreated gives every child of each row a click listener through a per-row binder
 * lambda that carries the fragment reference. setButtonsEnabled switches the backspace button and
 * all row children together. View lookups are cached per id, and the cache is emptied in
 * onDestroyView.
 */
package com.galberex.neuronexus.core.memory.telrolia;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.main.core.AppViewIds;

import app.memory.telrolia.FirstRowClickListener;
import app.memory.telrolia.SecondRowClickListener;

import com.galberex.neuronexus.R;

import androidx.core.view.ViewGroupKt;

import java.util.HashMap;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Allows user to input digits
 */
public final class DigitInputFragment extends Fragment {

    //default view caching mechanism
    public HashMap viewCache;
    /**
     * Cached entries are keyed by the boxed view id.
     */
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap();
        }
        View view = (View)viewCache.get(Integer.valueOf(id));
        if (view == null) {
            View root = getView();
            // With no root view (before onCreateView or after onDestroyView) nothing is cached and
            // null is returned. The callers here use the result directly, so they must run while
            // the view exists.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
    public void clearViewCache() {
        if (this.viewCache != null) {
            viewCache.clear();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Without clearing, a view later recreated for this fragment would be served the destroyed
        // views from the cache.
        clearViewCache();
    }

    public interface DigitInputListener {
        void onDigitSelected(int digit);
        void onBackspace();
    }

    public DigitInputListener listener;

    /**
     * Returns null until onAttach has run, because the field starts unset.
     */
    public static DigitInputListener getListener(DigitInputFragment fragment) {
        return fragment.listener;
    }

    /** A digit row's binder, which the row's click listeners reach the fragment through. */
    public abstract class FirstRow extends Lambda implements Function1 {
        /**
         * Holds the enclosing fragment. The click listeners receive the binder itself (this) and
         * can reach the fragment through it.
         */
        public final DigitInputFragment fragment = DigitInputFragment.this;

        /**
         * Arity 1 matches invoke, which receives a single child view.
         */
        public FirstRow(int arity) {
            super(arity);
        }
    }

    public abstract class SecondRow extends Lambda implements Function1 {
        public final DigitInputFragment fragment = DigitInputFragment.this;

        public SecondRow(int arity) {
            super(arity);
        }
    }

    //CALLBACK INTERFACE
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement DigitInputListener. Otherwise this cast throws
        // ClassCastException during attach.
        listener = (DigitInputListener)context;
    }

    //CONTROLLING SECTION
    public final void setButtonsEnabled(boolean enabled) {
        ImageButton backSpace = (ImageButton)findCachedView(AppViewIds.backSpace);
        backSpace.setEnabled(enabled);
        ViewGroup parent1 = (LinearLayout)findCachedView(AppViewIds.parent1);
        int i = 0;

        int idx;
        // The child count is read once before the loop. Each direct child of the row is switched,
        // not only the TextViews.
        for(idx = parent1.getChildCount(); i < idx; ++i) {
            View it = parent1.getChildAt(i);
            it.setEnabled(enabled);
        }

        ViewGroup parent2 = (LinearLayout)findCachedView(AppViewIds.parent2);
        i = 0;

        for(idx = parent2.getChildCount(); i < idx; ++i) {
            View it = parent2.getChildAt(i);
            it.setEnabled(enabled);
        }
    }

    //LAYOUT INFLATION
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_digit_input, container, false);
    }

    //VIEWS BINDING
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        //backspace button
        ImageButton backSpace = (ImageButton)findCachedView(AppViewIds.backSpace);
        backSpace.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View it) {
                // Backspace goes straight to the host listener set in onAttach.
                listener.onBackspace();
            }
        });

        //two rows of digit buttons and their bindings
        final class FirstRowBinder extends FirstRow {

            @Override
            public Object invoke(Object it) {
                // Assumes every row child is a TextView. Any other child type would throw
                // ClassCastException while binding.
                TextView digit = (TextView)it;
                digit.setOnClickListener(new FirstRowClickListener(this, digit));
                // ViewGroupKt.forEach ignores the return value, but Function1 requires one.
                return Unit.INSTANCE;
            }

            public FirstRowBinder() {
                super(1);
            }
        }

        LinearLayout parent1 = (LinearLayout)findCachedView(AppViewIds.parent1);
        // forEach calls invoke once for each child of the first row.
        ViewGroupKt.forEach(parent1, new FirstRowBinder());

        final class SecondRowBinder extends SecondRow {

            @Override
            public Object invoke(Object it) {
                TextView digit = (TextView)it;
                digit.setOnClickListener(new SecondRowClickListener(this, digit));
                return Unit.INSTANCE;
            }

            public SecondRowBinder() {
                super(1);
            }
        }

        LinearLayout parent2 = (LinearLayout)findCachedView(AppViewIds.parent2);
        // A separate binder type is used here, so the second row's listeners receive a SecondRow
        // rather than a FirstRow.
        ViewGroupKt.forEach(parent2, new SecondRowBinder());
    }
}
