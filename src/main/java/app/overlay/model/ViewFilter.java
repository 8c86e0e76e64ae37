/*
 * A renderer's createViewFilter makes implementations, which are asked about each view in turn.
 */
package app.overlay.model;

import android.view.View;

/**
 * Decides how views are treated when a view tree is collected for masking: excluded views are
 * shown only as an outline, ignored views are left out.
 */
public interface ViewFilter
{
    boolean isExcluded(View view);

    boolean isIgnored(View view);
}
