/*
 * Gives typed access to the support-detail layout, a ConstraintLayout root holding one
 * RecyclerView. inflate produces the tree and bind finds the list. If the list is absent, bind
 * throws a NullPointerException naming its resource id instead of returning a binding with a null
 * field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;

import androidx.viewbinding.ViewBindings;

public final class DetailSupportBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView rvSupportChild;

  private DetailSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView rvSupportChild) {
    this.rootView = rootView;
    this.rvSupportChild = rvSupportChild;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailSupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps layout params from parent without adding the view;
    // the add below runs only on request and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_detail_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailSupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.rv_support_child;
      RecyclerView rvSupportChild = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSupportChild == null) {
        break missingId;
      }

      // The ConstraintLayout cast ties the binding to that root type; changing the layout's root
      // element breaks this line with ClassCastException.
      return new DetailSupportBinding((ConstraintLayout) rootView, rvSupportChild);
    }
    // Turns the numeric id into its "package:id/entry" resource name so the exception says which
    // view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
