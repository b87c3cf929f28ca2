/*
 * Lists five result kinds, returned by each descriptor class's getTipoResultado.
 */
package com.rb.calc;

public enum TResultado {RTEXTO, RENTERO, RCON_DECIMALES, RFECHA, RBOOLEAN;}
