/*
 * Shows the gallery section: an inflated layout whose text view takes the current text of a new
 * GalleryViewModel, read once when the view is created.
 */
package com.rb.calculadorae.ui.gallery;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.rb.calculadorae.databinding.FragmentGalleryBinding;

public class GalleryFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentGalleryBinding binding = FragmentGalleryBinding.inflate(inflater, container, false);
        binding.textGallery.setText(new GalleryViewModel().getText().getValue());
        return binding.getRoot();
    }
}
