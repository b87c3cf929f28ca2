/*
 * Describes a variable by code, description, result type, group and value. Unlike the other
 * fields, the value can be replaced through setValor after construction. Sorting uses the code
 * only.
 */
package com.rb.calc;

public class KVariables implements Comparable<KVariables>{
    private String     codigo;
    private String     descripcion;
    private TResultado tipoResultado;
    private String     grupo;
    private Object     valor;

    public KVariables (String codVariable, String descripDeVariable, TResultado tipodeResultado, String nombreGrupo, Object valorVariable){
        this.codigo         = codVariable;
        this.descripcion    = descripDeVariable;
        this.tipoResultado  = tipodeResultado;
        this.grupo          = nombreGrupo;
        this.valor          = valorVariable;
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
     * Replacing the value leaves the code untouched, so an instance keeps its place in any sorted
     * collection.
     */
    public void setValor(Object valor){
        this.valor = valor;
    }

    /**
     * Case-sensitive comparison of codes; both must be non-null.
     */
    @Override
    public int compareTo(KVariables otraVariable){
        return this.getCodigo().compareTo(otraVariable.getCodigo());
    }
};
