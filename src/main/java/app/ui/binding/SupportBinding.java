/*
 * Binds the support screen's layout: a ConstraintLayout root with a plain background View, a help
 * floating action button, an illustration, a LinearLayout, a RecyclerView list and two text views.
 * The inflate overloads build the tree and call bind, which looks up six children in a fixed order
 * and throws at the first absence. The root is also stored as supportRoot, so getRoot() and that
 * field share one reference.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.ic.projectabsensi.R;

import androidx.viewbinding.ViewBindings;

public final class SupportBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View bgColor;

  @NonNull
  public final FloatingActionButton fabHelp;

  @NonNull
  public final ImageView ivIllustrationSupport;

  @NonNull
  public final ConstraintLayout supportRoot;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView rvSupportList;

  @NonNull
  public final TextView tvGreeting;

  @NonNull
  public final TextView tvTopik;

  private SupportBinding(@NonNull ConstraintLayout rootView, @NonNull View bgColor,
      @NonNull FloatingActionButton fabHelp, @NonNull ImageView ivIllustrationSupport,
      @NonNull ConstraintLayout supportRoot, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView rvSupportList, @NonNull TextView tvGreeting, @NonNull TextView tvTopik) {
    this.rootView = rootView;
    this.bgColor = bgColor;
    this.fabHelp = fabHelp;
    this.ivIllustrationSupport = ivIllustrationSupport;
    this.supportRoot = supportRoot;
    this.linearLayout = linearLayout;
    this.rvSupportList = rvSupportList;
    this.tvGreeting = tvGreeting;
    this.tvTopik = tvTopik;
  }

  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attaching off; the returned root must be added by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SupportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so only the addView below adds the root,
    // and it requires parent to be non-null.
    View root = inflater.inflate(R.layout.activity_support, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SupportBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.bg_color;
      // bg_color is taken as a plain View with no cast, so any widget class under that id is
      // accepted; only its absence fails binding.
      View bgColor = ViewBindings.findChildViewById(rootView, id);
      if (bgColor == null) {
        break missingId;
      }

      id = R.id.fab_help;
      // The FloatingActionButton cast means a view with this id but another class throws
      // ClassCastException, not the missing-view error.
      FloatingActionButton fabHelp = (FloatingActionButton) ViewBindings.findChildViewById(rootView, id);
      if (fabHelp == null) {
        break missingId;
      }

      id = R.id.iv_illustration_support;
      ImageView ivIllustrationSupport = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (ivIllustrationSupport == null) {
        break missingId;
      }

      // supportRoot is rootView itself, cast rather than searched for, so no missing-id check
      // guards it. id still holds iv_illustration_support's value here, with no break in between.
      ConstraintLayout supportRoot = (ConstraintLayout) rootView;

      // The lookups after the root run linearLayout, rv_support_list, tv_greeting, then tv_topik.
      // The earliest missing one in that order names the exception.
      id = R.id.linearLayout;
      LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.rv_support_list;
      RecyclerView rvSupportList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvSupportList == null) {
        break missingId;
      }

      id = R.id.tv_greeting;
      TextView tvGreeting = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvGreeting == null) {
        break missingId;
      }

      id = R.id.tv_topik;
      // tv_topik is the last check. If only it is missing, every earlier reference was found, but
      // binding still fails and names tv_topik.
      TextView tvTopik = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTopik == null) {
        break missingId;
      }

      // The argument order must follow the private constructor. rootView fills both the private
      // root and supportRoot.
      return new SupportBinding((ConstraintLayout) rootView, bgColor, fabHelp, ivIllustrationSupport,
          supportRoot, linearLayout, rvSupportList, tvGreeting, tvTopik);
    }
    // Reached only by a break, so id is always the view that was not found, shown in
    // "package:id/entry" form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
