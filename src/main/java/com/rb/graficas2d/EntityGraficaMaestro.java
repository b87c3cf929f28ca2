/*
 * Settings for one 2D plot, all held as public fields: the visible coordinate window, the formula
 * text, how many samples to take over which x span, grid spacings and colors. The activity writes
 * the fields directly and Pizarra reads them when it samples and draws.
 */
package com.rb.graficas2d;

public class EntityGraficaMaestro {
    public long idGrafica = 0;
    //-------------------------
    //Rango de valores en pantalla
    public float minX = -6.5f, maxX = 6.5f, minY = -3.2f,maxY = 3.2f;
    //--------------------------
    //Formula
    public String formula = "Sin(x)";
    //--------------------------
    //Limite de valores
    public int cntValores = 100;
    /**
     * This is the sampling span for the formula. It is separate from the visible window
     * minX..maxX, so samples can fall outside the screen.
     */
    public float iniX = -4f, finX = 4f;
    //--------------------------
    //Espacios
    public float intervaloPrincipalX = 3.1415926536f, intervaloSecundarioX = 1.5707963268f,
            intervaloPrincipalY = 1f, intervaloSecundarioY = 0.25f;
    //--------------------------
    //Colores
    public int colorEjeX = 0x0000FF00, colorEjeY = 0x0000FF11, colorIntervaloPrincipalX = 0x00ababab,
            colorIntervaloSecundariaX = 0x00bcbcbc, colorIntervaloPrincipalY = 0x00ababab,
            colorIntervaloSecundariaY = 0x00bcbcbc;
    /**
     * Colors are packed ARGB ints with alpha in the top byte, the form Paint.setColor reads.
     */
    public int colorGrafica = 0x8811ffff;
    public int colorMarcadores = 0x88ff11ff, colorFondo = 0x00fafafa;

}
