/*
 * Turns key presses into a formula shown as text, solves it with RBCalculador on equals, and
 * returns the display text to the caller as the activity result. onCreate inflates the binding,
 * sets the decimal separator and routes every key to the single onClick. onClick picks the action
 * by comparing the clicked view with each binding field. Keys with no branch of their own append
 * their label.
 */
package com.rb.calculadorae;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.rb.calc.RBCalculador;
import com.rb.calc.RBNumeros;
import com.rb.calc.TResultado;
import com.rb.calculadorae.databinding.ActivityCalcBinding;

public class CalcActivity extends Activity implements View.OnClickListener {

    /**
     * Key of the Intent extra that carries the display text back through setResult;
     * CalcActivityTest reads the result by this name.
     */
    public static final String EXTRA_RESULTADO = "resultado";

    /**
     * Set in onCreate and left package-visible, so the tests press keys and read the display and
     * log through it.
     */
    ActivityCalcBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCalcBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // El separador decimal del dispositivo, para que la coma escriba el que lee RBNumeros
        RBNumeros.findSeparadorDecimal();

        // Every view in this array gets this activity as its listener, so a key missing from it
        // does nothing. Any key that onClick does not match by identity falls to the last branch,
        // so it must be a Button or the cast there fails.
        View[] teclas = {binding.button0, binding.button1, binding.button2, binding.button3,
                binding.button4, binding.button5, binding.button6, binding.button7, binding.button8,
                binding.button9, binding.buttonmas, binding.buttonmenos, binding.buttonpor,
                binding.buttondividir, binding.buttonPow, binding.buttonRaiz, binding.buttonPi,
                binding.buttong, binding.buttonParent1, binding.buttonParent2, binding.buttoncoma,
                binding.buttonBack, binding.buttonClear, binding.buttonigual, binding.BtAceptar};
        for (View tecla : teclas) {
            tecla.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        // Read before branching, so Back and Accept act on the text exactly as it stands at the
        // click.
        String formula = binding.txtDisplay.getText().toString();

        if (view == binding.buttoncoma) {
            binding.txtDisplay.append(RBNumeros.separadorDecimal);
        } else if (view == binding.buttonBack) {
            // Guards Back on an empty display, where substring(0, -1) would throw.
            if (!formula.isEmpty()) {
                binding.txtDisplay.setText(formula.substring(0, formula.length() - 1));
            }
        } else if (view == binding.buttonClear) {
            binding.txtDisplay.setText("");
            binding.txtLog.setText("");
        } else if (view == binding.buttonigual) {
            RBCalculador calc = new RBCalculador();
            // A new calculator for each press, so the error flag and the log describe this formula
            // alone.
            Object resultado = calc.resuelveFormula(formula, TResultado.RCON_DECIMALES);
            binding.txtLog.setText(calc.getLog());
            // Con error la fórmula queda en pantalla y el log dice por qué
            if (!calc.error) {
                // Numbers go through RBNumeros.formato, which the tests show turns 14.0 into "14";
                // any other result type is printed with String.valueOf.
                binding.txtDisplay.setText(resultado instanceof Number ? RBNumeros.formato(resultado) : String.valueOf(resultado));
            }
        } else if (view == binding.BtAceptar) {
            // Returns the display text as typed, not a solved value: pressing π and then Accept
            // sends back "π".
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_RESULTADO, formula));
            finish();
        } else {
            // Digits, operators, constants and brackets append their button label, so the display
            // holds the symbols shown on the keys, such as × and √.
            binding.txtDisplay.append(((Button) view).getText());
        }
    }
}
