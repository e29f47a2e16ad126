/*
 * Binds a layout that pairs a TabLayout with a ViewPager2 under a ConstraintLayout root. The
 * inflate overloads create the tree and call bind, which finds the tab strip and then the pager,
 * throwing a NullPointerException for the first one missing. The binding only holds the two views;
 * linking tabs to pager pages is left to whoever uses it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.ic.projectabsensi.R;

import androidx.viewbinding.ViewBindings;

public final class PerpustakaanBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  private PerpustakaanBinding(@NonNull ConstraintLayout rootView, @NonNull TabLayout tabLayout,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PerpustakaanBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as passing a null parent and false; the caller must attach the returned root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PerpustakaanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent supplies layout params only; the explicit addView below does the attaching and fails
    // if parent is null while attachToParent is true.
    View root = inflater.inflate(R.layout.activity_perpustakaan, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PerpustakaanBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // tabLayout is checked first, so a layout missing both views reports tabLayout.
      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when both lookups succeed. A root that is not a ConstraintLayout fails this
      // cast.
      return new PerpustakaanBinding((ConstraintLayout) rootView, tabLayout, viewPager);
    }
    // The error path reads id as set before the failed lookup, either tabLayout or viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
