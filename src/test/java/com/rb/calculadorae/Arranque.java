/*
 * Picks the activity class by name, starts it through setup and visible, draws its decor view into
 * an ARGB bitmap and writes that bitmap as a PNG. The absolute path of the file is printed so the
 * caller can find it.
 */
package com.rb.calculadorae;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * El arranque, no una prueba: mvn -q test -Dtest=Arranque inicia la actividad lanzadora (u otra con
 * -Dactividad=GraphActivity o -Dactividad=Grafica2dActivity) y guarda su pantalla en
 * target/<actividad>.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Arranque {

    @Test
    public void arrancar() throws Exception {
        String nombre = System.getProperty("actividad", "CalcActivity");
        Class<? extends Activity> clase;
        try {
            // The name is tried first in com.rb.calculadorae; asSubclass makes a class that is not
            // an Activity fail here with ClassCastException.
            clase = Class.forName("com.rb.calculadorae." + nombre).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            // A name found in neither package throws ClassNotFoundException out of the test.
            clase = Class.forName("com.rb.graficas2d." + nombre).asSubclass(Activity.class);
        }
        Activity actividad = Robolectric.buildActivity(clase).setup().visible().get();

        View pantalla = actividad.getWindow().getDecorView();
        // If the window has no size after setup, it is laid out at a fixed 480×800, so
        // createBitmap gets a non-zero width and height.
        if (pantalla.getWidth() == 0) {
            pantalla.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            pantalla.layout(0, 0, 480, 800);
        }
        Bitmap imagen = Bitmap.createBitmap(pantalla.getWidth(), pantalla.getHeight(), Bitmap.Config.ARGB_8888);
        pantalla.draw(new Canvas(imagen));

        File archivo = new File("target", nombre + ".png");
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            // PNG is lossless, so the quality argument of 100 has no effect.
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println(archivo.getAbsolutePath());
    }
}
