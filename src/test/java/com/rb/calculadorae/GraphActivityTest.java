/*
 * Checks GraphActivity under Robolectric: the title and the gallery section at start, switching to
 * the slideshow from the drawer menu, the floating button starting Grafica2dActivity, and the
 * toolbar button opening the drawer. The drawer's slide is animated, so tests advance the clock
 * through asentarCajon before checking it.
 */
package com.rb.calculadorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.rb.graficas2d.Grafica2dActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GraphActivityTest {

    private GraphActivity actividad;

    @Before
    public void iniciar() {
        actividad = Robolectric.buildActivity(GraphActivity.class).setup().visible().get();
        // The fragment commit is posted to the main looper; idling runs it, so content_graph holds
        // the gallery before any test reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Robolectric no dibuja: se avanza el reloj y se llama a computeScroll como en cada cuadro
    private void asentarCajon() {
        // Twenty steps of 50 ms give the drawer one simulated second to finish sliding.
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            actividad.binding.drawerLayout.computeScroll();
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String textoDelContenido() {
        View seccion = ((ViewGroup) actividad.findViewById(R.id.content_graph)).getChildAt(0);
        // The slideshow section is itself a TextView, while the gallery section is a layout
        // holding text_gallery, so both shapes are read.
        TextView texto = seccion instanceof TextView ? (TextView) seccion : (TextView) seccion.findViewById(R.id.text_gallery);
        return texto.getText().toString();
    }

    @Test
    public void alIniciarMuestraLaGaleria() {
        assertEquals("Gráficas", actividad.binding.appBarGraph.toolbar.getTitle().toString());
        assertEquals("This is gallery fragment", textoDelContenido());
    }

    @Test
    public void elegirPresentacionLaMuestraYCierraElCajon() {
        // Opened without animation, so the drawer starts fully open.
        actividad.binding.drawerLayout.openDrawer(GravityCompat.START, false);
        // performIdentifierAction passes the item to GraphActivity's listener, whose return value
        // of true is asserted here.
        assertTrue(actividad.binding.navView.getMenu().performIdentifierAction(R.id.nav_slideshow, 0));
        asentarCajon();

        assertEquals("This is slideshow fragment", textoDelContenido());
        // Closing is animated, so the drawer is only checked shut after asentarCajon.
        assertFalse(actividad.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    @Test
    public void elFabAbreLaGrafica2d() {
        actividad.binding.appBarGraph.fab.performClick();
        // Robolectric records the started intent rather than opening the activity.
        Intent siguiente = shadowOf(actividad).getNextStartedActivity();
        assertNotNull(siguiente);
        assertEquals(Grafica2dActivity.class.getName(), siguiente.getComponent().getClassName());
    }

    @Test
    public void elBotonDeNavegacionAbreElCajon() {
        // El botón de navegación es el ImageButton de la barra
        ViewGroup barra = actividad.binding.appBarGraph.toolbar;
        // Clicks each ImageButton in the toolbar; the navigation button is taken to be one of
        // them.
        for (int i = 0; i < barra.getChildCount(); i++) {
            if (barra.getChildAt(i) instanceof ImageButton) {
                barra.getChildAt(i).performClick();
            }
        }
        asentarCajon();
        assertTrue(actividad.binding.drawerLayout.isDrawerOpen(GravityCompat.START));
    }
}
