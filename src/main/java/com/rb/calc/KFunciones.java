/*
 * Describes a function by code, parameter count, description, result type and group; every field
 * is fixed at construction, as there are no setters. Ordering uses the code only, so two entries
 * with equal codes compare as equal whatever their parameter counts.
 */
package com.rb.calc;

public class KFunciones implements Comparable<KFunciones>{
    private String     codigo;
    private int        nParametros;
    private String     descripcion;
    private TResultado tipoResultado;
    private String     grupo;

    public KFunciones (String codFuncion, int cantDeParametros, String descripDeFuncion, TResultado tipodeResultado, String nombreGrupo){
        this.codigo         = codFuncion;
        this.nParametros    = cantDeParametros;
        this.descripcion    = descripDeFuncion;
        this.tipoResultado  = tipodeResultado;
        this.grupo          = nombreGrupo;
    }

    public String getCodigo(){
        return codigo;
    }

    public int getnParametros(){
        return nParametros;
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

    /**
     * Case-sensitive comparison by code; a null code on either side throws NullPointerException.
     */
    @Override
    public int compareTo(KFunciones otraFuncion){
        return this.getCodigo().compareTo(otraFuncion.getCodigo());
    }
};
