/*
 * Fills the book detail layout from the catalogue item passed as a Parcelable extra and loads its
 * cover with Glide.
 */
package com.ic.projectabsensi.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.ic.projectabsensi.R;
import com.ic.projectabsensi.model.ResultsItemKatalog;

import app.ui.binding.BookDetailBinding;
import app.ui.binding.DetailCatalogBinding;

/**
 * The details of a catalogue item, opened from CatalogAdapter with the item as the extra "catalog".
 */
public final class DetailCatalogActivity extends AppCompatActivity {
    private DetailCatalogBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailCatalogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The item must be present; without it, the first getter call below throws
        // NullPointerException.
        ResultsItemKatalog catalog = getIntent().getParcelableExtra("catalog");
        BookDetailBinding detail = binding.contentDetailCatalog;
        detail.tvTitleDetail.setText(catalog.getJudul());
        detail.tvAuthorDetail.setText(catalog.getPengarang());
        detail.tvPenerbitDetail.setText(catalog.getPenerbit());
        detail.tvIsbn.setText(catalog.getIsbn());
        detail.tvYearDetail.setText(catalog.getThnTerbit());
        // If these counts are ints, passing them straight to setText would treat them as string
        // resource ids; String.valueOf makes the number itself appear.
        detail.tvStockDetail.setText(String.valueOf(catalog.getTersedia()));
        detail.tvJumlahDetail.setText(String.valueOf(catalog.getJumlahKatalog()));
        detail.tvNoKlasifikasi.setText(catalog.getNoKlasifikasi());
        detail.tvRakDetail.setText(catalog.getRak());
        detail.tvSinopsisDetail.setText(catalog.getSinopsis());
        // The placeholder shows until the cover loads, and Glide ties the request to this
        // activity's lifecycle.
        Glide.with(this).load(catalog.getCover()).placeholder(R.drawable.ic_loading_image).into(detail.ivBookDetail);
    }
}
