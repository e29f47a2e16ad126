/*
 * Binds the item_notification layout, a ConstraintLayout root holding two ImageViews and three
 * TextViews. inflate creates the tree unattached and hands the root to bind. bind looks up the
 * five ids in a fixed order and returns a holder with direct references, or throws a
 * NullPointerException naming the first id not found. Unlike the CardView-rooted holders, it
 * exposes no separate container field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ic.projectabsensi.R;

public final class ItemNotificationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView icNotification;

  @NonNull
  public final ImageView ivShape;

  @NonNull
  public final TextView tvDateNotification;

  @NonNull
  public final TextView tvItemMessage;

  @NonNull
  public final TextView tvItemTitle;

  private ItemNotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView icNotification, @NonNull ImageView ivShape,
      @NonNull TextView tvDateNotification, @NonNull TextView tvItemMessage,
      @NonNull TextView tvItemTitle) {
    this.rootView = rootView;
    this.icNotification = icNotification;
    this.ivShape = ivShape;
    this.tvDateNotification = tvDateNotification;
    this.tvItemMessage = tvItemMessage;
    this.tvItemTitle = tvItemTitle;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_notification, parent, false);
    // A null parent with attachToParent true makes this throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotificationBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    missingId: {
      // The lookups start here with no earlier root cast, so a missing view is always reported
      // before any type problem with the root.
      id = R.id.ic_notification;
      ImageView icNotification = ViewBindings.findChildViewById(rootView, id);
      if (icNotification == null) {
        break missingId;
      }

      id = R.id.iv_shape;
      ImageView ivShape = ViewBindings.findChildViewById(rootView, id);
      if (ivShape == null) {
        break missingId;
      }

      id = R.id.tv_date_notification;
      TextView tvDateNotification = ViewBindings.findChildViewById(rootView, id);
      if (tvDateNotification == null) {
        break missingId;
      }

      id = R.id.tv_item_message;
      TextView tvItemMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvItemMessage == null) {
        break missingId;
      }

      id = R.id.tv_item_title;
      TextView tvItemTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvItemTitle == null) {
        break missingId;
      }

      // The root is cast only after all five lookups succeed. A root that is not a
      // ConstraintLayout throws ClassCastException here.
      return new ItemNotificationBinding((ConstraintLayout) rootView, icNotification, ivShape,
          tvDateNotification, tvItemMessage, tvItemTitle);
    }
    // For example, if only tv_item_message is missing, id was last set to R.id.tv_item_message and
    // its resource name is appended to the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
