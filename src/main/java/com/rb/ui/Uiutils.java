/*
 * Dialog helper for editing a TextView's text through an AlertDialog whose editor starts with the
 * field's current text and uses the given input type.
 */
package com.rb.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.TextView;

public class Uiutils {

    /**
     * Pide un texto en un diálogo; "Aceptar" lo copia al campo y "Cancelar" lo deja como estaba.
     */
    public static void inputBox(String titulo, final TextView campo, int inputType) {
        // The field's own context builds both the editor and the dialog, so callers pass no
        // separate context.
        final EditText texto = new EditText(campo.getContext());
        texto.setInputType(inputType);
        texto.setText(campo.getText());

        new AlertDialog.Builder(campo.getContext())
                .setTitle(titulo)
                .setView(texto)
                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Runs only on Aceptar; the text is copied as a String, so the field keeps
                        // no link to the dialog's editor.
                        campo.setText(texto.getText().toString());
                    }
                })
                .setNegativeButton("Cancelar", null)
                .show();
    }
}
