/*
 * Binds the item_peminjaman layout, a CardView root holding a ConstraintLayout, a LinearLayout, an
 * ImageButton and six TextViews. inflate builds the tree unattached and passes the root to bind.
 * bind casts the root first, then checks nine child ids in a fixed order. It returns a holder with
 * every reference set, or throws a NullPointerException naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ic.projectabsensi.R;

public final class ItemPeminjamanBinding {
  @NonNull
  private final CardView rootView;

  /**
   * The root CardView itself, the same object as rootView.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final LinearLayout hiddenLayout;

  @NonNull
  public final ImageButton icExpandCard;

  @NonNull
  public final ConstraintLayout showLayout;

  @NonNull
  public final TextView tvBuku;

  @NonNull
  public final TextView tvDeadline;

  @NonNull
  public final TextView tvDenda;

  @NonNull
  public final TextView tvItemDate;

  @NonNull
  public final TextView tvLate;

  @NonNull
  public final TextView tvReturn;

  private ItemPeminjamanBinding(@NonNull CardView rootView, @NonNull CardView container,
      @NonNull LinearLayout hiddenLayout, @NonNull ImageButton icExpandCard,
      @NonNull ConstraintLayout showLayout, @NonNull TextView tvBuku, @NonNull TextView tvDeadline,
      @NonNull TextView tvDenda, @NonNull TextView tvItemDate, @NonNull TextView tvLate,
      @NonNull TextView tvReturn) {
    this.rootView = rootView;
    this.container = container;
    this.hiddenLayout = hiddenLayout;
    this.icExpandCard = icExpandCard;
    this.showLayout = showLayout;
    this.tvBuku = tvBuku;
    this.tvDeadline = tvDeadline;
    this.tvDenda = tvDenda;
    this.tvItemDate = tvItemDate;
    this.tvLate = tvLate;
    this.tvReturn = tvReturn;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPeminjamanBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_peminjaman, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPeminjamanBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    missingId: {
      // The cast comes before every lookup, so a root that is not a CardView throws
      // ClassCastException even when child views are also missing.
      CardView container = (CardView) rootView;

      id = R.id.hidden_layout;
      LinearLayout hiddenLayout = ViewBindings.findChildViewById(rootView, id);
      if (hiddenLayout == null) {
        break missingId;
      }

      id = R.id.ic_expand_card;
      ImageButton icExpandCard = ViewBindings.findChildViewById(rootView, id);
      if (icExpandCard == null) {
        break missingId;
      }

      id = R.id.showLayout;
      ConstraintLayout showLayout = ViewBindings.findChildViewById(rootView, id);
      if (showLayout == null) {
        break missingId;
      }

      // The id is tv_Buku with a capital B, and the lookup must match that resource name exactly.
      id = R.id.tv_Buku;
      TextView tvBuku = ViewBindings.findChildViewById(rootView, id);
      if (tvBuku == null) {
        break missingId;
      }

      id = R.id.tv_deadline;
      TextView tvDeadline = ViewBindings.findChildViewById(rootView, id);
      if (tvDeadline == null) {
        break missingId;
      }

      // The first break ends the whole block. With both tv_denda and tv_return absent, only
      // tv_denda is reported.
      id = R.id.tv_denda;
      TextView tvDenda = ViewBindings.findChildViewById(rootView, id);
      if (tvDenda == null) {
        break missingId;
      }

      id = R.id.tv_item_date;
      TextView tvItemDate = ViewBindings.findChildViewById(rootView, id);
      if (tvItemDate == null) {
        break missingId;
      }

      id = R.id.tv_late;
      TextView tvLate = ViewBindings.findChildViewById(rootView, id);
      if (tvLate == null) {
        break missingId;
      }

      id = R.id.tv_return;
      TextView tvReturn = ViewBindings.findChildViewById(rootView, id);
      if (tvReturn == null) {
        break missingId;
      }

      return new ItemPeminjamanBinding((CardView) rootView, container, hiddenLayout, icExpandCard,
          showLayout, tvBuku, tvDeadline, tvDenda, tvItemDate, tvLate, tvReturn);
    }
    // id holds the last id assigned before the break, and getResourceName turns it into the
    // package:type/entry form used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
