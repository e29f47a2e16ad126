/*
 * Resolves the views of an inflated layout, whose root is a SwipeRefreshLayout, into thirty public
 * final fields through bind. bind looks up twenty-nine children by id in one fixed order and casts
 * each to the class its field expects. It returns a fully populated instance, or throws a
 * NullPointerException naming the first id it could not find. The root is cast rather than looked
 * up, and that one object fills both the private rootView and the public swipeRefresh. Two library
 * view classes are required: CircleImageView for one image and LoaderTextView for six text fields.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elyeproj.loaderviewlibrary.LoaderTextView;
import com.ic.projectabsensi.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBinding {
    /**
     * This is the same object as swipeRefresh; both come from the single cast of the view given to
     * bind.
     */
    private final SwipeRefreshLayout rootView;
    /**
     * btCopotDevice and btLogout are passed as button and button2 in that order. They share a
     * type, so swapping them in the constructor call still compiles.
     */
    public final Button btCopotDevice;
    public final Button btLogout;
    public final ImageView iconPassword;
    public final ImageView imgArrowRate;
    /**
     * The layout must declare this as CircleImageView or a subclass, or the cast in bind throws
     * ClassCastException.
     */
    public final CircleImageView imgProfileBig;
    public final ImageView imgRate;
    public final ImageView imgVisibility;
    public final ImageView ivArrowLogout;
    public final ImageView ivArrowRemoveDevice;
    public final ImageView ivLogout;
    public final ImageView ivQrCodeNim;
    public final ImageView ivRemoveDevice;
    /**
     * The five RelativeLayouts arrive as relativeLayout through relativeLayout5 in lookup order:
     * layout_logout, layoutPasswordProfil, layout_profil, layout_rate_me, layout_remove_device.
     */
    public final RelativeLayout layoutLogout;
    public final RelativeLayout layoutPasswordProfil;
    public final RelativeLayout layoutProfil;
    public final RelativeLayout layoutRateMe;
    public final RelativeLayout layoutRemoveDevice;
    /**
     * Bound from R.id.linearLayout2, the only LinearLayout in this binding.
     */
    public final LinearLayout linearLayout2;
    /**
     * The scroll container is resolved like any other child; only the outer SwipeRefreshLayout is
     * taken from the root itself.
     */
    public final NestedScrollView scrollProfile;
    public final SwipeRefreshLayout swipeRefresh;
    /**
     * These four plain TextViews are looked up after the root cast, in the order text_email,
     * text_password, text_rating, text_tahun_angkatan.
     */
    public final TextView textEmail;
    public final TextView textPassword;
    public final TextView textRating;
    public final TextView textTahunAngkatan;
    /**
     * The six LoaderTextViews are looked up last. Each cast needs that library class, or a
     * subclass of it, under the id in the layout.
     */
    public final LoaderTextView tvEmailProfile;
    public final LoaderTextView tvNamaMhsProfile;
    /**
     * Bound from R.id.tvNPMProfile. The id's capitalization differs from the field name, so a text
     * search for one spelling will not find the other.
     */
    public final LoaderTextView tvNpmProfile;
    public final LoaderTextView tvPasswordEmail;
    public final LoaderTextView tvRateMe;
    public final LoaderTextView tvTahunAngkatanProfile;

    /**
     * Takes thirty-one positional parameters, many of them sharing a type: nine ImageViews, five
     * RelativeLayouts, four TextViews and six LoaderTextViews. The order is bind's lookup order
     * rather than field order. Because same-typed arguments can be exchanged without a compile
     * error, any reordering here or in bind's final call silently binds fields to the wrong views.
     * The root arrives twice: as the first argument and again just before the TextViews.
     */
    private ProfileBinding(SwipeRefreshLayout swipeRefreshLayout, Button button, Button button2, ImageView imageView, ImageView imageView2, CircleImageView circleImageView, ImageView imageView3, ImageView imageView4, ImageView imageView5, ImageView imageView6, ImageView imageView7, ImageView imageView8, ImageView imageView9, RelativeLayout relativeLayout, RelativeLayout relativeLayout2, RelativeLayout relativeLayout3, RelativeLayout relativeLayout4, RelativeLayout relativeLayout5, LinearLayout linearLayout, NestedScrollView nestedScrollView, SwipeRefreshLayout swipeRefreshLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4, LoaderTextView loaderTextView, LoaderTextView loaderTextView2, LoaderTextView loaderTextView3, LoaderTextView loaderTextView4, LoaderTextView loaderTextView5, LoaderTextView loaderTextView6) {
        this.rootView = swipeRefreshLayout;
        this.btCopotDevice = button;
        this.btLogout = button2;
        // imageView through imageView9 follow lookup order, with the CircleImageView placed
        // between imageView2 and imageView3, matching where R.id.imgProfileBig is looked up.
        this.iconPassword = imageView;
        this.imgArrowRate = imageView2;
        this.imgProfileBig = circleImageView;
        this.imgRate = imageView3;
        this.imgVisibility = imageView4;
        this.ivArrowLogout = imageView5;
        this.ivArrowRemoveDevice = imageView6;
        this.ivLogout = imageView7;
        this.ivQrCodeNim = imageView8;
        this.ivRemoveDevice = imageView9;
        this.layoutLogout = relativeLayout;
        this.layoutPasswordProfil = relativeLayout2;
        this.layoutProfil = relativeLayout3;
        this.layoutRateMe = relativeLayout4;
        this.layoutRemoveDevice = relativeLayout5;
        this.linearLayout2 = linearLayout;
        this.scrollProfile = nestedScrollView;
        this.swipeRefresh = swipeRefreshLayout2;
        this.textEmail = textView;
        this.textPassword = textView2;
        this.textRating = textView3;
        this.textTahunAngkatan = textView4;
        this.tvEmailProfile = loaderTextView;
        // loaderTextView2 comes from the R.id.tvNPMProfile lookup and loaderTextView3 from
        // R.id.tvNamaMhsProfile. The assignments keep that pairing even though the two fields are
        // declared in the opposite order.
        this.tvNpmProfile = loaderTextView2;
        this.tvNamaMhsProfile = loaderTextView3;
        this.tvPasswordEmail = loaderTextView4;
        this.tvRateMe = loaderTextView5;
        this.tvTahunAngkatanProfile = loaderTextView6;
    }

    /**
     * Builds the binding with one nested null check per lookup, twenty-nine deep. i is reassigned
     * just before each lookup, so when any lookup returns null the rest are skipped and i still
     * names the failed id. For example, if text_rating is absent, text_email and text_password
     * have already been resolved and i equals R.id.text_rating. The six LoaderTextView lookups
     * never run, and the message carries that id's resource name.
     */
    public static ProfileBinding bind(View view) {
        // The R.id constants are spelled as in the layout, mixing camelCase (btCopotDevice,
        // imgProfileBig, layoutPasswordProfil) with snake_case (icon_password, layout_logout).
        // Renaming an id in the layout requires the same change here.
        int i = R.id.btCopotDevice;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.btLogout;
            Button button2 = (Button) ViewBindings.findChildViewById(view, i);
            if (button2 != null) {
                i = R.id.icon_password;
                ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                if (imageView != null) {
                    i = R.id.img_arrow_rate;
                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                    if (imageView2 != null) {
                        i = R.id.imgProfileBig;
                        CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, i);
                        if (circleImageView != null) {
                            i = R.id.img_rate;
                            ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                            if (imageView3 != null) {
                                i = R.id.imgVisibility;
                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                if (imageView4 != null) {
                                    i = R.id.iv_arrow_logout;
                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView5 != null) {
                                        i = R.id.iv_arrow_remove_device;
                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView6 != null) {
                                            i = R.id.iv_logout;
                                            ImageView imageView7 = (ImageView) ViewBindings.findChildViewById(view, i);
                                            if (imageView7 != null) {
                                                i = R.id.iv_qr_code_nim;
                                                ImageView imageView8 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView8 != null) {
                                                    i = R.id.iv_remove_device;
                                                    ImageView imageView9 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView9 != null) {
                                                        i = R.id.layout_logout;
                                                        RelativeLayout relativeLayout = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                        if (relativeLayout != null) {
                                                            i = R.id.layoutPasswordProfil;
                                                            RelativeLayout relativeLayout2 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                            if (relativeLayout2 != null) {
                                                                i = R.id.layout_profil;
                                                                RelativeLayout relativeLayout3 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                if (relativeLayout3 != null) {
                                                                    i = R.id.layout_rate_me;
                                                                    RelativeLayout relativeLayout4 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                    if (relativeLayout4 != null) {
                                                                        i = R.id.layout_remove_device;
                                                                        RelativeLayout relativeLayout5 = (RelativeLayout) ViewBindings.findChildViewById(view, i);
                                                                        if (relativeLayout5 != null) {
                                                                            i = R.id.linearLayout2;
                                                                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                                            if (linearLayout != null) {
                                                                                i = R.id.scroll_profile;
                                                                                // scroll_profile is the last lookup before the root
                                                                                // cast, so all nineteen views up to and including it
                                                                                // must already have been found.
                                                                                NestedScrollView nestedScrollView = (NestedScrollView) ViewBindings.findChildViewById(view, i);
                                                                                if (nestedScrollView != null) {
                                                                                    // The root is cast rather than looked up because
                                                                                    // findChildViewById searches only descendants of the
                                                                                    // view it is given. A layout lacking an earlier view
                                                                                    // reports that view first. A root of another class
                                                                                    // throws ClassCastException here instead of the
                                                                                    // NullPointerException below.
                                                                                    SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) view;
                                                                                    i = R.id.text_email;
                                                                                    TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                    if (textView != null) {
                                                                                        i = R.id.text_password;
                                                                                        TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                        if (textView2 != null) {
                                                                                            i = R.id.text_rating;
                                                                                            TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                            if (textView3 != null) {
                                                                                                i = R.id.text_tahun_angkatan;
                                                                                                TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                                                if (textView4 != null) {
                                                                                                    i = R.id.tvEmailProfile;
                                                                                                    LoaderTextView loaderTextView = (LoaderTextView) ViewBindings.findChildViewById(view, i);
                                                                                                    if (loaderTextView != null) {
                                                                                                        i = R.id.tvNPMProfile;
                                                                                                        LoaderTextView loaderTextView2 = (LoaderTextView) ViewBindings.findChildViewById(view, i);
                                                                                                        if (loaderTextView2 != null) {
                                                                                                            i = R.id.tvNamaMhsProfile;
                                                                                                            LoaderTextView loaderTextView3 = (LoaderTextView) ViewBindings.findChildViewById(view, i);
                                                                                                            if (loaderTextView3 != null) {
                                                                                                                i = R.id.tvPasswordEmail;
                                                                                                                LoaderTextView loaderTextView4 = (LoaderTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                if (loaderTextView4 != null) {
                                                                                                                    i = R.id.tvRateMe;
                                                                                                                    LoaderTextView loaderTextView5 = (LoaderTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                    if (loaderTextView5 != null) {
                                                                                                                        i = R.id.tvTahunAngkatanProfile;
                                                                                                                        LoaderTextView loaderTextView6 = (LoaderTextView) ViewBindings.findChildViewById(view, i);
                                                                                                                        if (loaderTextView6 != null) {
                                                                                                                            // The root is passed twice, first for rootView and
                                                                                                                            // again for swipeRefresh between nestedScrollView
                                                                                                                            // and the four TextViews. The other arguments follow
                                                                                                                            // lookup order exactly.
                                                                                                                            return new ProfileBinding(swipeRefreshLayout, button, button2, imageView, imageView2, circleImageView, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8, imageView9, relativeLayout, relativeLayout2, relativeLayout3, relativeLayout4, relativeLayout5, linearLayout, nestedScrollView, swipeRefreshLayout, textView, textView2, textView3, textView4, loaderTextView, loaderTextView2, loaderTextView3, loaderTextView4, loaderTextView5, loaderTextView6);
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed lookup in the nest. getResourceName turns i into the
        // package:type/entry form, so the message names the first absent view, and no instance is
        // returned.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
