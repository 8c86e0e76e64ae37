/*
 * Shows a list of VPN regions in a dialog fragment. onAttach keeps the host as listener only if it
 * implements RegionSelectListener, and onDetach clears it. Once the view exists, onViewCreated
 * wires the RecyclerView to a RegionAdapter built with this fragment, then loadRegions asks the
 * VPN backend for regions while a progress bar shows. On success the adapter gets a new list
 * starting with an empty-named entry followed by the returned regions. On failure the dialog
 * closes.
 */
package app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.anchorfree.vpnsdk.exceptions.VpnException;
import com.zentetro.application.R;

import ui.region.RegionAdapter;
import com.vpnsdk.api.callbacks.CredentialsListener;
import com.vpnsdk.core.VpnSdk;
import com.vpnsdk.partner.api.data.RegionItem;
import com.vpnsdk.partner.api.response.RegionsResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RegionChooserDialog extends DialogFragment implements RegionAdapter.RegionClickListener {

    public static final String TAG = RegionChooserDialog.class.getSimpleName();

    public interface RegionSelectListener {
        /**
         * Вызываем, когда пользователь выбрал регион.
         *
         * @param region - данные об регионе.
         */
        void onRegionSelected(RegionItem region);
    }

    public ProgressBar progressBar;
    public RegionAdapter adapter;
    public RecyclerView recyclerView;

    /**
     * Null when the host does not implement the interface, and after detach, so every use must
     * check it.
     */
    public RegionSelectListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof RegionSelectListener) {
            listener = (RegionSelectListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_region_chooser, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        progressBar = view.findViewById(R.id.regions_progress);
        recyclerView = view.findViewById(R.id.regions_recycler_view);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new RegionAdapter(this);
        recyclerView.setAdapter(adapter);
        // Called last because loadRegions touches progressBar, recyclerView and adapter, which are
        // only set above.
        loadRegions();
    }

    // загружаем список регионов
    public final void loadRegions() {
        progressBar.setVisibility(View.VISIBLE);
        // INVISIBLE rather than GONE keeps the list's space in the layout while the progress bar
        // shows.
        recyclerView.setVisibility(View.INVISIBLE);
        VpnSdk.getInstance().getBackend().loadRegions(new CredentialsListener() {

            @Override
            public void onFailure(@NonNull VpnException e) {
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Views are restored first, then the dialog closes with no regions shown.
                dismiss();
            }

            @Override
            public void onSuccess(@NonNull Object credentialsResult) {
                // The cast expects the backend to pass a RegionsResponse for this call; any other
                // object throws ClassCastException.
                RegionsResponse credentials = (RegionsResponse) credentialsResult;
                progressBar.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                //load
                RegionAdapter regionAdapter = adapter;
                List<RegionItem> regions = credentials.regions;
                // A null region list is treated as empty, so the adapter then holds only the blank
                // first entry.
                List<RegionItem> regionList = regions == null ? new ArrayList<>() : Collections.unmodifiableList(regions);
                ArrayList<RegionItem> items = new ArrayList<>();
                // The adapter's list is replaced by a fresh ArrayList, and the unmodifiable view
                // is only read by addAll. Example: three returned regions give four items, with
                // the blank one at index 0.
                regionAdapter.regions = items;
                // an empty entry comes first
                items.add(new RegionItem(""));
                regionAdapter.regions.addAll(regionList);
                regionAdapter.notifyDataSetChanged();
            }
        });
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Removes the title bar. This is done on the new dialog here because requestFeature is not
        // allowed once its content has been set.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }
}
