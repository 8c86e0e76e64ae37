package app.zentetro.core.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.zentetro.application.ui.ErrorMessageButton;
import com.zentetro.application.ui.VPNToggleButton;

/**
 * View binding of layout fragment_home (written by hand): the root and every view with an id.
 */
public final class FragmentHomeBinding {
    public final ConstraintLayout rootView;
    public final VPNToggleButton btnRocket;
    public final ErrorMessageButton fabError;
    public final ConstraintLayout fragmentHome;
    public final Guideline glBottom;
    public final Guideline glLeft;
    public final Guideline glRight;
    public final Guideline glTop;
    public final ImageView ivGradient;
    public final LinearLayout llError;
    public final TextView textView;
    public final TextView tvStatus1;
    public final TextView tvStatus2;

    public FragmentHomeBinding(ConstraintLayout rootView, VPNToggleButton btnRocket, ErrorMessageButton fabError,
                               ConstraintLayout fragmentHome, Guideline glBottom, Guideline glLeft, Guideline glRight,
                               Guideline glTop, ImageView ivGradient, LinearLayout llError, TextView textView,
                               TextView tvStatus1, TextView tvStatus2) {
        this.rootView = rootView;
        this.btnRocket = btnRocket;
        this.fabError = fabError;
        this.fragmentHome = fragmentHome;
        this.glBottom = glBottom;
        this.glLeft = glLeft;
        this.glRight = glRight;
        this.glTop = glTop;
        this.ivGradient = ivGradient;
        this.llError = llError;
        this.textView = textView;
        this.tvStatus1 = tvStatus1;
        this.tvStatus2 = tvStatus2;
    }
}
