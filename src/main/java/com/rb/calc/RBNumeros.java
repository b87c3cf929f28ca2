/*
 * Formats numbers with DecimalFormat and parses objects into Integer or Double. A shared pattern
 * formatter is created lazily, and the default locale's decimal separator is found once by
 * formatting 2.5 and cached in a public static field that parseInt relies on.
 */
package com.rb.calc;

import java.text.DecimalFormat;
import java.text.ParseException;

public class RBNumeros {
	private static DecimalFormat nf = null;
	public static String separadorDecimal = "";

	public static void findSeparadorDecimal() {
		// Formatting 2.5 yields "2.5" or "2,5" depending on locale; the character at index 1 is
		// the separator.
		separadorDecimal = RBNumeros.formato(Double.valueOf(2.5)).substring(1, 2);
	}

	public static String formato(final Object numero) {
		if (nf == null)
			nf = new DecimalFormat("#,##0.#####################");
		return(nf.format(numero));
	}

	public static String formato(final Double numero, final int cuantosDecimales) {
		String ff = "###0";
		if (cuantosDecimales > 0) {
			// The fraction part takes one zero per decimal, so 3 gives "###0.000" and 2.5 prints
			// as 2.500 with the locale's separator; more than 20 decimals makes substring throw.
			ff = "###0." + "00000000000000000000".substring(0, cuantosDecimales);
		}
		DecimalFormat df = new DecimalFormat(ff);
		return(df.format(numero));
	}

	public static String formato(final Double numero) {
		return(formato(numero, 2));
	}

	/**
	 * Doubles are truncated, and text is cut at the cached separator before parsing, so "12,7"
	 * with a comma separator gives 12. Null becomes "null" and throws NumberFormatException.
	 */
	public static Integer parseInt(final Object variable) {
		Integer resultado = 0;

		if (variable instanceof Integer) {
			resultado = (Integer) variable;
		} else if (variable instanceof Double) {
			resultado = ((Double) variable).intValue();
		} else if (variable instanceof String) {
			if (separadorDecimal.isEmpty())
				findSeparadorDecimal();
			Double dObj = 0.0;
			String texto = String.valueOf(variable).trim();
			int pos = texto.indexOf(separadorDecimal);
			if (pos >= 0) {
				dObj = Double.parseDouble(texto.substring(0, pos));
			} else {
				dObj = Double.parseDouble(texto);
			}
			resultado = dObj.intValue();
		} else {
			if (separadorDecimal.isEmpty())
				findSeparadorDecimal();
			Double dObj = 0.0;
                        String texto = String.valueOf(variable).trim();
			int pos = texto.indexOf(separadorDecimal);
			if (pos >= 0) {
				dObj = Double.parseDouble(texto.substring(0, pos));
			} else {
				dObj = Double.parseDouble(texto);
			}
			resultado = dObj.intValue();
		}

		return resultado;
	}

	public static Double parseDouble(final Object variable) throws ParseException {
		Double resultado = 0.0;

		// Null yields 0.0; text goes through the shared formatter, which also accepts grouping, so
		// "1.234,5" under a comma locale gives 1234.5.
		if (variable == null) {
			resultado = 0.0;
		} else if (variable instanceof Double) {
			resultado = (Double) variable;
		} else if (variable instanceof Float) {
			resultado = ((Float) variable).doubleValue();
		} else if (variable instanceof Integer) {
			resultado = ((Integer) variable).intValue() * 1.0;
		} else {
			if (nf == null)
				nf = new DecimalFormat("#,##0.#####################");
			if (separadorDecimal.isEmpty())
				findSeparadorDecimal();
			String texto = String.valueOf(variable).trim();
			Number nObj = nf.parse(texto);
			resultado = nObj.doubleValue();
		}

		return resultado;
	}
}
