/*
 * Checks RBCalculador through formulas: arithmetic and precedence, constants and variables, quoted
 * dates, logic, date, conversion and text functions, and errors. Each case solves one formula with
 * a new calculator and a requested result type. It fails with the formula and its log if the error
 * flag is set, and otherwise compares the returned object. Variables added on one instance are
 * read by formulas solved on another, so the tests depend on variables being shared between
 * calculators.
 */
package com.rb.calc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class RBCalculadorTest {

    /**
     * Puts the formula followed by the calculator's log in the failure message, so a broken case
     * shows how far the solve got.
     */
    private Object resolver(String formula, TResultado tipo) {
        RBCalculador calc = new RBCalculador();
        Object resultado = calc.resuelveFormula(formula, tipo);
        assertFalse(formula + calc.getLog(), calc.error);
        return resultado;
    }

    private double numero(String formula) {
        // Asking for RCON_DECIMALES is expected to yield a Double; any other type makes the cast
        // fail the test.
        return (Double) resolver(formula, TResultado.RCON_DECIMALES);
    }

    private String fecha(String formula) {
        // RFECHA is expected to yield a Date, formatted as day/month/year, e.g. "04/01/2000".
        return RBFechas.formatoFecha((Date) resolver(formula, TResultado.RFECHA));
    }

    @Test
    public void aritmeticaYPrecedencia() {
        // × and · multiply like *, and ^ binds tighter than either: 2·3^2 is 2·9 = 18.
        assertEquals(14.0, numero("2×(3+4)"), 0);
        assertEquals(14.0, numero("2+3*4"), 0);
        assertEquals(18.0, numero("2·3^2"), 0);
        // ^ groups from the left: (2^3)^2 = 64, where 2^(3^2) would be 512.
        assertEquals(64.0, numero("2^3^2"), 0);
        // ÷ is real division, 10÷4 = 2.5, while \ is integer division, 7\2 = 3.
        assertEquals(2.5, numero("10÷4"), 0);
        assertEquals(3.0, numero("7\\2"), 0);
        // A leading minus applies to the first number: -3+1 = -2.
        assertEquals(-2.0, numero("-3+1"), 0);
        assertEquals(3.0, numero("√9"), 0);
        // ! is a postfix factorial that binds before +: 4!+1 = 24+1 = 25.
        assertEquals(24.0, numero("4!"), 0);
        assertEquals(25.0, numero("4!+1"), 0);
        // A trailing % divides by 100: 50% = 0.5 and 100×5% = 100×0.05 = 5.
        assertEquals(0.5, numero("50%"), 0);
        assertEquals(5.0, numero("100×5%"), 0);
        // Con un operando detrás, % es el resto de la división
        assertEquals(1.0, numero("7%3"), 0);
    }

    @Test
    public void constantesYVariables() {
        // π and pi both give Math.PI; g and G are fixed values compared here with exact equality.
        assertEquals(Math.PI, numero("π"), 0);
        assertEquals(Math.PI, numero("pi"), 0);
        assertEquals(9.81, numero("g"), 0);
        assertEquals(0.00000000006674, numero("G"), 0);

        RBCalculador calc = new RBCalculador();
        calc.addVariable("x", "variable x", TResultado.RCON_DECIMALES, 3.0);
        calc.setValorVariable("x", 5.0);
        // Adding x again does not replace the value set by setValorVariable: x stays 5, so x^2 is
        // 25 rather than 9 or 49.
        calc.addVariable("x", "variable x", TResultado.RCON_DECIMALES, 7.0);
        assertEquals(25.0, numero("x^2"), 0);
        // VARIABXNOMBRE finds a variable by its name and returns its value as text, here "5.0".
        assertEquals("5.0", resolver("VARIABXNOMBRE('x')", TResultado.RTEXTO));

        calc.addVariable("61", "variable 61", TResultado.RTEXTO, "Lima");
        // A variable named 61 is found by VARIABLEXID(61) and gives back its stored text.
        assertEquals("Lima", resolver("VARIABLEXID(61)", TResultado.RTEXTO));
    }

    @Test
    public void fechasEntreComillas() {
        // Quoted day/month/year text is read as a date, and adding a number adds days: 01/01/2000
        // + 3 = 04/01/2000.
        assertEquals("04/01/2000", fecha("'01/01/2000'+3"));
        assertEquals(true, resolver("'10/01/2000'>'01/01/2000'", TResultado.RBOOLEAN));
        assertEquals(false, resolver("'01/01/2000'>'10/01/2000'", TResultado.RBOOLEAN));
        // Una fecha calculada se compara con una escrita como fecha, no como texto
        assertEquals(true, resolver("FECHA(1;1;2000)<'10/01/2000'", TResultado.RBOOLEAN));
        assertEquals(true, resolver("FECHA(10;1;2000)='10/01/2000'", TResultado.RBOOLEAN));

        // Una fecha más el lapso entre otras dos
        new RBCalculador().addVariable("lapso", "4 días", TResultado.RFECHA, resolver("'05/01/2000'-'01/01/2000'", TResultado.RFECHA));
        assertEquals("14/01/2000", fecha("'10/01/2000'+lapso"));
    }

    @Test
    public void funcionesLogicas() {
        // IF takes condition;then;else separated by semicolons; a literal 0 comes back as the text
        // "0", while a computed sum below comes back as "3.0".
        assertEquals("0", resolver("IF(1>2;1;0)", TResultado.RTEXTO));
        assertEquals("si", resolver("IF(2>1;'si';'no')", TResultado.RTEXTO));
        // Y, O, XOR and NO combine conditions; XOR of two true conditions is false.
        assertEquals(true, resolver("Y(1>0;2>1)", TResultado.RBOOLEAN));
        assertEquals(false, resolver("Y(1>0;2>3)", TResultado.RBOOLEAN));
        assertEquals(true, resolver("O(1>2;2>1)", TResultado.RBOOLEAN));
        assertEquals(false, resolver("XOR(1>0;2>1)", TResultado.RBOOLEAN));
        assertEquals(true, resolver("NO(1>2)", TResultado.RBOOLEAN));
        // Un número calculado es igual al mismo número escrito
        assertEquals(true, resolver("2+1=3", TResultado.RBOOLEAN));
        assertEquals(false, resolver("2+1<>3", TResultado.RBOOLEAN));
    }

    @Test
    public void funcionesSinParentesisYAnidadas() {
        // The year on the clock when the test runs, which HOY is expected to match.
        int agno = Calendar.getInstance().get(Calendar.YEAR);
        assertEquals(agno, resolver("AGNO(HOY)", TResultado.RENTERO));
        // HOY gives the same date with or without empty parentheses.
        assertEquals(agno, resolver("AGNO(HOY())", TResultado.RENTERO));
        // Counted from 1 January, the whole years from 1980 to today are always this year minus
        // 1980.
        assertEquals(agno - 1980, resolver("LAPSOA('01/01/1980'; HOY)", TResultado.RENTERO));
        // HOY entre otros argumentos no toma como suyos los que le siguen
        assertEquals("3.0", resolver("IF(1>2;HOY;(1+2))", TResultado.RTEXTO));
    }

    @Test
    public void funcionesDeFecha() {
        assertEquals(3, resolver("MES('15/03/2000')", TResultado.RENTERO));
        assertEquals(15, resolver("DIA('15/03/2000')", TResultado.RENTERO));
        assertEquals(2000, resolver("AGNO('15/03/2000')", TResultado.RENTERO));
        assertEquals("31/12/2000", fecha("FECHA(31;12;2000)"));
        // LAPSOM counts whole months: 15/11/2020 to 10/02/2021 is 3, since a fourth month would
        // only end on 15/02.
        assertEquals(3, resolver("LAPSOM('15/11/2020';'10/02/2021')", TResultado.RENTERO));
        assertEquals(10, resolver("LAPSOD('01/01/2000';'11/01/2000')", TResultado.RENTERO));
        // 2000 is a leap year, so 28/02 plus 3 days reaches 02/03, and ULTIMODELMES of February
        // gives the 29th.
        assertEquals("02/03/2000", fecha("SUMADIAS('28/02/2000';3)"));
        assertEquals("29/02/2000", fecha("ULTIMODELMES('15/02/2000')"));
        assertEquals("31/12/1999", fecha("ULTIMODELMESANTERIOR('15/01/2000')"));
        // One day short of a full year counts as 0 years.
        assertEquals(0, resolver("LAPSOA('01/01/1980';'31/12/1980')", TResultado.RENTERO));
        // DIASDELMES takes month;year, and February 2004 has 29 days.
        assertEquals(29, resolver("DIASDELMES(2; 2004)", TResultado.RENTERO));
        assertEquals(30, resolver("DIASDELMESF('15/04/2000')", TResultado.RENTERO));
        // Day numbers count Monday as 1, so 4 is Jueves.
        assertEquals("Jueves", resolver("NOMBREDIA(4)", TResultado.RTEXTO));
        assertEquals("Domingo", resolver("NOMBREDIAF('10/12/2000')", TResultado.RTEXTO));
        assertEquals("Febrero", resolver("NOMBREMES(2)", TResultado.RTEXTO));
        assertEquals("Diciembre", resolver("NOMBREMESF('15/12/2000')", TResultado.RTEXTO));

        // Las fechas empiezan a medianoche: el mismo día se compara igual y los lapsos no pierden un día
        for (String f : new String[] {"HOY", "FECHA(10;1;2000)", "'10/01/2000'"}) {
            // The time part of each kind of date is expected to be exactly midnight.
            assertEquals(f, "00:00:00.000", RBFechas.formato(resolver(f, TResultado.RFECHA), "HH:mm:ss.SSS"));
        }
        assertEquals(true, resolver("'10/01/2000'>='10/01/2000'", TResultado.RBOOLEAN));
        Calendar dentroDeDiez = Calendar.getInstance();
        dentroDeDiez.add(Calendar.DAY_OF_MONTH, 10);
        // LAPSOD from today to ten days ahead gives 10 only because both ends sit at midnight.
        assertEquals(10, resolver("LAPSOD(HOY;'" + RBFechas.formatoFecha(dentroDeDiez.getTime()) + "')", TResultado.RENTERO));

        // Edades contra hoy: quien cumple 26 hoy tiene 26; quien los cumple mañana, 25
        Calendar nacimiento = Calendar.getInstance();
        nacimiento.add(Calendar.YEAR, -26);
        // A birth date exactly 26 years back gives 26; moved one day later it gives 25. EDADDMA
        // takes day;month;year, with Calendar's zero-based month shifted up by one.
        assertEquals(26, resolver("EDADF('" + RBFechas.formatoFecha(nacimiento.getTime()) + "')", TResultado.RENTERO));
        nacimiento.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(25, resolver("EDADDMA(" + nacimiento.get(Calendar.DAY_OF_MONTH) + ";"
                + (nacimiento.get(Calendar.MONTH) + 1) + ";" + nacimiento.get(Calendar.YEAR) + ")", TResultado.RENTERO));
    }

    @Test
    public void funcionesDeConversionYTexto() {
        // Reads the device decimal separator first, so "31", the separator and "12" convert to
        // 31.12.
        RBNumeros.findSeparadorDecimal();
        // CONVERTIRAFECHA accepts dashes as well as slashes between day, month and year.
        assertEquals("31/12/2000", fecha("CONVERTIRAFECHA('31-12-2000')"));
        assertEquals(2000, resolver("CONVERTIRAENTERO('2000')", TResultado.RENTERO));
        assertEquals(31.12, numero("CONVERTIRADECIMAL('31" + RBNumeros.separadorDecimal + "12')"), 0);
        // 'S' converts to true.
        assertEquals(true, resolver("CONVERTIRABOOLEANO('S')", TResultado.RBOOLEAN));
        assertEquals(true, resolver("TEXTOVACIO('')", TResultado.RBOOLEAN));
        assertEquals(false, resolver("TEXTOVACIO('a')", TResultado.RBOOLEAN));
        assertEquals(4, resolver("LONGITUDTEXTO('HOLA')", TResultado.RENTERO));
        assertEquals(true, resolver("ESEMAIL('usuario@correo.example')", TResultado.RBOOLEAN));
        assertEquals(false, resolver("ESEMAIL('usuario@correo')", TResultado.RBOOLEAN));
    }

    @Test
    public void erroresDejanLaMarcaYElLog() {
        // An unknown function, an unknown symbol, a missing argument and an out-of-range day
        // number each give an empty-string result, a set error flag and a non-empty log.
        for (String formula : new String[]{"FOO(1)", "$", "POW(2)", "NOMBREDIA(9)"}) {
            RBCalculador calc = new RBCalculador();
            assertEquals(formula, "", calc.resuelveFormula(formula, TResultado.RCON_DECIMALES));
            assertTrue(formula, calc.error);
            assertFalse(formula, calc.getLog().isEmpty());
        }
    }
}
