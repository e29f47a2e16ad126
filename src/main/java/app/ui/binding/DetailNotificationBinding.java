/*
 * Holds typed references to the three text views of the notification-detail layout under its
 * ScrollView root. The static inflate overloads build the view tree and hand it to bind. bind
 * resolves the date, message and title views in that order; the first one missing ends the lookup
 * and is named in a NullPointerException.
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

public final class DetailNotificationBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView tvDateDetail;

  @NonNull
  public final TextView tvMessageDetail;

  @NonNull
  public final TextView tvTitleDetail;

  private DetailNotificationBinding(@NonNull ScrollView rootView,
      @NonNull TextView tvDateDetail, @NonNull TextView tvMessageDetail,
      @NonNull TextView tvTitleDetail) {
    this.rootView = rootView;
    this.tvDateDetail = tvDateDetail;
    this.tvMessageDetail = tvMessageDetail;
    this.tvTitleDetail = tvTitleDetail;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailNotificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent; the caller attaches getRoot(), for example as an activity's
    // content view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailNotificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the view is added at most once, by the explicit
    // addView. A null parent together with attachToParent true fails on that call.
    View root = inflater.inflate(R.layout.activity_detail_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailNotificationBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters only for the error: if both tv_date_detail and tv_title_detail are absent,
      // the message names tv_date_detail, because that check runs first.
      id = R.id.tv_date_detail;
      TextView tvDateDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvDateDetail == null) {
        break missingId;
      }

      id = R.id.tv_message_detail;
      TextView tvMessageDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMessageDetail == null) {
        break missingId;
      }

      id = R.id.tv_title_detail;
      TextView tvTitleDetail = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitleDetail == null) {
        break missingId;
      }

      // Every reference passed here has passed its null check. The cast requires the layout root
      // to be a ScrollView.
      return new DetailNotificationBinding((ScrollView) rootView, tvDateDetail, tvMessageDetail,
          tvTitleDetail);
    }
    // id still holds the value set just before the failing lookup, so the reported name always
    // matches the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
