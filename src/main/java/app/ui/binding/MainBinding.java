/*
 * Binds the main screen's layout: a CoordinatorLayout root with a bottom app bar, bottom
 * navigation, floating action button, frame container and progress bar. Inflation funnels into
 * bind, which looks the children up one by one and throws a NullPointerException naming the first
 * absent id. The root is exposed twice, through getRoot() and the coordinatorRoot field, and both
 * are the same object.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ic.projectabsensi.R;

import androidx.viewbinding.ViewBindings;

public final class MainBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final BottomAppBar bottomAppBar;

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FloatingActionButton fabPresence;

  @NonNull
  public final FrameLayout frameMain;

  @NonNull
  public final CoordinatorLayout coordinatorRoot;

  @NonNull
  public final ProgressBar progressBar;

  private MainBinding(@NonNull CoordinatorLayout rootView, @NonNull BottomAppBar bottomAppBar,
      @NonNull BottomNavigationView bottomNav, @NonNull FloatingActionButton fabPresence,
      @NonNull FrameLayout frameMain, @NonNull CoordinatorLayout coordinatorRoot,
      @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.bottomAppBar = bottomAppBar;
    this.bottomNav = bottomNav;
    this.fabPresence = fabPresence;
    this.frameMain = frameMain;
    this.coordinatorRoot = coordinatorRoot;
    this.progressBar = progressBar;
  }

  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater only reads layout params from parent here; the add below happens only when
    // attachToParent is true and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The sequence runs bottomAppBar, bottom_nav, fab_presence, frameMain, progressBar. The
      // error always names the earliest missing one in that order.
      id = R.id.bottomAppBar;
      BottomAppBar bottomAppBar = (BottomAppBar) ViewBindings.findChildViewById(rootView, id);
      if (bottomAppBar == null) {
        break missingId;
      }

      id = R.id.bottom_nav;
      BottomNavigationView bottomNav = (BottomNavigationView) ViewBindings.findChildViewById(rootView, id);
      if (bottomNav == null) {
        break missingId;
      }

      id = R.id.fab_presence;
      FloatingActionButton fabPresence = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabPresence == null) {
        break missingId;
      }

      id = R.id.frameMain;
      FrameLayout frameMain = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameMain == null) {
        break missingId;
      }

      // coordinatorRoot is not looked up: it is rootView cast again, so no missing-view check
      // applies to it. id keeps frameMain's value across this step, which is harmless because no
      // break can occur before id is reassigned.
      CoordinatorLayout coordinatorRoot = (CoordinatorLayout) rootView;

      id = R.id.progressBar;
      // Each lookup is cast to the expected widget type. A view with the right id but a different
      // class throws ClassCastException instead of producing the missing-view message.
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as coordinatorRoot, so both
      // fields hold the same reference.
      return new MainBinding((CoordinatorLayout) rootView, bottomAppBar, bottomNav, fabPresence,
          frameMain, coordinatorRoot, progressBar);
    }
    // Reached only through a break; id is the resource id of the first missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
