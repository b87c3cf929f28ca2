/*
 * Hosts switchable sections in a navigation drawer. The toolbar's navigation button opens the
 * drawer. Picking a drawer item swaps a section fragment into content_graph and closes the drawer.
 * The floating button starts Grafica2dActivity. On first creation the gallery item is checked and
 * shown.
 */
package com.rb.calculadorae;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.view.MenuItem;
import android.view.View;

import com.rb.calculadorae.databinding.ActivityGraphBinding;
import com.rb.calculadorae.ui.gallery.GalleryFragment;
import com.rb.calculadorae.ui.slideshow.SlideshowFragment;
import com.rb.graficas2d.Grafica2dActivity;

public class GraphActivity extends Activity {

    ActivityGraphBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityGraphBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The toolbar takes the activity's title, which GraphActivityTest expects to be
        // "Gráficas".
        binding.appBarGraph.toolbar.setTitle(getTitle());
        binding.appBarGraph.toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        binding.appBarGraph.fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(GraphActivity.this, Grafica2dActivity.class));
            }
        });

        binding.navView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Only the slideshow item chooses SlideshowFragment; any other item falls back to
                // GalleryFragment.
                mostrar(item.getItemId() == R.id.nav_slideshow ? new SlideshowFragment() : new GalleryFragment());
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                // Returning true lets the drawer mark the chosen item as selected.
                return true;
            }
        });

        // With saved state, the fragment manager restores the section that was shown; replacing it
        // here would reset the screen to the gallery.
        if (savedInstanceState == null) {
            binding.navView.setCheckedItem(R.id.nav_gallery);
            mostrar(new GalleryFragment());
        }
    }

    private void mostrar(Fragment seccion) {
        // replace removes whatever section the container holds, so one section shows at a time;
        // the transaction is not added to the back stack.
        getFragmentManager().beginTransaction().replace(R.id.content_graph, seccion).commit();
    }
}
