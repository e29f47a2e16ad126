/*
 * Shows one help topic: its description as the screen title and its child entries in a list
 * through DetailSupportAdapter.
 */
package com.ic.projectabsensi.ui.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ic.projectabsensi.model.ChildItemSupport;

import java.util.ArrayList;

import app.adapter.DetailSupportAdapter;
import app.ui.binding.DetailSupportBinding;

/**
 * One help topic, opened from SupportAdapter with its "description_support" as the title and its
 * "child_support" entries as an expandable list.
 */
public final class DetailSupportActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DetailSupportBinding binding = DetailSupportBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setTitle(getIntent().getStringExtra("description_support"));

        // The children arrive as a Parcelable list extra and go to the adapter as given; nothing
        // is fetched here.
        ArrayList<ChildItemSupport> children = getIntent().getParcelableArrayListExtra("child_support");
        binding.rvSupportChild.setLayoutManager(new LinearLayoutManager(this));
        binding.rvSupportChild.setAdapter(new DetailSupportAdapter(children, this));
    }
}
