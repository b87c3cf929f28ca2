/*
 * Holds one named constant as a code, description, result type, group and value, all set once in
 * the constructor since there are no setters. Instances sort by code alone, so collections of them
 * order alphabetically by code.
 */
package com.rb.calc;

public class KConstantes implements Comparable<KConstantes> {
    private String     codigo;
    private String     descripcion;
    private TResultado tipoResultado;
    private String     grupo;
    private Object     valor;

    public KConstantes (String codConstante, String descripDeConstante, TResultado tipodeResultado, String nombreGrupo, Object valorConstante){
        this.codigo         = codConstante;
        this.descripcion    = descripDeConstante;
        this.tipoResultado  = tipodeResultado;
        this.grupo          = nombreGrupo;
        this.valor          = valorConstante;
    }

    public String getCodigo(){
        return codigo;
    }

    public String getDescripcion(){
        return descripcion;
    }

    public TResultado getTipoResultado(){
        return tipoResultado;
    }

    public String getGrupo(){
        return grupo;
    }

    public Object getValor(){
        return valor;
    }

    /**
     * Compares codes with String.compareTo, which is case-sensitive, so "Z" sorts before "a"; both
     * codes must be non-null.
     */
    @Override
    public int compareTo(KConstantes otraConstante){
        return this.getCodigo().compareTo(otraConstante.getCodigo());
    }
};
