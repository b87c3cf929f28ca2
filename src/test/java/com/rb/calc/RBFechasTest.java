package com.rb.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class RBFechasTest {

    private Object resolver(String formula, TResultado tipo) {
        RBCalculador calc = new RBCalculador();
        Object resultado = calc.resuelveFormula(formula, tipo);
        assertFalse(formula + calc.getLog(), calc.error);
        return resultado;
    }

    private String fecha(String formula) {
        return RBFechas.formatoFecha((Date) resolver(formula, TResultado.RFECHA));
    }

    @Test
    public void funcionesDeFecha() {
        assertEquals(3, resolver("MES('15/03/2000')", TResultado.RENTERO));
        assertEquals(15, resolver("DIA('15/03/2000')", TResultado.RENTERO));
        assertEquals(2000, resolver("AGNO('15/03/2000')", TResultado.RENTERO));
        assertEquals("31/12/2000", fecha("FECHA(31;12;2000)"));
        assertEquals(3, resolver("LAPSOM('15/11/2020';'10/02/2021')", TResultado.RENTERO));
        assertEquals(10, resolver("LAPSOD('01/01/2000';'11/01/2000')", TResultado.RENTERO));
        assertEquals("02/03/2000", fecha("SUMADIAS('28/02/2000';3)"));
        assertEquals("29/02/2000", fecha("ULTIMODELMES('15/02/2000')"));
        assertEquals("31/12/1999", fecha("ULTIMODELMESANTERIOR('15/01/2000')"));

        // Edades contra hoy: quien cumple 26 hoy tiene 26; quien los cumple mañana, 25
        Calendar nacimiento = Calendar.getInstance();
        nacimiento.add(Calendar.YEAR, -26);
        assertEquals(26, resolver("EDADF('" + RBFechas.formatoFecha(nacimiento.getTime()) + "')", TResultado.RENTERO));
        nacimiento.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(25, resolver("EDADDMA(" + nacimiento.get(Calendar.DAY_OF_MONTH) + ";"
                + (nacimiento.get(Calendar.MONTH) + 1) + ";" + nacimiento.get(Calendar.YEAR) + ")", TResultado.RENTERO));
    }
}
