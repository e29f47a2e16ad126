/*
 * Binds the layout that shows an image in a zoomable PhotoView, with download and share buttons
 * and a SwipeRefreshLayout, under a RelativeLayout root. inflate creates the tree and bind
 * resolves the four children in declaration order. The first one missing ends binding with a
 * NullPointerException carrying its resource name, so callers can use every field without null
 * checks.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.ic.projectabsensi.R;

import androidx.viewbinding.ViewBindings;

public final class KtmBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnDownload;

  @NonNull
  public final Button btnShare;

  @NonNull
  public final PhotoView ivKtm;

  @NonNull
  public final SwipeRefreshLayout swipeKtm;

  private KtmBinding(@NonNull RelativeLayout rootView, @NonNull Button btnDownload,
      @NonNull Button btnShare, @NonNull PhotoView ivKtm, @NonNull SwipeRefreshLayout swipeKtm) {
    this.rootView = rootView;
    this.btnDownload = btnDownload;
    this.btnShare = btnShare;
    this.ivKtm = ivKtm;
    this.swipeKtm = swipeKtm;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static KtmBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: there is no parent, so the caller must attach getRoot() before it is
    // shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static KtmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Layout params come from parent when one is given, but attaching waits for the flag below; a
    // null parent with the flag set throws from addView.
    View root = inflater.inflate(R.layout.activity_ktm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static KtmBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_download;
      // Buttons are matched by id and cast. A view with this id that is not a Button fails with
      // ClassCastException, not with the missing-view message.
      Button btnDownload = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      id = R.id.btn_share;
      Button btnShare = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnShare == null) {
        break missingId;
      }

      id = R.id.iv_ktm;
      PhotoView ivKtm = (PhotoView) ViewBindings.findChildViewById(rootView, id);
      if (ivKtm == null) {
        break missingId;
      }

      // The resource entry is swipeKTM while the field is swipeKtm. If the layout id is renamed,
      // this reference must change with it, or the build fails.
      id = R.id.swipeKTM;
      SwipeRefreshLayout swipeKtm = (SwipeRefreshLayout) ViewBindings.findChildViewById(rootView, id);
      if (swipeKtm == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout.
      return new KtmBinding((RelativeLayout) rootView, btnDownload, btnShare, ivKtm, swipeKtm);
    }
    // Only a null lookup reaches this point; id names that view, for example ":id/btn_share" when
    // the share button alone is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
