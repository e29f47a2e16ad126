/*
 * Binds the catalog-detail layout: a ScrollView root, a ConstraintLayout, and an included subtree
 * that is wrapped in its own BookDetailBinding. Inflation always passes through bind, which checks
 * each required view in a fixed order. At the first view that is absent it stops and throws with
 * that view's resource name, so any binding it returns has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.ic.projectabsensi.R;

import androidx.viewbinding.ViewBindings;

public final class DetailCatalogBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final BookDetailBinding contentDetailCatalog;

  @NonNull
  public final ConstraintLayout nestedScroll;

  private DetailCatalogBinding(@NonNull ScrollView rootView,
      @NonNull BookDetailBinding contentDetailCatalog,
      @NonNull ConstraintLayout nestedScroll) {
    this.rootView = rootView;
    this.contentDetailCatalog = contentDetailCatalog;
    this.nestedScroll = nestedScroll;
  }

  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailCatalogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attaching off; the returned root is detached until the caller
    // places it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailCatalogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for layout params here; the add happens below, and a null parent with
    // attachToParent true makes addView throw.
    View root = inflater.inflate(R.layout.activity_detail_catalog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailCatalogBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.content_detail_catalog;
      // This view is fetched as a plain View because only its subtree matters.
      // BookDetailBinding.bind runs on it at once, so anything that goes wrong in the nested
      // binding shows up before nested_scroll is checked.
      View contentDetailCatalog = ViewBindings.findChildViewById(rootView, id);
      if (contentDetailCatalog == null) {
        break missingId;
      }
      BookDetailBinding binding_contentDetailCatalog = BookDetailBinding.bind(contentDetailCatalog);

      // Reassigning id before each lookup keeps it on the view being checked, which is the id the
      // error path after the block reports.
      id = R.id.nested_scroll;
      ConstraintLayout nestedScroll = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      return new DetailCatalogBinding((ScrollView) rootView, binding_contentDetailCatalog,
          nestedScroll);
    }
    // This is reached only through a break, at which point id holds the first view found missing
    // in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
