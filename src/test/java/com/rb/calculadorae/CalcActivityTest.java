/*
 * Drives CalcActivity by calling performClick on its binding's key views and checks the display,
 * the log and the returned result. iniciar builds a new activity before each test, so no display
 * text carries over.
 */
package com.rb.calculadorae;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CalcActivityTest {

    private CalcActivity actividad;

    @Before
    public void iniciar() {
        actividad = Robolectric.buildActivity(CalcActivity.class).setup().get();
    }

    private void teclear(View... teclas) {
        for (View tecla : teclas) {
            tecla.performClick();
        }
    }

    private String display() {
        return actividad.binding.txtDisplay.getText().toString();
    }

    @Test
    public void igualResuelveLaFormulaTecleada() {
        teclear(actividad.binding.button2, actividad.binding.buttonpor, actividad.binding.buttonParent1,
                actividad.binding.button3, actividad.binding.buttonmas, actividad.binding.button4,
                actividad.binding.buttonParent2);
        // Keys append their labels, so buttonpor shows × in the display.
        assertEquals("2×(3+4)", display());

        teclear(actividad.binding.buttonigual);
        // The solved 14.0 is shown formatted as "14".
        assertEquals("14", display());
        String log = actividad.binding.txtLog.getText().toString();
        // The log records each step with its operands as decimals, the bracket first: 3+4 = 7,
        // then 2×7 = 14.
        assertTrue(log, log.contains("3.0+4.0=7.0"));
        assertTrue(log, log.contains("2.0×7.0=14.0"));
    }

    @Test
    public void igualConErrorDejaLaFormulaYLoDiceEnElLog() {
        // √ with nothing after it is an error: the display keeps "√" and the log says Error.
        teclear(actividad.binding.buttonRaiz, actividad.binding.buttonigual);
        assertEquals("√", display());
        assertTrue(actividad.binding.txtLog.getText().toString().contains("Error"));
    }

    @Test
    public void comaRetrocesoYBorrar() {
        // The comma key appends the separator found at runtime, a dot in this test environment;
        // Back then drops the 7, so 1.57 becomes 1.5.
        teclear(actividad.binding.button1, actividad.binding.buttoncoma, actividad.binding.button5,
                actividad.binding.button7, actividad.binding.buttonBack);
        assertEquals("1.5", display());
        // Clear after an equals empties both the display and the log.
        teclear(actividad.binding.buttonigual, actividad.binding.buttonClear);
        assertEquals("", display());
        assertEquals("", actividad.binding.txtLog.getText().toString());
        // Back on an empty display leaves it empty instead of throwing.
        teclear(actividad.binding.buttonBack);
        assertEquals("", display());
    }

    @Test
    public void aceptarDevuelveElDisplay() {
        // Accept returns the raw text "π", not its value.
        teclear(actividad.binding.buttonPi, actividad.binding.BtAceptar);
        assertTrue(actividad.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(actividad).getResultCode());
        assertEquals("π", shadowOf(actividad).getResultIntent().getStringExtra(CalcActivity.EXTRA_RESULTADO));
    }
}
