/*
 * Base for the tab fragments, which keep one root view per instance and may push views onto a
 * shared ViewStack. The hosting activity passes the stack in through attachHost. notifyHost
 * forwards a view to it under an integer key. setupViews runs once the activity is created, and
 * refresh lets the activity ask for a redraw.
 */
package com.rendarex;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class FragmentBase extends Fragment {
    protected Context context;
    protected View rootView;
    protected ViewStack host;
    private String TAG = FragmentBase.class.getName();

    protected abstract View createView();

    protected abstract void setupViews();

    public abstract void refresh();

    public void attachHost(ViewStack h) {
        host = h;
    }

    public void notifyHost(int id, View view) {
        if (host != null) {
            host.addView(id, view);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setupViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A fragment that is replaced and later re-added reuses its cached view, but only if
        // createView stored it in rootView.
        if (rootView != null)
            return rootView;

        return createView();
    }
}
