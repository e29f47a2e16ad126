/*
 * Binds the item_support layout, a ConstraintLayout root holding an ImageButton and a TextView.
 * inflate builds the tree without attaching it and passes the root to bind. bind finds both
 * children by id and returns the holder, or throws a NullPointerException naming the first id not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ic.projectabsensi.R;

public final class ItemSupportBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton icTopicDescription;

  @NonNull
  public final TextView tvTopicDescription;

  private ItemSupportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton icTopicDescription, @NonNull TextView tvTopicDescription) {
    this.rootView = rootView;
    this.icTopicDescription = icTopicDescription;
    this.tvTopicDescription = tvTopicDescription;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_support, parent, false);
    // When attachToParent is true, a null parent makes this throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSupportBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    missingId: {
      // ic_topic_description is checked first, so it is the id named when both children are
      // absent.
      id = R.id.ic_topic_description;
      ImageButton icTopicDescription = ViewBindings.findChildViewById(rootView, id);
      if (icTopicDescription == null) {
        break missingId;
      }

      id = R.id.tv_topic_description;
      TextView tvTopicDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvTopicDescription == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed, so a non-ConstraintLayout root throws
      // ClassCastException here.
      return new ItemSupportBinding((ConstraintLayout) rootView, icTopicDescription,
          tvTopicDescription);
    }
    // Reached only by a break, with id set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
