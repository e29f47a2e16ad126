/*
 * Binds the QR-scan layout: a RelativeLayout root holding a CoordinatorLayout, an inner
 * RelativeLayout and a TextView that, going by its id, relates to location being disabled. bind
 * checks the three children in order and throws a NullPointerException naming the first one
 * missing. The root itself is also exposed as layoutRoot, so that field and getRoot() return the
 * same view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.ic.projectabsensi.R;

import androidx.viewbinding.ViewBindings;

public final class ScanQrBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorQr;

  @NonNull
  public final RelativeLayout layoutScan;

  @NonNull
  public final RelativeLayout layoutRoot;

  @NonNull
  public final TextView tvLocationDisable;

  private ScanQrBinding(@NonNull RelativeLayout rootView, @NonNull CoordinatorLayout coordinatorQr,
      @NonNull RelativeLayout layoutScan, @NonNull RelativeLayout layoutRoot,
      @NonNull TextView tvLocationDisable) {
    this.rootView = rootView;
    this.coordinatorQr = coordinatorQr;
    this.layoutScan = layoutScan;
    this.layoutRoot = layoutRoot;
    this.tvLocationDisable = tvLocationDisable;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScanQrBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates standalone, with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScanQrBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater reads layout params from parent but does not add the view; the add below needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_scanqr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScanQrBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // The id entry is coordinatorQR while the field is coordinatorQr; a rename in the layout
      // must be matched on this line.
      id = R.id.coordinatorQR;
      CoordinatorLayout coordinatorQr = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorQr == null) {
        break missingId;
      }

      id = R.id.layoutScan;
      RelativeLayout layoutScan = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutScan == null) {
        break missingId;
      }

      // layoutRoot is the root cast again rather than a looked-up child, so it needs no null
      // check. id keeps layoutScan's value, which matters only if a break could follow, and none
      // does before the next assignment.
      RelativeLayout layoutRoot = (RelativeLayout) rootView;

      id = R.id.tv_location_disable;
      TextView tvLocationDisable = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvLocationDisable == null) {
        break missingId;
      }

      // rootView appears twice in this call, as the private root and as layoutRoot, so both fields
      // refer to one object.
      return new ScanQrBinding((RelativeLayout) rootView, coordinatorQr, layoutScan, layoutRoot,
          tvLocationDisable);
    }
    // Reports the first missing child by resource name, for example ":id/tv_location_disable" when
    // only the text view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
