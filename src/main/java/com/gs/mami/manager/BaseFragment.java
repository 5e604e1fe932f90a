package com.gs.mami.manager;

import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments. Subclasses inflate their own views and may register this fragment
 * as their click listener.
 */
public class BaseFragment extends Fragment implements View.OnClickListener {

    /** No-op by default; fragments that register this as a click listener override it. */
    @Override
    public void onClick(View v) {
    }
}
