/*
 * Wraps the inflated announcement-detail layout, a ScrollView root with one required TextView, in
 * an object that holds typed references. Both inflate overloads end in bind, which looks the text
 * view up once and then either builds the binding or throws with the missing id's name, so a
 * returned binding never has a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ic.projectabsensi.R;

import androidx.viewbinding.ViewBindings;

public final class DetailAnnouncementBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvAnnouncement;

  private DetailAnnouncementBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvAnnouncement) {
    this.rootView = rootView;
    this.tvAnnouncement = tvAnnouncement;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailAnnouncementBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attaching, the root gets no parent-derived layout params, and the
    // caller must add getRoot() to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailAnnouncementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false lets the parent supply layout params while the add is
    // left to the explicit addView below. When attachToParent is true, parent must be non-null, or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_detail_announcement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailAnnouncementBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.tv_announcement;
      TextView tvAnnouncement = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvAnnouncement == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ScrollView; any other root type fails here with
      // ClassCastException.
      return new DetailAnnouncementBinding((ScrollView) rootView, tvAnnouncement);
    }
    // getResourceName returns the full "package:id/entry" form, so a missing view is reported as
    // something like "...:id/tv_announcement".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
