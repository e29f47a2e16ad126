/*
 * Binds the item_katalog layout, a CardView root holding a ConstraintLayout, an ImageView and four
 * TextViews. inflate builds the tree unattached and passes the root to bind. bind checks
 * author_catalog, casts the root, then checks the remaining ids in order. It returns a holder
 * whose fields are all non-null, or throws a NullPointerException naming the first id it could not
 * find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.ic.projectabsensi.R;

public final class ItemKatalogBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final TextView authorCatalog;

  /**
   * The root CardView itself, the same reference as rootView and getRoot.
   */
  @NonNull
  public final CardView container;

  @NonNull
  public final ConstraintLayout itemContainer;

  @NonNull
  public final ImageView ivCover;

  @NonNull
  public final TextView stock;

  @NonNull
  public final TextView synopsis;

  @NonNull
  public final TextView titleCatalog;

  private ItemKatalogBinding(@NonNull CardView rootView, @NonNull TextView authorCatalog,
      @NonNull CardView container, @NonNull ConstraintLayout itemContainer,
      @NonNull ImageView ivCover, @NonNull TextView stock, @NonNull TextView synopsis,
      @NonNull TextView titleCatalog) {
    this.rootView = rootView;
    this.authorCatalog = authorCatalog;
    this.container = container;
    this.itemContainer = itemContainer;
    this.ivCover = ivCover;
    this.stock = stock;
    this.synopsis = synopsis;
    this.titleCatalog = titleCatalog;
  }

  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemKatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_katalog, parent, false);
    // Needs a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemKatalogBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.author_catalog;
      TextView authorCatalog = ViewBindings.findChildViewById(rootView, id);
      if (authorCatalog == null) {
        break missingId;
      }

      // Cast after the author_catalog lookup, so a root that is not a CardView throws
      // ClassCastException only once that first view has been found.
      CardView container = (CardView) rootView;

      id = R.id.item_container;
      ConstraintLayout itemContainer = ViewBindings.findChildViewById(rootView, id);
      if (itemContainer == null) {
        break missingId;
      }

      id = R.id.iv_cover;
      ImageView ivCover = ViewBindings.findChildViewById(rootView, id);
      if (ivCover == null) {
        break missingId;
      }

      id = R.id.stock;
      // The found view must be a TextView or a subclass of it. A view of another class with this
      // id throws ClassCastException rather than reaching the missing-view message.
      TextView stock = ViewBindings.findChildViewById(rootView, id);
      if (stock == null) {
        break missingId;
      }

      id = R.id.synopsis;
      TextView synopsis = ViewBindings.findChildViewById(rootView, id);
      if (synopsis == null) {
        break missingId;
      }

      id = R.id.title_catalog;
      TextView titleCatalog = ViewBindings.findChildViewById(rootView, id);
      if (titleCatalog == null) {
        break missingId;
      }

      return new ItemKatalogBinding((CardView) rootView, authorCatalog, container, itemContainer,
          ivCover, stock, synopsis, titleCatalog);
    }
    // With both stock and synopsis absent, the block breaks at stock, so only its resource name
    // appears in the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
