/*
 * Passes the layout id to the AndroidX Fragment constructor, which inflates that layout as the
 * fragment's view; the class adds no further code.
 */
package com.zentetro.application.ui.fragment.privacy;

import androidx.fragment.app.Fragment;

import com.zentetro.application.R;

/**
 * The drawer's privacy destination (nav_privacy): shows the short privacy text of layout fragment_privacy.
 */
public class PrivacyFragment extends Fragment {
    public PrivacyFragment() {
        super(R.layout.fragment_privacy);
    }
}
