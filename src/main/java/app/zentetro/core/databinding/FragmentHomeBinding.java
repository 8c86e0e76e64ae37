/*
 * The constructor's thirteen parameters fix the argument order. Only rootView, btnRocket,
 * tvStatus1 and tvStatus2 are kept after construction; the other nine arguments are dropped.
 */
package app.zentetro.core.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zentetro.application.ui.ErrorMessageButton;
import com.zentetro.application.ui.VPNToggleButton;

/**
 * View binding of layout fragment_home (written by hand). It takes every view with an id, as HomeFragment passes
 * them, and keeps the root and the views the home screen reads.
 */
public final class FragmentHomeBinding {
    public final ConstraintLayout rootView;
    public final VPNToggleButton btnRocket;
    public final TextView tvStatus1;
    public final TextView tvStatus2;

    /**
     * Keeping another view means adding a field and storing its argument here. The parameter order
     * must keep matching the caller's.
     */
    public FragmentHomeBinding(ConstraintLayout rootView, VPNToggleButton btnRocket, ErrorMessageButton fabError,
                               ConstraintLayout fragmentHome, Guideline glBottom, Guideline glLeft, Guideline glRight,
                               Guideline glTop, ImageView ivGradient, LinearLayout llError, TextView textView,
                               TextView tvStatus1, TextView tvStatus2) {
        this.rootView = rootView;
        this.btnRocket = btnRocket;
        this.tvStatus1 = tvStatus1;
        this.tvStatus2 = tvStatus2;
    }
}
