/*
 * RecyclerView adapter that lists VPN regions, marks rows for which BillingManager.isNetherlands
 * holds, and handles clicks. regions is a public field that stays null until assigned.
 * getItemCount treats null as empty, while binding and clicks index into it directly. For marked
 * rows, onBindViewHolder finds an image request manager by walking from the icon view up to the
 * nearest fragment. It builds a drawable request for the purchased or vip resource, picks scaling
 * from the ImageView's scale type, and starts the load on the main-thread executor. A click either
 * starts the "premium_countries_1" purchase or switches the selected region, and then dismisses
 * the dialog.
 */
package ui.region;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.util.Preconditions;

import app.ads.BillingManager;
import app.ads.VpnCallback;
import app.ads.VpnManager;
import app.ui.dialog.RegionChooserDialog;

import com.zentetro.application.App;
import com.zentetro.application.R;

import com.vpnsdk.partner.api.data.RegionItem;
import d.g.a.h_2;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ImageViewTarget;
import com.bumptech.glide.util.Util;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.signature.AndroidResourceSignature;
import com.bumptech.glide.util.Executors;

import java.util.List;
import java.util.Locale;

/**
 * Provides Regions to the RecyclerView.
 */
public class RegionAdapter extends RecyclerView.Adapter {

  /**
   * Has no members. onItemClick casts listener to RegionChooserDialog, so any other implementation
   * fails with ClassCastException on click.
   */
  public interface RegionClickListener {

  }

  /**
   * Provides a reference to the views for each data item
   * Complex data items may need more than one view per item, and
   * you provide access to all the views for a data item in a view holder
   */
  public static class RegionViewHolder extends RecyclerView.ViewHolder {

    public TextView title;
    public ImageView icon;

    public RegionViewHolder(View itemView) {
      super(itemView);
      title = itemView.findViewById(R.id.region_title);
      // The marker image for premium rows; onBindViewHolder hides it by default and shows it only
      // for rows where isNetherlands holds.
      icon = itemView.findViewById(R.id.ivVip);
    }
  }

  public List<RegionItem> regions;
  public RegionClickListener listener;

  public RegionAdapter(RegionClickListener listener) {
    this.listener = listener;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // create a new view
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot is false because RecyclerView adds the view itself; passing parent still
    // applies its layout params.
    View v = inflater.inflate(R.layout.region_list_item, parent, false);

    return new RegionViewHolder(v);
  }

  public void onItemClick(RegionViewHolder holder, View view) {
    // The position is read at click time rather than captured at bind time, so the item matches
    // the row's current place in the list.
    RegionItem userProfile = regions.get(holder.getAdapterPosition());
    RegionChooserDialog dialog = (RegionChooserDialog) listener;
    BillingManager billingManager = BillingManager.getInstance(App.instance.getApplicationContext());
    if (BillingManager.isNetherlands(userProfile) && !billingManager.isPurchased("premium_countries_1")) {
      // premium region not bought yet: start the purchase instead of switching
      Activity activity = dialog.getActivity();
      billingManager.executeWhenReady(() -> billingManager.launchPurchase("premium_countries_1", activity));
      dialog.dismiss();
    } else {
      VpnManager vpnManager = VpnManager.getInstance();
      // Reconnects only when the country code differs. With "DE" selected, clicking "DE" skips
      // reconnecting but still notifies the dialog's listener and dismisses.
      if (!userProfile.countryCode.equals(vpnManager.selectedRegion.countryCode)) {
        vpnManager.selectedRegion = userProfile;
        vpnManager.reconnect(new VpnCallback(vpnManager));
      }
      dialog.listener.onRegionSelected(userProfile);
      dialog.dismiss();
    }
  }

