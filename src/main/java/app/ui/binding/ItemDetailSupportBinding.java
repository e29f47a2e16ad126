/*
 * Binds the item_detail_support layout, whose root is a CardView holding a chat button, an expand
 * ImageButton, two TextViews and a ConstraintLayout. inflate creates the tree unattached and hands
 * it to bind. bind checks btn_start_chat first, then casts the root, then checks the other four
 * ids in order, and throws a NullPointerException naming the first one that is absent. The
 * returned object keeps direct references, so callers need no further lookups.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ic.projectabsensi.R;

public final class ItemDetailSupportBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final Button btnStartChat;

  /**
   * Refers to the root CardView itself, the same object getRoot returns.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ConstraintLayout hiddenLayoutDetail;

  @NonNull
  public final ImageButton icExpandCardDetail;

  @NonNull
  public final TextView tvDescriptionDetail;

  @NonNull
  public final TextView tvPanduanDetail;

  private ItemDetailSupportBinding(@NonNull CardView rootView, @NonNull Button btnStartChat,
      @NonNull CardView container, @NonNull ConstraintLayout hiddenLayoutDetail,
      @NonNull ImageButton icExpandCardDetail, @NonNull TextView tvDescriptionDetail,
      @NonNull TextView tvPanduanDetail) {
    this.rootView = rootView;
    this.btnStartChat = btnStartChat;
    this.container = container;
    this.hiddenLayoutDetail = hiddenLayoutDetail;
    this.icExpandCardDetail = icExpandCardDetail;
    this.tvDescriptionDetail = tvDescriptionDetail;
    this.tvPanduanDetail = tvPanduanDetail;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDetailSupportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_detail_support, parent, false);
    // When attachToParent is true, a null parent makes this throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDetailSupportBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.btn_start_chat;
      Button btnStartChat = ViewBindings.findChildViewById(rootView, id);
      if (btnStartChat == null) {
        break missingId;
      }

      // This cast runs after the button lookup. A missing btn_start_chat is therefore reported
      // even when the root is not a CardView; otherwise a non-CardView root throws
      // ClassCastException here.
      CardView container = (CardView) rootView;

      id = R.id.hidden_layout_detail;
      ConstraintLayout hiddenLayoutDetail = ViewBindings.findChildViewById(rootView, id);
      if (hiddenLayoutDetail == null) {
        break missingId;
      }

      id = R.id.ic_expand_card_detail;
      ImageButton icExpandCardDetail = ViewBindings.findChildViewById(rootView, id);
      if (icExpandCardDetail == null) {
        break missingId;
      }

      id = R.id.tv_description_detail;
      TextView tvDescriptionDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvDescriptionDetail == null) {
        break missingId;
      }

      id = R.id.tv_panduan_detail;
      TextView tvPanduanDetail = ViewBindings.findChildViewById(rootView, id);
      if (tvPanduanDetail == null) {
        break missingId;
      }

      return new ItemDetailSupportBinding((CardView) rootView, btnStartChat, container,
          hiddenLayoutDetail, icExpandCardDetail, tvDescriptionDetail, tvPanduanDetail);
    }
    // id still holds the value set just before the failed lookup, for example
    // R.id.hidden_layout_detail if only that view is missing, and its resource name goes into the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
