package com.rb.graficas2d;

/**
 * Un punto de la gráfica, ya en coordenadas de la pizarra.
 */
public class EntityGraficaDetalle {
    public float x, y;

    public EntityGraficaDetalle(int indice, float x, float y) {
        this.x = x;
        this.y = y;
    }
}
