/*
 * Exercises Grafica2dActivity: each input field opens a dialog titled for it, the graph button
 * fills the Pizarra's point array, a field that cannot be read keeps the earlier points, and the
 * back menu item finishes the screen. Points are stored flat as x, y pairs in Pizarra coordinates.
 */
package com.rb.graficas2d;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.rb.calculadorae.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class Grafica2dActivityTest {

    private Grafica2dActivity actividad;

    @Before
    public void iniciar() {
        actividad = Robolectric.buildActivity(Grafica2dActivity.class).setup().visible().get();
        // La pizarra se muestra antes de graficar y así conoce su tamaño, como en un dispositivo
        Pizarra pizarra = actividad.pizarra;
        // Setup has already laid the Pizarra out, so its width and height give the bitmap a real
        // size.
        pizarra.draw(new Canvas(Bitmap.createBitmap(pizarra.getWidth(), pizarra.getHeight(), Bitmap.Config.ARGB_8888)));
    }

    private void graficar() {
        actividad.findViewById(R.id.btGraficar).performClick();
    }

    @Test
    public void graficaLaFormulaEditadaConYHaciaArriba() {
        int[] campos = {R.id.txtMinX, R.id.txtMaxX, R.id.txtMinY, R.id.txtMaxY, R.id.txtCantidad,
                R.id.txtFnMinX, R.id.txtFnMaxX, R.id.txtFormula};
        String[] titulos = {"Min x", "Max x", "Min y", "Max y", "Cantidad de valores", "Inicio X",
                "Final X", "Función a graficar"};
        // Each click opens a new dialog, and its title is checked against the field at the same
        // index.
        for (int i = 0; i < campos.length; i++) {
            actividad.findViewById(campos[i]).performClick();
            assertEquals(titulos[i], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        }
        // The formula's dialog opened last in the loop; typing x^2 and pressing Accept writes it
        // into txtFormula.
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialogo).getView()).setText("x^2");
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling lets the dialog's click reach its listener before graphing.
        shadowOf(Looper.getMainLooper()).idle();
        graficar();

        float[] puntos = actividad.pizarra.puntos;
        // 200 floats hold 100 points as x, y pairs.
        assertEquals(200, puntos.length);
        int masAlto = 0, masBajo = 0;
        for (int i = 1; i < 100; i++) {
            // Each point lies to the right of the one before.
            assertTrue(puntos[2 * i] > puntos[2 * i - 2]);
            // Screen y grows downward, so the highest point has the smallest y and the lowest the
            // largest.
            if (puntos[2 * i + 1] < puntos[2 * masAlto + 1]) masAlto = i;
            if (puntos[2 * i + 1] > puntos[2 * masBajo + 1]) masBajo = i;
        }
        // x = -4 da el mayor y (16) y queda más arriba; x = 0 da el menor (0) y queda en medio
        assertEquals(0, masAlto);
        assertEquals(50, masBajo);
        // puntos[101] is the y of point 50, where x = 0 and y = 0, which must land at half the
        // Pizarra's height.
        assertEquals(actividad.pizarra.getHeight() / 2f, puntos[101], 0.01f);
    }

    @Test
    public void laFormulaPorDefectoNoEsPlana() {
        graficar();
        // Indices 1 and 51 are the y values of points 0 and 25; a gap of more than one pixel shows
        // the default formula is not drawn flat.
        assertNotEquals(actividad.pizarra.puntos[1], actividad.pizarra.puntos[51], 1f);

        actividad.pizarra.setDatosGrafica(new EntityGraficaMaestro());
        // A new EntityGraficaMaestro passed straight to setDatosGrafica must also give a curve
        // that is not flat.
        assertNotEquals(actividad.pizarra.puntos[1], actividad.pizarra.puntos[51], 1f);
    }

    @Test
    public void unCampoQueNoSeLeeDejaLaPizarraVisible() {
        graficar();
        float[] antes = actividad.pizarra.puntos;
        ((TextView) actividad.findViewById(R.id.txtCantidad)).setText("");
        graficar();
        assertEquals(View.VISIBLE, actividad.pizarra.getVisibility());
        // Same array object, by identity, so no new points were computed and the old graph stays.
        assertTrue(antes == actividad.pizarra.puntos);
    }

    @Test
    public void volverCierraLaPantalla() {
        // The action_back menu item is expected to finish the activity.
        shadowOf(actividad).clickMenuItem(R.id.action_back);
        assertTrue(actividad.isFinishing());
    }
}
