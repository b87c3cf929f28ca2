/*
 * Screen that collects plot settings from tappable text fields and draws the result on a Pizarra
 * view. Each field opens Uiutils.inputBox with a keyboard type suited to its value. The Graficar
 * button reads every field at once, copies the values into a fresh EntityGraficaMaestro and hands
 * it to the board to resample. The options menu has a back item that closes the screen.
 */
package com.rb.graficas2d;

import android.app.Activity;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.rb.calculadorae.R;
import com.rb.ui.Uiutils;

public class Grafica2dActivity extends Activity {

    /**
     * Set in onCreate, before any click handler can run and use it.
     */
    Pizarra pizarra;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grafica2d);

        // Must come after setContentView, because findViewById searches the layout that call
        // inflates.
        pizarra = findViewById(R.id.imgPizarra);

        View btGraficar = findViewById(R.id.btGraficar);
        btGraficar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A new entity on each click means fields not read below, such as spacings and
                // colors, keep their defaults rather than earlier values.
                EntityGraficaMaestro g = new EntityGraficaMaestro();
                try{
                    //Asignar datos
                    g.minX = Float.parseFloat(((TextView)findViewById(R.id.txtMinX)).getText().toString());
                    // All parsing happens before the board is touched. A bad field such as an
                    // empty string or "abc" therefore leaves the board's previous settings and
                    // points in place.
                    g.maxX = Float.parseFloat(((TextView)findViewById(R.id.txtMaxX)).getText().toString());
                    g.minY = Float.parseFloat(((TextView)findViewById(R.id.txtMinY)).getText().toString());
                    g.maxY = Float.parseFloat(((TextView)findViewById(R.id.txtMaxY)).getText().toString());

                    g.formula = ((TextView)findViewById(R.id.txtFormula)).getText().toString();

                    // This is parsed as an integer, so input like "12.5" fails here. Zero or a
                    // negative count gets through and leaves the board with no points.
                    g.cntValores = Integer.parseInt(((TextView)findViewById(R.id.txtCantidad)).getText().toString());
                    g.iniX = Float.parseFloat(((TextView)findViewById(R.id.txtFnMinX)).getText().toString());
                    g.finX = Float.parseFloat(((TextView)findViewById(R.id.txtFnMaxX)).getText().toString());

                    // Any parse failure skips the rest and is logged and shown in a toast; the
                    // finally block always shows the board again, even after an error.
                    pizarra.setVisibility(View.INVISIBLE);

                    //Aplicar a grafica
                    pizarra.setDatosGrafica(g);

                    //Calcular grafica
                    pizarra.calcularGrafica();

                } catch (Exception err){
                    // Catching Exception also covers errors thrown while the board evaluates the
                    // formula, not only parse errors.
                    Log.e("Grafica2dActivity", "calcularGrafica", err);
                    // The exception message is shown to the user, so the text of a failed parse or
                    // evaluation appears in the toast.
                    Toast.makeText(Grafica2dActivity.this, "No se pudo graficar: " + err.getMessage(), Toast.LENGTH_LONG).show();
                } finally {
                    // Restores the board whether or not the INVISIBLE step was reached.
                    pizarra.setVisibility(View.VISIBLE);
                }
            }
        });

        ((TextView)findViewById(R.id.txtMinX)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The signed and decimal flags allow input such as -3.5, which Float.parseFloat
                // later accepts.
                Uiutils.inputBox("Min x", (TextView) view, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        });

        ((TextView)findViewById(R.id.txtMaxX)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uiutils.inputBox("Max x", (TextView)view, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        });

        ((TextView)findViewById(R.id.txtMinY)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uiutils.inputBox("Min y", (TextView)view, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        });

        ((TextView)findViewById(R.id.txtMaxY)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uiutils.inputBox("Max y", (TextView)view, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        });

        ((TextView)findViewById(R.id.txtFormula)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The formula is taken as free text and reaches the calculator unparsed.
                Uiutils.inputBox("Función a graficar", (TextView)view, InputType.TYPE_CLASS_TEXT);
            }
        });

        ((TextView)findViewById(R.id.txtCantidad)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No signed or decimal flags are set here, which matches the Integer.parseInt read
                // done when the plot is built.
                Uiutils.inputBox("Cantidad de valores", (TextView)view, InputType.TYPE_CLASS_NUMBER);
            }
        });

        ((TextView)findViewById(R.id.txtFnMinX)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sets the start of the sampling span, not the visible window.
                Uiutils.inputBox("Inicio X", (TextView)view, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        });

        ((TextView)findViewById(R.id.txtFnMaxX)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Uiutils.inputBox("Final X", (TextView)view, InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED | InputType.TYPE_NUMBER_FLAG_DECIMAL);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_graph, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the back item is handled here. After finish, the item is still passed on to the
        // superclass.
        if (id == R.id.action_back) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}
