/*
 * Binds the item_announcement layout, a ConstraintLayout root holding a CardView and an ImageView.
 * inflate builds the tree without attaching it and passes the root to bind. bind finds both
 * children by id and builds the holder, or throws a NullPointerException naming the first id not
 * found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ic.projectabsensi.R;

public final class ItemAnnouncementBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cvAnnouncement;

  @NonNull
  public final ImageView ivAnnouncement;

  private ItemAnnouncementBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cvAnnouncement, @NonNull ImageView ivAnnouncement) {
    this.rootView = rootView;
    this.cvAnnouncement = cvAnnouncement;
    this.ivAnnouncement = ivAnnouncement;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_announcement, parent, false);
    // parent must be non-null here, otherwise addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAnnouncementBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    missingId: {
      // cv_announcement is checked before iv_announcement, so when both are absent only
      // cv_announcement is named in the exception.
      id = R.id.cv_announcement;
      CardView cvAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (cvAnnouncement == null) {
        break missingId;
      }

      id = R.id.iv_announcement;
      ImageView ivAnnouncement = ViewBindings.findChildViewById(rootView, id);
      if (ivAnnouncement == null) {
        break missingId;
      }

      // The root cast happens only after both lookups succeed, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ItemAnnouncementBinding((ConstraintLayout) rootView, cvAnnouncement,
          ivAnnouncement);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
