/*
 * Binds the fragment_profil layout: a FrameLayout root, a toolbar, and an included section wrapped
 * in its own ProfileBinding. inflate creates the views unattached and hands the root to bind. bind
 * finds contentProfile first and binds it through ProfileBinding.bind, then casts the root and
 * finds the toolbar. Either missing view ends in a NullPointerException naming its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;

import com.ic.projectabsensi.R;

public final class FragmentProfilBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProfileBinding contentProfile;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final Toolbar toolbarProfile;

  private FragmentProfilBinding(@NonNull FrameLayout rootView,
      @NonNull ProfileBinding contentProfile, @NonNull FrameLayout container,
      @NonNull Toolbar toolbarProfile) {
    this.rootView = rootView;
    this.contentProfile = contentProfile;
    this.container = container;
    this.toolbarProfile = toolbarProfile;
  }

  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentProfilBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_profil, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this throw NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfilBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing one is reported below.
    int id;
    missingId: {
      id = R.id.contentProfile;
      View contentProfile = ViewBindings.findChildViewById(rootView, id);
      if (contentProfile == null) {
        break missingId;
      }
      // Runs before the root cast and the toolbar lookup, so whatever ProfileBinding.bind does
      // with the found view happens before either of those steps.
      ProfileBinding binding_contentProfile = ProfileBinding.bind(contentProfile);

      FrameLayout container = (FrameLayout) rootView;

      id = R.id.toolbar_profile;
      Toolbar toolbarProfile = ViewBindings.findChildViewById(rootView, id);
      if (toolbarProfile == null) {
        break missingId;
      }

      return new FragmentProfilBinding((FrameLayout) rootView, binding_contentProfile, container,
          toolbarProfile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
