/*
 * Checks Uiutils.inputBox through Robolectric's latest AlertDialog: the dialog shows the title, an
 * editor filled with the field's text and of the given input type. Accept copies the new text into
 * the field; Cancel leaves the field as it was.
 */
package com.rb.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class UiutilsTest {

    @Test
    public void aceptarEscribeElCampoYCancelarLoDeja() {
        // A set-up Activity gives the field a window context that the dialog can use.
        Activity actividad = Robolectric.buildActivity(Activity.class).setup().get();
        TextView campo = new TextView(actividad);
        campo.setText("1");

        responder(campo, "2.5", AlertDialog.BUTTON_POSITIVE);
        assertEquals("2.5", campo.getText().toString());

        // Typing 9 and pressing Cancel keeps 2.5, the value Accept left.
        responder(campo, "9", AlertDialog.BUTTON_NEGATIVE);
        assertEquals("2.5", campo.getText().toString());
    }

    private void responder(TextView campo, String nuevo, int boton) {
        Uiutils.inputBox("Min x", campo, InputType.TYPE_CLASS_NUMBER);
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Min x", shadowOf(dialogo).getTitle().toString());
        EditText texto = (EditText) shadowOf(dialogo).getView();
        // The editor starts from the field's current text: "1" on the first call, "2.5" on the
        // second.
        assertEquals(campo.getText().toString(), texto.getText().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, texto.getInputType());
        texto.setText(nuevo);
        dialogo.getButton(boton).performClick();
        // Idling lets the button's click reach its listener before the caller reads the field.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
