/*
 * Binds the fragment_presensi layout, whose root is a FrameLayout, to one object holding typed
 * references to its toolbar, spinner, swipe-refresh layout, progress bar, LinearLayout and two
 * RecyclerViews. inflate builds the view tree without attaching it and passes the root to bind.
 * bind first casts the root, then looks up each child id in a fixed order, and either returns the
 * filled holder or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

import com.ic.projectabsensi.R;

/**
 * The constructor is private and only bind calls it, after checking every lookup for null, so
 * every public field is non-null once an instance exists.
 */
public final class FragmentPresensiBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final LinearLayout layoutPresensi;

  @NonNull
  public final ProgressBar progressbarPresensi;

  @NonNull
  public final RecyclerView rvItemPresensi;

  @NonNull
  public final RecyclerView rvSemesterPresensi;

  @NonNull
  public final Spinner spinnerTahunPresensi;

  @NonNull
  public final SwipeRefreshLayout swipePresensi;

  @NonNull
  public final Toolbar toolbarAttendance;

  private FragmentPresensiBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull LinearLayout layoutPresensi, @NonNull ProgressBar progressbarPresensi,
      @NonNull RecyclerView rvItemPresensi, @NonNull RecyclerView rvSemesterPresensi,
      @NonNull Spinner spinnerTahunPresensi, @NonNull SwipeRefreshLayout swipePresensi,
      @NonNull Toolbar toolbarAttendance) {
    this.rootView = rootView;
    this.container = container;
    this.layoutPresensi = layoutPresensi;
    this.progressbarPresensi = progressbarPresensi;
    this.rvItemPresensi = rvItemPresensi;
    this.rvSemesterPresensi = rvSemesterPresensi;
    this.spinnerTahunPresensi = spinnerTahunPresensi;
    this.swipePresensi = swipePresensi;
    this.toolbarAttendance = toolbarAttendance;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPresensiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build the root's layout params from
    // parent. It also makes inflate return the layout root itself, which is the view bind expects.
    View root = inflater.inflate(R.layout.fragment_presensi, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPresensiBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    missingId: {
      // The cast runs before any child lookup, so a root that is not a FrameLayout throws
      // ClassCastException before any missing view can be reported.
      FrameLayout container = (FrameLayout) rootView;

      // id always holds the last id tried, so a break reports exactly the view that was not found.
      // Reordering these steps changes which missing view is named first.
      id = R.id.layout_presensi;
      // The generic result is cast to the declared type on assignment, so a view with this id that
      // is not a LinearLayout throws ClassCastException instead of taking the break.
      LinearLayout layoutPresensi = ViewBindings.findChildViewById(rootView, id);
      if (layoutPresensi == null) {
        break missingId;
      }

      id = R.id.progressbar_presensi;
      ProgressBar progressbarPresensi = ViewBindings.findChildViewById(rootView, id);
      if (progressbarPresensi == null) {
        break missingId;
      }

      id = R.id.rvItemPresensi;
      RecyclerView rvItemPresensi = ViewBindings.findChildViewById(rootView, id);
      if (rvItemPresensi == null) {
        break missingId;
      }

      id = R.id.rvSemesterPresensi;
      RecyclerView rvSemesterPresensi = ViewBindings.findChildViewById(rootView, id);
      if (rvSemesterPresensi == null) {
        break missingId;
      }

      id = R.id.spinnerTahunPresensi;
      Spinner spinnerTahunPresensi = ViewBindings.findChildViewById(rootView, id);
      if (spinnerTahunPresensi == null) {
        break missingId;
      }

      id = R.id.swipePresensi;
      SwipeRefreshLayout swipePresensi = ViewBindings.findChildViewById(rootView, id);
      if (swipePresensi == null) {
        break missingId;
      }

      id = R.id.toolbar_attendance;
      Toolbar toolbarAttendance = ViewBindings.findChildViewById(rootView, id);
      if (toolbarAttendance == null) {
        break missingId;
      }

      return new FragmentPresensiBinding((FrameLayout) rootView, container, layoutPresensi,
          progressbarPresensi, rvItemPresensi, rvSemesterPresensi, spinnerTahunPresensi,
          swipePresensi, toolbarAttendance);
    }
    // Reached only through a break. getResourceName turns the int id into its package:type/entry
    // name for the message, for example one ending in id/layout_presensi when only that view is
    // absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
