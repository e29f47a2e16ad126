/*
 * Holds the notification screen's views under a ConstraintLayout root: a RecyclerView plus an
 * ImageView and a TextView whose ids mark them as the empty-state pair. inflate builds the tree
 * and bind resolves all three, stopping at the first one missing with a NullPointerException that
 * names it. The class only stores references; it sets no visibility or content, so choosing
 * between the list and the empty-state views is left to its callers.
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
import androidx.recyclerview.widget.RecyclerView;

import com.ic.projectabsensi.R;

import androidx.viewbinding.ViewBindings;

public final class NotificationBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivEmptyNotification;

  @NonNull
  public final RecyclerView rvNotification;

  @NonNull
  public final TextView tvEmptyNotification;

  private NotificationBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivEmptyNotification, @NonNull RecyclerView rvNotification,
      @NonNull TextView tvEmptyNotification) {
    this.rootView = rootView;
    this.ivEmptyNotification = ivEmptyNotification;
    this.rvNotification = rvNotification;
    this.tvEmptyNotification = tvEmptyNotification;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation; the root carries no layout params from a container until the caller
    // adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from adding the root, so the conditional addView below is
    // the only place it gets attached; that call needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookup order is the empty-state image, the list, then the empty-state text. The first of
      // these absent from the layout is the one reported.
      id = R.id.iv_empty_notification;
      ImageView ivEmptyNotification = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivEmptyNotification == null) {
        break missingId;
      }

      id = R.id.rvNotification;
      // The RecyclerView is bound by its camelCase id rvNotification, unlike the snake_case ids
      // around it; the name here must match the layout exactly.
      RecyclerView rvNotification = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvNotification == null) {
        break missingId;
      }

      id = R.id.tv_empty_notification;
      TextView tvEmptyNotification = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvEmptyNotification == null) {
        break missingId;
      }

      // All three references are non-null at this point. The root cast requires a
      // ConstraintLayout.
      return new NotificationBinding((ConstraintLayout) rootView, ivEmptyNotification,
          rvNotification, tvEmptyNotification);
    }
    // Converts the saved id to its "package:id/entry" name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