  @Override
  public int getItemCount() {
    return regions == null ? 0 : regions.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    RegionViewHolder viewHolder = (RegionViewHolder) holder;
    RegionItem item = regions.get(position);
    BillingManager billingManager = BillingManager.getInstance(viewHolder.icon.getContext());
    // A recycled holder may still show the marker of a premium row.
    viewHolder.icon.setVisibility(View.GONE);
    // A null country code shows "unknown", while an empty one is shown below as the optimal
    // location.
    if (item.countryCode != null) {
      if (BillingManager.isNetherlands(item)) {
        // resolve the request manager for the icon view
        View view = viewHolder.icon;
        d.g.a.m.l retriever = d.g.a.b.c(view.getContext());
        h_2 requestManager;
        // When Util.isOnBackgroundThread() holds, the request manager is resolved from the application context instead
        // of a fragment or activity.
        if (Util.isOnBackgroundThread()) {
          requestManager = retriever.f(view.getContext().getApplicationContext());
        } else {
          Preconditions.checkNotNull(view, "Argument must not be null");
          Preconditions.checkNotNull(view.getContext(), "Unable to obtain a request manager for a view without a Context");
          Activity activity = d.g.a.m.l.a(view.getContext());
          // When no activity is found behind the view's context, the final else falls back to the
          // application context.
          if (activity != null) {
            if (activity instanceof FragmentActivity) {
              FragmentActivity fragmentActivity = (FragmentActivity) activity;
              // retriever.f serves as a scratch map from fragment views to fragments. It is
              // filled, searched and then cleared again, so it holds no views or fragments after
              // this lookup.
              retriever.f.clear();
              d.g.a.m.l.c(fragmentActivity.getSupportFragmentManager().getFragments(), retriever.f);
              View content = fragmentActivity.findViewById(android.R.id.content);
              Fragment fragment = null;
              // Climbs from the icon through its parents and stops at the content view, at the
              // first view that maps to a fragment, or at a parent that is not a View. The loop
              // reassigns view, so it no longer points to the icon afterwards.
              for (; !view.equals(content); view = (View) view.getParent()) {
                fragment = retriever.f.get(view);
                if (fragment != null || !(view.getParent() instanceof View)) {
                  break;
                }
              }
              retriever.f.clear();
              if (fragment != null) {
                Preconditions.checkNotNull(fragment.getContext(),
                    "You cannot start a load on a fragment before it is attached or after it is destroyed");
                if (Util.isOnBackgroundThread()) {
                  requestManager = retriever.f(fragment.getContext().getApplicationContext());
                } else {
                  FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                  requestManager = retriever.k(fragment.getContext(), childFragmentManager, fragment,
                      fragment.isVisible());
                }
              } else {
                // When no support fragment contains the icon, the request manager is tied to the
                // activity.
                requestManager = retriever.g(fragmentActivity);
              }
            } else {
              // Same search as above, for framework fragments, using the separate scratch map
              // retriever.g.
              retriever.g.clear();
              retriever.b(activity.getFragmentManager(), retriever.g);
              View content = activity.findViewById(android.R.id.content);
              android.app.Fragment fragment = null;
              for (; !view.equals(content); view = (View) view.getParent()) {
                fragment = retriever.g.get(view);
                if (fragment != null || !(view.getParent() instanceof View)) {
                  break;
                }
              }
              retriever.g.clear();
              if (fragment == null) {
                requestManager = retriever.e(activity);
              } else {
                // A framework fragment without an activity is rejected here with an exception
                // rather than falling back to another context.
                if (fragment.getActivity() == null) {
                  throw new IllegalArgumentException("You cannot start a load on a fragment before it is attached");
                }
                if (!Util.isOnBackgroundThread()) {
                  android.app.FragmentManager childFragmentManager = fragment.getChildFragmentManager();
                  requestManager = retriever.d(fragment.getActivity(), childFragmentManager, fragment,
                      fragment.isVisible());
                } else {
                  requestManager = retriever.f(fragment.getActivity().getApplicationContext());
                }
              }
            }
          } else {
            requestManager = retriever.f(view.getContext().getApplicationContext());
          }
        }
        d.g.a.g_2 request = new d.g.a.g_2(requestManager.a, requestManager, Drawable.class, requestManager.b);
        // The marker image depends on purchase state: R.drawable.purchased once
        // "premium_countries_1" is bought, R.drawable.vip before that.
        request.F = billingManager.isPurchased("premium_countries_1") ? R.drawable.purchased : R.drawable.vip;
        request.I = true;
        // The cache signature is built from the context held in request.A, so loads of this
        // resource are cached under that key.
        Key signature = AndroidResourceSignature.obtain(request.A);
        d.g.a.g_2 signedRequest = request.a(new RequestOptions().signature(signature));
        // viewHolder.icon is read again because the fragment search moved view up the tree.
        ImageView icon = viewHolder.icon;
        Util.assertMainThread();
        Preconditions.checkNotNull(icon, "Argument must not be null");
        // pick the scaling from the view's scale type
        d.g.a.p.a_2 options;
        if (!d.g.a.p.a_2.e(signedRequest.a, 2048) && signedRequest.n && icon.getScaleType() != null) {
          // Each case derives new options from b_5() and leaves signedRequest itself unchanged.
          // FIT_XY reuses CENTER_INSIDE, and scale types such as CENTER or MATRIX fall to the
          // default and keep signedRequest. Every case except CENTER_CROP also sets y.
          switch (icon.getScaleType()) {
            case CENTER_CROP:
              options = signedRequest.b_5().g(DownsampleStrategy.CENTER_OUTSIDE, new CenterCrop());
              break;
            case CENTER_INSIDE:
              options = signedRequest.b_5().g(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
              options.y = true;
              break;
            case FIT_CENTER:
            case FIT_START:
            case FIT_END:
              options = signedRequest.b_5().g(DownsampleStrategy.FIT_CENTER, new FitCenter());
              options.y = true;
              break;
            case FIT_XY:
              options = signedRequest.b_5().g(DownsampleStrategy.CENTER_INSIDE, new CenterInside());
              options.y = true;
              break;
            default:
              options = signedRequest;
              break;
          }
        } else {
          options = signedRequest;
        }
        Class transcodeClass = signedRequest.C;
        ImageViewTarget target;
        // A Bitmap transcode class gets a BitmapImageViewTarget, and any Drawable subtype gets a
        // DrawableImageViewTarget; other types throw.
        if (Bitmap.class.equals(transcodeClass)) {
          target = new BitmapImageViewTarget(icon);
        } else {
          if (!Drawable.class.isAssignableFrom(transcodeClass)) {
            throw new IllegalArgumentException("Unhandled class: " + transcodeClass
                + ", try .as*(Class).transcode(ResourceTranscoder)");
          }
          target = new DrawableImageViewTarget(icon);
        }
        // Starts the load into the target with no listener. The icon is made visible right after,
        // before the image arrives.
        signedRequest.t(target, null, options, Executors.mainThreadExecutor());
        viewHolder.icon.setVisibility(View.VISIBLE);
      }
      // The display name uses the default locale, so "FR" shows as "France" under an English
      // locale.
      viewHolder.title.setText(item.countryCode.equals("") ? viewHolder.title.getContext().getString(R.string.vpn_location_optimal)
          : new Locale("", item.countryCode).getDisplayCountry());
    } else {
      viewHolder.title.setText("unknown");
    }

    // The click handler is reset on every bind, so a recycled holder always calls onItemClick with
    // its current position.
    viewHolder.itemView.setOnClickListener(v -> onItemClick(viewHolder, v));

  }


}
