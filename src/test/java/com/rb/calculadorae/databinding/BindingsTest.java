package com.rb.calculadorae.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.ContextThemeWrapper;
import android.widget.RelativeLayout;

import com.rb.calculadorae.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private final ContextThemeWrapper contexto =
            new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme_NoActionBar);

    @Test
    public void cadaBindingEnlazaSuLayout() {
        LayoutInflater inflater = LayoutInflater.from(contexto);

        // Inflated with no parent, so the root is attached nowhere.
        ActivityCalcBinding calc = ActivityCalcBinding.inflate(inflater);
        assertNotNull(calc.tableRow5);
        assertNotNull(calc.tableRow6);
        assertEquals("×", calc.buttonpor.getText().toString());
        // The formula field starts as Sin(x), the default that gets graphed.
        assertEquals("Sin(x)", ActivityGrafica2dBinding.inflate(inflater).txtFormula.getText().toString());
        assertNotNull(ActivityGraphBinding.inflate(inflater).appBarGraph.fab);
        assertNotNull(AppBarGraphBinding.inflate(inflater).toolbar);
        assertNotNull(ContentGraphBinding.inflate(inflater).getRoot());
        assertNotNull(FragmentGalleryBinding.inflate(inflater).textGallery);
        assertEquals("CalculadoraE", NavHeaderGraphBinding.inflate(inflater).textView.getText().toString());
    }

    @Test
    public void bindSinLaVistaRequeridaNombraSuId() {
        try {
            // An empty layout lacks every id; BtAceptar, the one checked first, is the one named.
            // fail() throws AssertionError, which this catch does not take.
            ActivityCalcBinding.bind(new RelativeLayout(contexto));
            fail();
        } catch (NullPointerException e) {
            assertEquals("Missing required view with ID: com.rb.calculadorae:id/BtAceptar", e.getMessage());
        }
    }
}
