package app.search;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import suggestion.Suggestion;
import suggestion.SuggestionRenderer;

public class SuggestionViewRenderer implements SuggestionRenderer {

    @NonNull
    @Override
    public View getView(
            @NonNull final Suggestion suggestion,
            @Nullable final View convertView,
            @Nullable final ViewGroup parent,
            @NonNull final Context context,
            @NonNull final LayoutInflater inflater,
            @NonNull final Resources resources
    ) {
        // Pada contoh ini, sebuah TextView sederhana digunakan untuk menampilkan item suggestion
        // pada saat View Suggestion akan digunakan ulang, maka diperlukan pengecekan agar tidak
        // membuat ulang View baru ketika parameter convertView tidak bernilai null
        @NonNull
        final View view =
                convertView != null ?
                        convertView : inflater.inflate(android.R.layout.simple_list_item_1, parent, false);

        // Kita simpan semua pengaturan View pada blok kode dibawah bukan pada proses pembuatan View baru
        // agar pengaturan View tetap dilakukan bahkan ketika View dapat digunakan ulang
        if (view instanceof TextView) {
            // simple_list_item_1 has a TextView as its root, so a freshly inflated view always
            // passes this check. A reused view of another type skips it.
            @NonNull
            final TextView textView = ((TextView) view);
            textView.setText(suggestion.getSuggestiblePrimaryText());
            // The colors are set explicitly, so the text stays black on white whatever theme the
            // list inherits.
            textView.setTextColor(Color.BLACK);
            textView.setBackgroundColor(Color.WHITE);
        }

        // The view is returned unattached; inflate used parent only for layout params.
        return view;
    }
}
