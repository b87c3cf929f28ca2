/*
 * Shows the slideshow section as a centered TextView built in code, with no layout, holding the
 * text a new SlideshowViewModel has when the view is created.
 */
package com.rb.calculadorae.ui.slideshow;

import android.app.Fragment;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class SlideshowFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView texto = new TextView(getActivity());
        texto.setGravity(Gravity.CENTER);
        texto.setText(new SlideshowViewModel().getText().getValue());
        return texto;
    }
}
