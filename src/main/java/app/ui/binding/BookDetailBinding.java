/*
 * Resolves the views of an already inflated layout into typed fields through bind, which is the
 * only entry point here. bind looks up eighteen children by id in a fixed order, and the first one
 * not found ends the search with a NullPointerException naming its id. The root itself is cast to
 * ConstraintLayout and stored privately. Every other field is public and final, and each is set
 * once in the constructor.
 */
package app.ui.binding;

import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.ic.projectabsensi.R;

public final class BookDetailBinding {
    /**
     * This is the view handed to bind, cast rather than looked up, because findChildViewById only
     * searches that view's descendants.
     */
    private final ConstraintLayout rootView;
    public final ImageView ivBookDetail;
    /**
     * line1 and line2 are kept as plain View, so bind accepts any widget type under those ids
     * without a cast.
     */
    public final View line1;
    public final View line2;
    public final LinearLayout linearLayout;
    public final TextView tvAuthorDetail;
    public final TextView tvIsbn;
    public final TextView tvJumlahBuku;
    public final TextView tvJumlahDetail;
    public final TextView tvNoKlasifikasi;
    public final TextView tvPenerbitDetail;
    public final TextView tvRakDetail;
    public final TextView tvSinopsis;
    public final TextView tvSinopsisDetail;
    public final TextView tvStock;
    public final TextView tvStockDetail;
    public final TextView tvTitleDetail;
    public final TextView tvYear;
    public final TextView tvYearDetail;

    /**
     * Arguments arrive in bind's lookup order. Fourteen of them are TextViews, so swapping two of
     * them compiles cleanly and silently binds a field to the wrong view. Keep the parameter list,
     * the assignments and the call in bind in the same order.
     */
    private BookDetailBinding(ConstraintLayout constraintLayout, ImageView imageView, View view, View view2, LinearLayout linearLayout, TextView textView, TextView textView2, TextView textView3, TextView textView4, TextView textView5, TextView textView6, TextView textView7, TextView textView8, TextView textView9, TextView textView10, TextView textView11, TextView textView12, TextView textView13, TextView textView14) {
        this.rootView = constraintLayout;
        this.ivBookDetail = imageView;
        this.line1 = view;
        this.line2 = view2;
        this.linearLayout = linearLayout;
        this.tvAuthorDetail = textView;
        this.tvIsbn = textView2;
        this.tvJumlahBuku = textView3;
        this.tvJumlahDetail = textView4;
        this.tvNoKlasifikasi = textView5;
        this.tvPenerbitDetail = textView6;
        this.tvRakDetail = textView7;
        this.tvSinopsis = textView8;
        this.tvSinopsisDetail = textView9;
        this.tvStock = textView10;
        this.tvStockDetail = textView11;
        this.tvTitleDetail = textView12;
        this.tvYear = textView13;
        this.tvYearDetail = textView14;
    }

    /**
     * Each lookup is reached only when every earlier one succeeded, and i is updated just before
     * each one, so on failure it names the first absent view. For example, if iv_book_detail,
     * line1 and line2 are present but linearLayout is absent, i is R.id.linearLayout at the throw
     * and none of the text views are looked up.
     */
    public static BookDetailBinding bind(View view) {
        // These are declared outside the condition because they are assigned inside it. Java's
        // definite-assignment rules for && make them usable in the if body only after every
        // earlier test has passed.
        View line1View;
        View line2View;
        int i = R.id.iv_book_detail;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
        // The assignments to i sit inside the short-circuit chain. If the line1 lookup returns
        // null, the line2 lookup never runs, and i still holds R.id.line1 when the throw builds
        // its message.
        if (imageView != null && (line1View = ViewBindings.findChildViewById(view, (i = R.id.line1))) != null && (line2View = ViewBindings.findChildViewById(view, (i = R.id.line2))) != null) {
            i = R.id.linearLayout;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
            if (linearLayout != null) {
                i = R.id.tv_author_detail;
                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView != null) {
                    i = R.id.tv_isbn;
                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView2 != null) {
                        i = R.id.tv_jumlah_buku;
                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView3 != null) {
                            i = R.id.tv_jumlah_detail;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView4 != null) {
                                i = R.id.tv_no_klasifikasi;
                                TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                                if (textView5 != null) {
                                    i = R.id.tv_penerbit_detail;
                                    TextView textView6 = (TextView) ViewBindings.findChildViewById(view, i);
                                    if (textView6 != null) {
                                        i = R.id.tv_rak_detail;
                                        TextView textView7 = (TextView) ViewBindings.findChildViewById(view, i);
                                        if (textView7 != null) {
                                            i = R.id.tv_sinopsis;
                                            TextView textView8 = (TextView) ViewBindings.findChildViewById(view, i);
                                            if (textView8 != null) {
                                                i = R.id.tv_sinopsis_detail;
                                                TextView textView9 = (TextView) ViewBindings.findChildViewById(view, i);
                                                if (textView9 != null) {
                                                    i = R.id.tv_stock;
                                                    TextView textView10 = (TextView) ViewBindings.findChildViewById(view, i);
                                                    if (textView10 != null) {
                                                        i = R.id.tv_stock_detail;
                                                        TextView textView11 = (TextView) ViewBindings.findChildViewById(view, i);
                                                        if (textView11 != null) {
                                                            i = R.id.tv_title_detail;
                                                            TextView textView12 = (TextView) ViewBindings.findChildViewById(view, i);
                                                            if (textView12 != null) {
                                                                i = R.id.tv_year;
                                                                TextView textView13 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView13 != null) {
                                                                    i = R.id.tv_year_detail;
                                                                    TextView textView14 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView14 != null) {
                                                                        // The root is cast only after all eighteen lookups
                                                                        // succeed. A root that is not a ConstraintLayout
                                                                        // throws ClassCastException here instead of the
                                                                        // NullPointerException below.
                                                                        return new BookDetailBinding((ConstraintLayout) view, imageView, line1View, line2View, linearLayout, textView, textView2, textView3, textView4, textView5, textView6, textView7, textView8, textView9, textView10, textView11, textView12, textView13, textView14);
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
        // getResourceName gives the full package:type/entry form of the failed id, and concat
        // appends it to the fixed prefix. Callers get an exception here, never a null binding.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }
}
