/*
 * Converts, builds, formats and compares Date values through Calendar in the default time zone.
 * parseDate reads day-month-year strings by position; difDias, difMeses and difAgnos measure gaps
 * whatever the argument order. difFecha encodes a gap as a Date counted from the epoch, and
 * sumarFechas adds such a gap back to a date by reading it in UTC. Each formatter is built per
 * call.
 */
package com.rb.calc;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class RBFechas {

    /**
     * Strings are read by fixed positions: day at 0-1, month at 3-4, year from 6 on, with the
     * separator characters between them ignored. Example: "'05/03/2021 10:00'" loses its quotes,
     * then gives d=5, m=3 and year text "2021" after truncating to four characters. Missing parts
     * keep the 1970, 1, 1 defaults, so "05" gives 5 January 1970. Non-digit parts throw
     * NumberFormatException.
     */
    public static Date parseDate (Object variable) throws ParseException {
        Date          resultado;
        Calendar      cal       = Calendar.getInstance ();
        int           a         = 1970;
        int           m         = 1;
        int           d         = 1;

        if (variable instanceof Date)
            return (Date) variable;
        else
            if (variable instanceof String)
                {
                    String s = (String) variable;
                    if (s.startsWith ("\'"))
                        s = s.substring (1);
                    if (s.endsWith ("\'"))
                        s = s.substring (0, s.length () - 1);
                    if (s.length () >= 2)
                        d = Integer.parseInt (s.substring (0, 2));
                    if (s.length () >= 5)
                        m = Integer.parseInt (s.substring (3, 5));
                    if (s.length () > 6)
                        {
                            String s1 = s.substring (6);
                            if (s1.length () > 4)
                                s1 = s1.substring (0, 4);
                            a = Integer.parseInt (s1);
                        }
                    // Calendar months are zero-based, hence m - 1. The day starts at midnight.
                    cal.set (a, m - 1, d, 0, 0, 0);
                    cal.set (Calendar.MILLISECOND, 0);
                    resultado = cal.getTime ();
                }
            else
                resultado = new SimpleDateFormat ().parse (variable.toString ());

        return resultado;
    }

    /**
     * mm counts from 1 (1 = January), as in parseDate; Calendar's zero-based month is mm - 1.
     */
    public static Date getDate ( final int dd, final int mm, final int yy){
        // Calendar is lenient by default, so out-of-range parts roll over: getDate(32, 1, 2021)
        // gives 1 February 2021.
        Calendar cal  = Calendar.getInstance ();
        cal.set(yy, mm - 1, dd, 0, 0, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
    }

    public static Date getDateL ( final long milisegundos){
        Calendar cal  = Calendar.getInstance ();
        cal.setTimeInMillis(milisegundos);
        return cal.getTime();
    }

    public static String formatoFecha (Date fecha)
    {
        SimpleDateFormat formateadorFecha = new SimpleDateFormat ("dd/MM/yyyy");
        return formateadorFecha.format (fecha);
    }

    public static String formatoHora (Date fechahora)
    {
        SimpleDateFormat formateadorFecha = new SimpleDateFormat ("HH:mm:ss");
        return formateadorFecha.format (fechahora);
    }

    public static String formato (Object fechahora)
    {
        // DateFormat.format accepts a Date or a Number taken as epoch milliseconds; other types
        // throw IllegalArgumentException.
        SimpleDateFormat formateadorFecha = new SimpleDateFormat ("dd/MM/yyyy HH:mm:ss");
        return formateadorFecha.format (fechahora);
    }

    public static String formato (Object fechahora, String formato)
    {
        String formatoDef = "dd/MM/yyyy HH:mm:ss";
        // A null or empty pattern falls back to the full date-and-time default.
        if (formato != null && !formato.isEmpty ())
            formatoDef = formato;
        SimpleDateFormat formateadorFecha = new SimpleDateFormat (formatoDef);
        return formateadorFecha.format (fechahora);
    }

    public static int getYear (Date fecha)
    {
        Calendar cal = Calendar.getInstance ();
        cal.setTime (fecha);
        return cal.get (Calendar.YEAR);
    }

    public static int getMonth (Date fecha)
    {
        Calendar cal = Calendar.getInstance ();
        cal.setTime (fecha);
        // Calendar months run 0 to 11, so adding 1 returns 1 to 12.
        return cal.get (Calendar.MONTH) + 1;
    }

    public static int getDay (Date fecha)
    {
        Calendar cal = Calendar.getInstance ();
        cal.setTime (fecha);
        return cal.get (Calendar.DAY_OF_MONTH);
    }

    public static Integer difDias ( Date fIni, Date fFin)
    {
        Date f1;
        Date f2;
        boolean esAfter = fIni.after (fFin);
        if (esAfter)
            {
                f1 = fIni;
                f2 = fFin;
            }
        else
            {
                f1 = fFin;
                f2 = fIni;
            }
        long difms   = f1.getTime () - f2.getTime ();
        // Integer division counts whole 24-hour blocks, so 36 hours gives 1 and equal dates give
        // 0.
        long difdias = difms / (1000 * 60 * 60 * 24);
        return ((int) difdias);
    }

    public static Integer difMeses ( Date fIni, Date fFin)
    {
        Date f1;
        Date f2;
        boolean esAfter = fIni.after (fFin);
        if (esAfter)
            {
                f1 = fIni;
                f2 = fFin;
            }
        else
            {
                f1 = fFin;
                f2 = fIni;
            }
        // The signed month gap is added to the year gap, so 15 Nov 2020 to 10 Feb 2021 gives (2 -
        // 11) + 12 = 3.
        int difm1 = getMonth (f1) - getMonth (f2);
        int difm2 = (getYear (f1) - getYear (f2)) * 12;

        return (difm1 + difm2);
    }

    /**
     * Whole years from the earlier date to the later one: one less while the later date has not
     * yet reached the month and day of the earlier one.
     */
    public static Integer difAgnos ( Date fIni, Date fFin)
    {
        Date f1 = fIni.after (fFin) ? fIni : fFin;
        Date f2 = fIni.after (fFin) ? fFin : fIni;
        int agnos = getYear (f1) - getYear (f2);
        // Month*100+day forms an MMDD number: from 15 June 2000 (615) to 10 March 2021 (310) the
        // year count drops from 21 to 20.
        if (getMonth (f1) * 100 + getDay (f1) < getMonth (f2) * 100 + getDay (f2))
            agnos--;
        return agnos;
    }

    /**
     * The age is the whole years completed today since the birth date; mm counts from 1.
     */
    public static Integer edadDMA (final int dd, final int mm, final int yy){
        Date nacimiento = RBFechas.getDate(dd, mm, yy);
        return RBFechas.edadF(nacimiento);
    }

    public static int edadF (final Date feNacimiento){
        // Measures against the current instant; difAgnos orders its arguments, so a future birth
        // date still gives a non-negative count.
        return RBFechas.difAgnos(feNacimiento, new Date());
    }
    /**
     * Sumar Fechas: f2 is a span, as difFecha gives it (time since 01/01/1970 UTC), so its years
     * since 1970, months and days since the 1st are added to f1.
     */
    public static Object sumarFechas (Date f1, Date f2){
        Calendar cF1 = Calendar.getInstance ();
        // Reading the span in UTC makes a gap of 40 days decode as 10 February 1970, so 0 years, 1
        // month and 9 more days are added to f1 in local time.
        Calendar cF2 = Calendar.getInstance (TimeZone.getTimeZone ("UTC"));
        cF1.setTime (f1);
        cF2.setTime (f2);
        cF1.add (Calendar.YEAR, cF2.get (Calendar.YEAR) - 1970);
        cF1.add (Calendar.MONTH, cF2.get (Calendar.MONTH));
        cF1.add (Calendar.DAY_OF_YEAR, cF2.get (Calendar.DAY_OF_MONTH) - 1);

        return cF1.getTime ();
    }
    /**
     * Suma Días a una Fecha
     */
    public static Object sumarDias (Date f1, Double n2){
        Calendar cF1 = Calendar.getInstance ();
        cF1.setTime (f1);
        // intValue truncates toward zero, so 2.9 adds 2 days and -1.5 subtracts 1.
        cF1.add (Calendar.DAY_OF_YEAR, n2.intValue ());

        return cF1.getTime ();
    }
    /**
     * Resta dos Fechas / Devuelve la diferencia como fecha
     */
    public static Object difFecha (Date f1, Date f2)
    {
        // Arguments are swapped when needed so the result, the absolute gap in milliseconds
        // wrapped as a Date, never precedes the epoch.
        boolean esAfter = f1.after (f2);
        if (!esAfter)
            {
                Date f3  = f2;
                Date f4  = f1;
                f1       = f3;
                f2       = f4;
            }

        long milis1  = f1.getTime ();
        long milis2  = f2.getTime ();
        long diff    = milis1 - milis2;

        return (new Date (diff));
    }
    /**
     * Restar días a una fecha
     */
    public static Object restarDias (Date fecha, Double dias){
        Calendar      f1= Calendar.getInstance ();
        f1.setTime (fecha);
        // The day count is truncated before negating, so 1.7 removes one day.
        f1.add(Calendar.DAY_OF_YEAR,-dias.intValue ());
        return f1.getTime ();
    }
}
