// Stand-in for the shrunk name of Glide 4.11.0's RequestManagerRetriever (com.bumptech.glide.manager): the gets
// hand on to the real retriever; f and g are its view-to-fragment maps, which b and c fill.
package d.g.a.m;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.manager.RequestManagerRetriever;

import d.g.a.h_2;

import java.util.Collection;
import java.util.Map;

public class l {
  public final ArrayMap<View, Fragment> f = new ArrayMap<>();
  public final ArrayMap<View, android.app.Fragment> g = new ArrayMap<>();
  final RequestManagerRetriever r;

  public l(RequestManagerRetriever r) {
    this.r = r;
  }

  public h_2 f(Context context) {
    return new h_2(r.get(context), context);
  }

  public h_2 g(FragmentActivity activity) {
    return new h_2(r.get(activity), activity);
  }

  public h_2 e(Activity activity) {
    return new h_2(r.get(activity), activity);
  }

  // supportFragmentGet: the real get(Fragment) calls it with these same arguments
  public h_2 k(Context context, FragmentManager fm, Fragment parent, boolean visible) {
    // fm and visible are ignored here, while Glide uses them directly; handing parent to the real
    // get(Fragment) arrives at the same manager and visibility.
    return new h_2(r.get(parent), context);
  }

  // fragmentGet: the real get(android.app.Fragment) calls it with these same arguments
  public h_2 d(Context context, android.app.FragmentManager fm, android.app.Fragment parent, boolean visible) {
    return new h_2(r.get(parent), context);
  }

  // maps each fragment's view to the fragment, child fragments included
  public void b(android.app.FragmentManager fm, Map<View, android.app.Fragment> map) {
    // Always uses getFragments(), which android.app.FragmentManager has only from API 26; Glide
    // falls back to a bundle-based lookup on earlier versions.
    for (android.app.Fragment fragment : fm.getFragments()) {
      if (fragment.getView() != null) {
        map.put(fragment.getView(), fragment);
        b(fragment.getChildFragmentManager(), map);
      }
    }
  }

  public static void c(Collection<Fragment> fragments, Map<View, Fragment> map) {
    for (Fragment fragment : fragments) {
      if (fragment != null && fragment.getView() != null) {
        map.put(fragment.getView(), fragment);
        c(fragment.getChildFragmentManager().getFragments(), map);
      }
    }
  }

  // the activity a context wraps, or null
  public static Activity a(Context context) {
    if (context instanceof Activity) {
      return (Activity) context;
    }
    return context instanceof ContextWrapper ? a(((ContextWrapper) context).getBaseContext()) : null;
  }
}
