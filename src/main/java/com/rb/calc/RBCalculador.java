/*
 * Evaluates formula text and returns the value converted to a requested TResultado. Formulas can
 * hold arithmetic, comparisons, dates, named constants, host-supplied variables and calls to a
 * table of functions. resuelveFormula hands the text to cargarArbol, which reads one token at a
 * time through extraePalabra and replaces constants, variables and function calls with their
 * values, giving a flat list of operands and operator strings. resuelveFormula then reduces that
 * list in passes of falling precedence and converts what is left at index 0. Function calls
 * recurse through extraerParametros, cargarParametros and resuelveFuncion, which may call
 * resuelveFormula again for each ';'-separated argument; each reader leaves its unconsumed text in
 * the field Resto, which the caller must read at once because a nested evaluation overwrites it.
 * The function, constant and variable tables are static, so a variable added through one instance
 * is seen by every instance.
 */
package com.rb.calc;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class RBCalculador {
    /**
     * Static table of callable functions, built once by inicializaFunciones and sorted by the
     * elements' natural ordering; isFuncion scans it in order and compares codes without regard to
     * case.
     */
    private static List<KFunciones> listaFunciones = null;
    /**
     * Set to true by inicializaFunciones; the constructor rebuilds the table only while the list
     * is null or this flag is false, so later instances reuse the same list.
     */
    private static Boolean funcionesOrdenadas = false;
    /**
     * Static table of named constants; lookups in isConstante and resuelveConstante use exact,
     * case-sensitive matching of the code.
     */
    private static List<KConstantes> listaConstantes = null;
    private static Boolean constantesOrdenadas = false;
    /**
     * Static list of host variables, null until the first addVariable call creates it through
     * existeVariable. It is shared by all instances and filled only by addVariable.
     */
    private static List<KVariables> listaVariables = null;
    private static Boolean variablesOrdenadas = false;
    /**
     * Names for NOMBREDIA (1 = Lunes) and NOMBREMES (1 = Enero).
     */
    private static final String[] nombresDias = {"Lunes", "Martes", "Miércoles", "Jueves", "Viernes", "Sábado", "Domingo"};
    /**
     * Month names read as nombresMeses[mes - 1]; a month outside 1 to 12 throws an index
     * exception, which resuelveFuncion catches and turns into an empty result with error set.
     */
    private static final String[] nombresMeses = {"Enero", "Febrero", "Marzo", "Abril", "Mayo", "Junio", "Julio",
            "Agosto", "Septiembre", "Octubre", "Noviembre", "Diciembre"};
    /**
     * Text still to be read after the last call to extraePalabra, extraerParametros or
     * extraePrimerParametro. Callers copy it right after each call, because nested evaluation
     * inside those readers writes it again.
     */
    private String Resto;
    /**
     * Result type of the evaluation in progress. resuelveFormula sets it from its argument,
     * isFuncion replaces it with the matched function's type, and cargarArbol switches it to
     * RFECHA when a date is the last token.
     */
    private TResultado tipoResultado;
    /**
     * Some paths append to this message and others replace it, so after several failures it may
     * hold either the latest message or a concatenation.
     */
    private String msgError = "";
    /**
     * Only the constructor sets this back to false, so once any step flags a failure it stays true
     * for the rest of this instance's life.
     */
    public Boolean error;
    /**
     * Set to true in the constructor and not changed elsewhere here, so every evaluation step is
     * written to debugTxt.
     */
    private Boolean DebugFormula;
    /**
     * Step-by-step trace of the evaluations; each operation appends a line such as "2*3=6.0".
     */
    private String debugTxt;


    /**
     * Returns the accumulated trace; after a caught failure in resuelveFormula it holds only the
     * formula and the last token examined.
     */
    public String getLog() {
        return debugTxt;
    }

    /**
     * Each instance starts with no error and an empty log; the static tables are built here only
     * if they do not exist yet.
     */
    public RBCalculador() {
        error = false;
        DebugFormula = true;
        debugTxt = "";
        error = false;

        // The ordered flags are set by the builders themselves, so this test is true only on first
        // use.
        if (listaFunciones == null || funcionesOrdenadas == false) {
            listaFunciones = inicializaFunciones();
        }

        if (listaConstantes == null || constantesOrdenadas == false) {
            listaConstantes = inicializaConstantes();
        }
    }

    /**
     * Builds the constant table; "π" and "pi" both give Math.PI, and "g" and "G" stay distinct
     * because lookups are case-sensitive.
     */
    private static List<KConstantes> inicializaConstantes() {
        List<KConstantes> listaConstantes = new ArrayList<KConstantes>();
        // "π" is one character, so extraePalabra accepts it through its isConstante check even
        // though it is not an ASCII letter.
        listaConstantes.add(new KConstantes("π", "Constante Pi", TResultado.RCON_DECIMALES, "CONSTANTES", Math.PI));
        listaConstantes.add(new KConstantes("pi", "Constante Pi", TResultado.RCON_DECIMALES, "CONSTANTES", Math.PI));
        listaConstantes.add(new KConstantes("g", "Aceleración de la gravedad en m/seg²", TResultado.RCON_DECIMALES, "CONSTANTES", Double.valueOf(9.81)));
        listaConstantes.add(new KConstantes("G", "Constante de gravitación universal en N * m² / kg²", TResultado.RCON_DECIMALES, "CONSTANTES", Double.valueOf(0.00000000006674)));
        // Sorting only orders the table; lookups scan the whole list, so the order does not change
        // which constant is found.
        Collections.sort(listaConstantes);
        constantesOrdenadas = true;
        return listaConstantes;
    }

    /**
     * Builds the function table: each entry holds the code, a number of arguments, a help text,
     * the result type that isFuncion copies into tipoResultado, and a category. The code of each
     * entry is what resuelveFuncion compares against after upper-casing.
     */
    private static List<KFunciones> inicializaFunciones() {
        List<KFunciones> listaFunciones = new ArrayList<KFunciones>();
        // Both VARIABLEXID and VARIABXNOMBRE end in resuelveVariable, which matches the argument
        // text against the codes given to addVariable.
        listaFunciones.add(new KFunciones("VARIABLEXID", 1, "Busca el valor de una variable del cliente en pantalla por el id_datplan --> VARIABLEXID(id_de_variable) <br/>Ejm: VARIABLEXID(61)", TResultado.RTEXTO, "CLIENTE"));
        listaFunciones.add(new KFunciones("VARIABXNOMBRE", 1, "Busca el valor de una variable del cliente en pantalla por el nombre --> VARIABXNOMBRE(nombre_de_variable) <br/>Ejm: VARIABXNOMBRE('AÑO NACIMIENTO')", TResultado.RTEXTO, "CLIENTE"));
        listaFunciones.add(new KFunciones("CONVERTIRAFECHA", 1, "Convierte una cadena de texto en fecha, debe ser en formato dd/mm/yyyy o dd-mm-yyyy --> ConvertirAfecha('31-12-2000') <br/>Ejm: ConvertirAfecha('31-12-2000')", TResultado.RFECHA, "CONVERSION"));
        listaFunciones.add(new KFunciones("CONVERTIRAENTERO", 1, "Convierte una cadena de texto en un número entero --> ConvertirAentero(textoNumerico) <br/>Ejm: ConvertirAentero('2000')", TResultado.RENTERO, "CONVERSION"));
        listaFunciones.add(new KFunciones("CONVERTIRADECIMAL", 1, "Convierte una cadena de texto en un número con decimales --> ConvertirAdecimal(textoNumerico) <br/>Ejm: ConvertirAdecimal('31,12') ó ConvertirAdecimal('31.12')", TResultado.RCON_DECIMALES, "CONVERSION"));
        listaFunciones.add(new KFunciones("CONVERTIRABOOLEANO", 1, "convierte una cadena de texto a verdadero o falso, tomando en cuenta valores como S/N, V/F, T/F, true/false, cierto/falso, verdadero/falso, 1/0 --> ConvertirAbooleano(B1) <br/>Ejm: ConvertirAbooleano('S') ó ConvertirAbooleano('false')", TResultado.RBOOLEAN, "CONVERSION"));
        listaFunciones.add(new KFunciones("EDADF", 1, "Devuelve la edad en años cumplidos desde la fecha de nacimiento, comparando con la fecha actual del servidor --> EDADF('31/10/2000')", TResultado.RENTERO, "FECHA"));
        listaFunciones.add(new KFunciones("EDADDMA", 3, "Devuelve la edad en años cumplidos desde el dia, mes y año de nacimiento, comparando con la fecha actual del servidor --> EDADDMA(31; 10; 2000)", TResultado.RENTERO, "FECHA"));
        listaFunciones.add(new KFunciones("HOY", 0, "Fecha actual del ordenador --> HOY", TResultado.RFECHA, "FECHA"));
        listaFunciones.add(new KFunciones("FECHA", 3, "Devuelve una fecha a partir del dia, mes y año --> FECHA(31; 12; 2000)", TResultado.RFECHA, "FECHA"));
        listaFunciones.add(new KFunciones("AGNO", 1, "Año de la Fecha F1 --> AGNO(F1)  <br/>Ejm: AGNO(HOY)", TResultado.RENTERO, "FECHA"));
        listaFunciones.add(new KFunciones("MES", 1, "Mes de la Fecha F1 --> MES(F1)  <br/>Ejm: MES(HOY)", TResultado.RENTERO, "FECHA"));
        listaFunciones.add(new KFunciones("DIA", 1, "Dia de la Fecha F1 --> MIA(F1)  <br/>Ejm: DIA(HOY)", TResultado.RENTERO, "FECHA"));
        listaFunciones.add(new KFunciones("LAPSOD", 2, "Lapso en dias desde Fecha1 hasta Fecha2 --> LAPSOD(Fecha1; Fecha2)  <br/>Ejm: LAPSOD('01/01/1980'; HOY)", TResultado.RENTERO, "FECHA"));
        listaFunciones.add(new KFunciones("LAPSOM", 2, "Cantidad de meses desde Fecha1 hasta Fecha2 --> LAPSOM(Fecha1; Fecha2)  <br/>Ejm: LAPSOM('01/01/1980'; HOY)", TResultado.RENTERO, "FECHA"));
        listaFunciones.add(new KFunciones("LAPSOA", 2, "Cantidad de años desde Fecha1 hasta Fecha2 --> LAPSOA(Fecha1; Fecha2)  <br/>Ejm: LAPSOA('01/01/1980'; HOY)", TResultado.RENTERO, "FECHA"));
        listaFunciones.add(new KFunciones("DIASDELMES", 2, "Número de días del mes según su número --> DIASDELMES(mes; año)  <br/>Ejm: DIASDELMES(2; 2004) (cantidad de dias en febrero del 2004)", TResultado.RENTERO, "FECHA"));
        listaFunciones.add(new KFunciones("DIASDELMESF", 1, "Número de días del mes según la fecha --> DIASDELMESF(fecha)  <br/>Ejm: DIASDELMESF(HOY()) (cantidad de dias en el mes en curso)", TResultado.RENTERO, "FECHA"));
        listaFunciones.add(new KFunciones("NOMBREDIA", 1, "Nombre del día de la semana segun su número, 1=lunes, 7=domingo --> NOMBREDIA(dia)  <br/>Ejm: NOMBREDIA(4) --> Jueves (nombre del cuarto día de la semana)", TResultado.RTEXTO, "FECHA"));
        listaFunciones.add(new KFunciones("NOMBREDIAF", 1, "Nombre del día de la semana de una fecha --> NOMBREDIAF(fecha)  <br/>Ejm: NOMBREDIAF(HOY()) (nombre del día actual)", TResultado.RTEXTO, "FECHA"));
        listaFunciones.add(new KFunciones("NOMBREMES", 1, "Nombre del mes segun su número --> NOMBREMES(mes)  <br/>Ejm: NOMBREMES(2) --> Febrero (nombre del mes 2)", TResultado.RTEXTO, "FECHA"));
        listaFunciones.add(new KFunciones("NOMBREMESF", 1, "Nombre del mes de una fecha --> NOMBREMESF(fecha)  <br/>Ejm: NOMBREMESF(HOY()) (Nombre del mes actual)", TResultado.RTEXTO, "FECHA"));
        listaFunciones.add(new KFunciones("SUMADIAS", 2, "Suma una cantidad de dias a una fecha --> SUMADIAS(fecha; dias)  <br/>Ejm: SUMADIAS(HOY(),2) (pasado mañana)", TResultado.RFECHA, "FECHA"));
        listaFunciones.add(new KFunciones("ULTIMODELMES", 1, "Fecha del ultimo dia del mes correspondiente a la fecha --> ULTIMODELMES(fecha)  <br/>Ejm: ULTIMODELMES('15/01/2000') --> 31/01/2000", TResultado.RFECHA, "FECHA"));
        listaFunciones.add(new KFunciones("ULTIMODELMESANTERIOR", 1, "Fecha del ultimo dia del mes anterior a la fecha --> ULTIMODELMESANTERIOR(fecha)  <br/>Ejm: ULTIMODELMESANTERIOR('15/01/2000') --> 31/12/1999", TResultado.RFECHA, "FECHA"));
        listaFunciones.add(new KFunciones("ABS", 1, "Valor absoluto de N1 --> ABS(N1)     <br/>Ejm: ABS(-2)", TResultado.RCON_DECIMALES, "MATEMATICA"));
        listaFunciones.add(new KFunciones("INT", 1, "Parte entera de N1 --> INT(N1)    <br/>Ejm: INT(25.1258)", TResultado.RCON_DECIMALES, "MATEMATICA"));
        listaFunciones.add(new KFunciones("DIV", 1, "Parte entera de la división de N1 entre N2  DIV(N1;N2) --> <br/>Ejm: DIV(25;4)", TResultado.RCON_DECIMALES, "MATEMATICA"));
        listaFunciones.add(new KFunciones("SEN", 1, "Seno del angulo N1, N1 en radianes --> SEN(N1)", TResultado.RCON_DECIMALES, "MATEMATICA"));
        listaFunciones.add(new KFunciones("SIN", 1, "Seno del angulo N1, N1 en radianes --> SIN(N1)", TResultado.RCON_DECIMALES, "MATEMATICA"));
        listaFunciones.add(new KFunciones("COS", 1, "Coseno del angulo N1, N1 en radianes --> COS(N1)", TResultado.RCON_DECIMALES, "MATEMATICA"));
        listaFunciones.add(new KFunciones("TAN", 1, "Tangente del angulo N1, N1 en radianes --> TAN(N1)", TResultado.RCON_DECIMALES, "MATEMATICA"));
        listaFunciones.add(new KFunciones("POW", 2, "N1 elevado a la potencia N2 --> POW(N1;N2)", TResultado.RCON_DECIMALES, "MATEMATICA"));
        listaFunciones.add(new KFunciones("SQRT", 1, "Raíz cuadrada de N1 --> SQRT(N1)", TResultado.RCON_DECIMALES, "MATEMATICA"));
        listaFunciones.add(new KFunciones("√", 1, "Raíz cuadrada de N1 --> √(N1)", TResultado.RCON_DECIMALES, "MATEMATICA"));
        listaFunciones.add(new KFunciones("TEXTOVACIO", 1, "Determina si el parámetro es null o una cadena vacía TEXTOVACIO(TXT1) --> TEXTOVACIO('')", TResultado.RBOOLEAN, "TEXTO"));
        listaFunciones.add(new KFunciones("LONGITUDTEXTO", 1, "Determina si el parámetro es null o una cadena vacía LONGITUDTEXTO(TXT1) --> LONGITUDTEXTO('HOLA')", TResultado.RENTERO, "TEXTO"));
        listaFunciones.add(new KFunciones("ESEMAIL", 1, "Determina si el parámetro es una dirección de correo bien escrita ESEMAIL(TXT1) --> ESEMAIL('usuario@correo.example')", TResultado.RBOOLEAN, "TEXTO"));
        listaFunciones.add(new KFunciones("Y", 2, "Comparador lógico AND, devuelve verdadero si sus dos parámetros son verdaderos, en otro caso devuelve falso - Y(Verdadero;Falso) --> Y(EDAD>18;SEXO='M')", TResultado.RBOOLEAN, "BooleanA"));
        listaFunciones.add(new KFunciones("O", 2, "Comparador lógico OR, devuelve verdadero si alguno de sus parámetros es verdadero, o ambos, O(Verdadero;Falso) --> O(EDAD>18;SEXO='M')", TResultado.RBOOLEAN, "BooleanA"));
        listaFunciones.add(new KFunciones("XOR", 2, "Comparador lógico OR exclusivo, devuelve verdadero si solo uno de sus parámetros es verdadero, en otro caso devuelve falso - XOR(Verdadero;Falso) --> XOR(EDAD>18;SEXO='M')", TResultado.RBOOLEAN, "BooleanA"));
        listaFunciones.add(new KFunciones("NO", 1, "Comparador lógico NOT, devuelve verdadero si su parámetro es falso y viceversa - NO(Verdadero) --> NO(EDAD < 18)", TResultado.RBOOLEAN, "BooleanA"));
        // IF is typed RTEXTO, so argument formulas inside an IF are evaluated with a text result
        // type.
        listaFunciones.add(new KFunciones("IF", 3, "Evalúa el primer parámetro y si es verdadero devuelve el segundo, de lo contrario devuelve el tercero - IF(Verdadero;1;0) --> IF(AñosAntigüedad<=5;INT(AñosAntigüedad)*30;150)", TResultado.RTEXTO, "BooleanA"));
        // Sorted by the elements' natural ordering; isFuncion stops at the first match, which
        // matters only if two codes differ just in case.
        Collections.sort(listaFunciones);
        funcionesOrdenadas = true;
        return listaFunciones;
    }

    /**
     * Applies a prefix operator to one operand: "-" negates, "√" takes the square root, and "+" or
     * any other sign leaves the number unchanged. Example: "√" with "9" gives 3.0, "-" with "4"
     * gives -4.0.
     */
    private Object operar(String Operador, Object A2) throws ParseException {  //Operaciones unarias
        Double Resultado;
        // The operand may be numeric text or a Double; RBNumeros.parseDouble turns either into a
        // Double before any sign is applied.
        Double nA2 = RBNumeros.parseDouble(A2);

        if (Operador.equals("+")) {
            Resultado = nA2;
        } else if (Operador.equals("-")) {
            Resultado = nA2 * -1;
        } else if (Operador.equals("√")) {
            Resultado = Math.sqrt(nA2);
        } else {
            Resultado = nA2;
        }
        if (DebugFormula) {
            debugTxt = debugTxt + Operador + A2 + "=" + Resultado + "\n";
        }
        return Resultado;
    }

    /**
     * Applies a suffix operator to the operand before it: "%" divides by 100 and "!" takes
     * factorial. Example: 50 with "%" gives 0.5, 5 with "!" gives 120.0.
     */
    private Object operar2(Object A1, String Operador) throws ParseException {   //Operaciones sufijas
        Double Resultado;
        Double nA1 = RBNumeros.parseDouble(A1);

        if (DebugFormula) {
            debugTxt = debugTxt + A1 + Operador + "=";
        }

        if (Operador.equals("%")) {
            Resultado = nA1 / 100;
        } else if (Operador.equals("!")) {
            Resultado = factorial(nA1);
        } else {
            Resultado = nA1;
        }
        if (DebugFormula) {
            debugTxt = debugTxt + Resultado + "\n";
        }
        return Resultado;
    }

    /**
     * Handles a single token that carries its own suffix, such as "5!" or "50%": the last
     * character is the operator and the text before it is the number. Example: "5!" splits into 5
     * and "!" and gives 120.0.
     */
    private Object operarUnario(String opUnario) throws ParseException {  //Operaciones unarias sufijas

        Double Resultado;
        int Largo = opUnario.length();
        Double nA1 = RBNumeros.parseDouble(opUnario.substring(0, Largo - 1));
        // The operator is the last character only, so a token like "50%" leaves "50" for parsing.
        String Operador = opUnario.substring(Largo - 1, Largo);

        if (DebugFormula) {
            debugTxt = debugTxt + opUnario + "=";
        }

        if (Operador.equals("%")) {
            Resultado = nA1 / 100;
        } else if (Operador.equals("!")) {
            Resultado = factorial(nA1);
        } else {
            Resultado = nA1;
        }
        if (DebugFormula) {
            debugTxt = debugTxt + Resultado + "\n";
        }
        return Resultado;
    }

    /**
     * Multiplies down by one until the value is at most 2, which is then returned as is. Example:
     * 5 gives 5*4*3*2 = 120, 3.5 gives 3.5*2.5*1.5 = 13.125, and 0, 1 or 2 come back unchanged.
     */
    public Double factorial(double a) {
        if (a <= 2) {
            return a;
        }
        return a * factorial(a - 1);
    }

    /**
     * Applies a binary operator. Text operands are first turned into a Date when they read as a
     * date, or into a Double when numeric, and other text is left as it is. The operator then
     * picks the rule; "+" and "-" also handle date arithmetic. An unknown operator gives 0 and
     * sets error.
     */
    private Object operar(Object A1, String Operador, Object A2) throws ParseException {
        Object Resultado;
        String tmpA1;
        String tmpA2;

        // The date test comes before the numeric test, so quoted date text becomes a Date rather
        // than failing as a number.
        if (A1 instanceof String) {
            tmpA1 = (String) A1;
            if (isFecha(tmpA1)) {
                A1 = RBFechas.parseDate(A1);
            } else if (isNumeric(tmpA1)) {
                A1 = RBNumeros.parseDouble(A1);
            } else {
                isCadena(tmpA1);
            }
        }

        if (A2 instanceof String) {
            tmpA2 = (String) A2;
            if (isFecha(tmpA2)) {
                A2 = RBFechas.parseDate(A2);
            } else if (isNumeric(tmpA2)) {
                A2 = RBNumeros.parseDouble(A2);
            } else {
                isCadena(tmpA2);
            }
        }

        // "*", "·" and "×" are interchangeable spellings of multiplication; "/" and "÷" likewise
        // for division.
        if (Operador.equals("*") || Operador.equals("·") || Operador.equals("×")) {
            Double numA1 = RBNumeros.parseDouble(A1);
            Double numA2 = RBNumeros.parseDouble(A2);
            Resultado = numA1 * numA2;
        } else if (Operador.equals("/") || (Operador.equals("÷"))) {
            Double numA1 = RBNumeros.parseDouble(A1);
            Double numA2 = RBNumeros.parseDouble(A2);
            Resultado = numA1 / numA2;
        } else if (Operador.equals("\\")) {
            Double numA1 = RBNumeros.parseDouble(A1);
            Double numA2 = RBNumeros.parseDouble(A2);
            Resultado = Math.floor(numA1 / numA2);
        } else if (Operador.equals("%")) {
            Double numA1 = RBNumeros.parseDouble(A1);
            Double numA2 = RBNumeros.parseDouble(A2);
            Resultado = numA1 % numA2;
        } else if (Operador.equals("+")) {

            // Date plus number adds that many days whichever side the date is on; two dates go to
            // RBFechas.sumarFechas.
            if (A1 instanceof Date && A2 instanceof Date) {
                Resultado = RBFechas.sumarFechas(RBFechas.parseDate(A1), RBFechas.parseDate(A2));
            } else if (A1 instanceof Date && A2 instanceof Double) {
                Resultado = RBFechas.sumarDias(RBFechas.parseDate(A1), RBNumeros.parseDouble(A2));
            } else if (A1 instanceof Double && A2 instanceof Date) {
                Resultado = RBFechas.sumarDias(RBFechas.parseDate(A2), RBNumeros.parseDouble(A1));
            } else {
                Double numA1 = RBNumeros.parseDouble(A1);
                Double numA2 = RBNumeros.parseDouble(A2);
                Resultado = numA1 + numA2;
            }
        } else if (Operador.equals("-")) {

            // Two dates give their difference through RBFechas.difFecha; a date with a number
            // subtracts that many days from the date, whichever operand is the date.
            if (A1 instanceof Date && A2 instanceof Date) {
                Resultado = RBFechas.difFecha(RBFechas.parseDate(A1), RBFechas.parseDate(A2));
            } else if (A1 instanceof Date && A2 instanceof Double) {
                Resultado = RBFechas.restarDias(RBFechas.parseDate(A1), RBNumeros.parseDouble(A2));
            } else if (A1 instanceof Double && A2 instanceof Date) {
                Resultado = RBFechas.restarDias(RBFechas.parseDate(A2), RBNumeros.parseDouble(A1));
            } else {

                Double numA1 = RBNumeros.parseDouble(A1);
                Double numA2 = RBNumeros.parseDouble(A2);
                Resultado = numA1 - numA2;
            }
        } else if (Operador.equals("^")) {
            // "^" goes through potencia, which uses repeated multiplication for whole exponents
            // and Math.pow otherwise.
            Resultado = potencia(RBNumeros.parseDouble(A1), RBNumeros.parseDouble(A2));
        } else {
            // The Integer 0 is returned so the reduction can go on; the caller sees the failure
            // only through error and msgError.
            Resultado = 0;
            error = true;
            msgError = "Operador desconocido en " + A1 + " " + Operador + " " + A2 + "\n";
            if (DebugFormula) {
                debugTxt = debugTxt + msgError + "\n";
            }
            return Resultado;
        }
        if (DebugFormula) {
            debugTxt = debugTxt + A1 + Operador + A2 + "=" + Resultado + "\n";
        }
        return Resultado;
    }

    /**
     * A "%" followed by an operand is the modulo operator, left for the multiplication pass;
     * followed by an operator, or last, it is the percent suffix. Example: 7%3 gives 1, 50%+1 1.5.
     */
    private Boolean esModulo(List<Object> Arbol, int i) {
        if (i + 1 >= Arbol.size()) {
            return false;
        }
        String siguiente = Arbol.get(i + 1).toString();
        // The neighbour is read with toString, so a Double, Date or text operand counts as an
        // operand. A following comparison sign, another "%" or "!" makes this "%" a percent
        // suffix.
        return !(isOperador(siguiente) || isOperadorBooleano(siguiente) || siguiente.equals("%") || siguiente.equals("!"));
    }

    /**
     * A fractional exponent goes to Math.pow; a whole one, even if stored as 3.0, goes to the
     * integer loop. Example: 2^0.5 uses Math.pow, 2^3.0 uses the loop with 3.
     */
    private Double potencia(Double base, Double exponente) {

        Double Resultado;
        if (exponente != Math.floor(exponente)) {
            Resultado = Math.pow(base, exponente);
        } else {
            Resultado = potencia(base, exponente.intValue());
        }
        return Resultado;
    }

    /**
     * Whole-number power by repeated multiplication. A negative exponent multiplies |exponent|
     * times and then takes the reciprocal: 2^-3 is 1/8 = 0.125. An exponent of 0 gives 1 whatever
     * the base.
     */
    private Double potencia(Double base, Integer exponente) {

        if (exponente == 0) {
            return Double.valueOf(1);
        }
        if (exponente == 1) {
            return base;
        }

        Double Resultado = base;
        if (exponente < 0) {
            int expomod = Math.abs(exponente);
            for (int i = 1; i < expomod; i++) {
                Resultado = Resultado * base;
            }
            Resultado = 1 / Resultado;
        } else {
            for (int i = 1; i < exponente; i++) {
                Resultado = Resultado * base;
            }
        }
        return Resultado;
    }

    /**
     * "=" and "<>" use Object.equals, and compare two numeric operands or two dates by value, so
     * the Double 3.0 equals the text "3". The ordering operators try, in this order: Double values,
     * numeric text, dates, then plain string order. A Date operand is read as its dd/MM/yyyy text.
     */
    private Boolean operarBooleano(Object A1, String Operador, Object A2) throws ParseException {
        Boolean Resultado = false;
        // A Date is turned into its dd/MM/yyyy text, so the numeric, date and text checks below
        // all work on strings.
        String A1Svalor = A1 instanceof Date ? RBFechas.formatoFecha((Date) A1) : A1.toString();
        String A2Svalor = A2 instanceof Date ? RBFechas.formatoFecha((Date) A2) : A2.toString();

        if (Operador.equals("=")) {
            // && binds tighter than ||, so this is three alternatives: plain equals, equal numeric
            // values, or equal parsed dates. For example, "10" equals "10,0" only if
            // RBNumeros.parseDouble reads both as 10.
            Resultado = A1.equals(A2) || isNumeric(A1Svalor) && isNumeric(A2Svalor)
                    && RBNumeros.parseDouble(A1).doubleValue() == RBNumeros.parseDouble(A2).doubleValue()
                    || isFecha(A1Svalor) && isFecha(A2Svalor) && RBFechas.parseDate(A1Svalor).equals(RBFechas.parseDate(A2Svalor));
        } else if (Operador.equals("<>")) {
            // The inverse is computed by a second call, so the log gets a line for the inner "="
            // as well as for "<>".
            Resultado = !operarBooleano(A1, "=", A2);
        } else if (Operador.equals(">")) {
            if (A1 instanceof Double && A2 instanceof Double) {
                Resultado = (Double) A1 > (Double) A2;
            } else if (isNumeric(A1Svalor) && isNumeric(A2Svalor)) {
                Resultado = RBNumeros.parseDouble(A1Svalor) > RBNumeros.parseDouble(A2Svalor);
            } else if (isFecha(A1Svalor) && isFecha(A2Svalor)) {
                Resultado = RBFechas.parseDate(A1Svalor).after(RBFechas.parseDate(A2Svalor));
            } else {
                // Plain text order compares character codes, so 'Zeta' < 'alfa' is true because
                // upper-case letters come before lower-case ones.
                Resultado = A1Svalor.compareTo(A2Svalor) > 0;
            }
        } else if (Operador.equals(">=")) {
            if (A1 instanceof Double && A2 instanceof Double) {
                Resultado = (Double) A1 >= (Double) A2;
            } else if (isNumeric(A1Svalor) && isNumeric(A2Svalor)) {
                Resultado = RBNumeros.parseDouble(A1Svalor) >= RBNumeros.parseDouble(A2Svalor);
            } else if (isFecha(A1Svalor) && isFecha(A2Svalor)) {
                // Date.after is strict, so equality is tested apart to make ">=" include the same
                // day.
                Date D1 = RBFechas.parseDate(A1Svalor);
                Date D2 = RBFechas.parseDate(A2Svalor);
                Resultado = D1.after(D2) || D1.equals(D2);
            } else {
                Resultado = A1Svalor.compareTo(A2Svalor) >= 0;
            }
        } else if (Operador.equals("<")) {
            if (A1 instanceof Double && A2 instanceof Double) {
                Resultado = (Double) A1 < (Double) A2;
            } else if (isNumeric(A1Svalor) && isNumeric(A2Svalor)) {
                Resultado = RBNumeros.parseDouble(A1Svalor) < RBNumeros.parseDouble(A2Svalor);
            } else if (isFecha(A1Svalor) && isFecha(A2Svalor)) {
                Resultado = RBFechas.parseDate(A1Svalor).before(RBFechas.parseDate(A2Svalor));
            } else {
                Resultado = A1Svalor.compareTo(A2Svalor) < 0;
            }
        } else if (Operador.equals("<=")) {
            if (A1 instanceof Double && A2 instanceof Double) {
                Resultado = (Double) A1 <= (Double) A2;
            } else if (isNumeric(A1Svalor) && isNumeric(A2Svalor)) {
                Resultado = RBNumeros.parseDouble(A1Svalor) <= RBNumeros.parseDouble(A2Svalor);
            } else if (isFecha(A1Svalor) && isFecha(A2Svalor)) {
                Date D1 = RBFechas.parseDate(A1Svalor);
                Date D2 = RBFechas.parseDate(A2Svalor);
                Resultado = D1.before(D2) || D1.equals(D2);
            } else {
                Resultado = A1Svalor.compareTo(A2Svalor) <= 0;
            }
        } else {
            Resultado = false;
            error = true;
            msgError = "Operador desconocido en " + A1 + " " + Operador + " " + A2 + "\n";
            if (DebugFormula) {
                debugTxt = debugTxt + msgError + "\n";
            }
            return Resultado;
        }

        if (DebugFormula) {
            debugTxt = debugTxt + A1 + Operador + A2 + "=" + Resultado + "\n";
        }
        return Resultado;
    }

    /**
     * Given text that starts with "(", returns what lies between it and its matching ")" and
     * stores the text after that ")" in Resto. Example: "(2;(3+4)) + 1" returns "2;(3+4)" and
     * leaves " + 1", with its leading space, in Resto.
     */
    private String extraerParametros(String Formula) {
        String extraerFormulas = "";
        String caracter;
        String Texto = Formula.trim();

        // Without an opening parenthesis Resto is left untouched. For a bare function like HOY,
        // cargarArbol then gets back the same remaining text it passed in, and reading carries on
        // from there.
        if (!Texto.startsWith("(")) {
            return extraerFormulas;
        }

        // Paren counts open parentheses, starting at 1 for the one at index 0. The closing ")"
        // that brings it to 0 is not copied.
        int Paren = 1;
        int j = 1;
        int LargoFormula = Texto.length();
        while (Paren > 0) {
            caracter = Texto.substring(j, j + 1);
            if (caracter.equals("(")) {
                Paren++;
            }
            if (caracter.equals(")")) {
                Paren--;
            }
            if (Paren != 0) {
                extraerFormulas = extraerFormulas + caracter;
            }
            j++;
            // Unbalanced input stops at the end of the text: "(2" returns "2" and leaves Resto
            // empty.
            if ((j) >= LargoFormula) {
                break;
            }
        }
        Resto = Texto.substring(j);
        return extraerFormulas;
    }

    /**
     * Main entry: turns the formula into a token list, reduces it in passes by precedence, and
     * converts the remaining value to the requested type. Any exception is caught: error is set
     * and "" is returned, so callers must check error as well as the result type.
     */
    public Object resuelveFormula(String Formula, TResultado TipoDeResultado) {
        List<Object> Arbol;
        String A1;
        tipoResultado = TipoDeResultado;
        A1 = "";
        try {

            Arbol = cargarArbol(Formula);

            if (Arbol == null) {
                if (DebugFormula) {
                    debugTxt = debugTxt + "cargarArbol(" + Formula + ") ==> null\n";
                }

                return "";
            }

            // An empty list gives "" without an error. A single value goes to the direct
            // conversion below, and longer lists go to the reduction passes.
            int qArbol = Arbol.size();

            if (qArbol == 0) {
                if (DebugFormula) {
                    debugTxt = debugTxt + "cargarArbol(" + Formula + ") ==> arbol vacio\n";
                }

                return "";
            } else if (qArbol == 1) {
                Object valor = Arbol.get(0);
                String tvr = Arbol.get(0).toString();

                if (isOperadorUnario(tvr)) {
                    Arbol.set(0, operarUnario(tvr));
                    valor = Arbol.get(0);
                }

                // This branch reads the field, not the parameter, and cargarArbol may have changed
                // the field. For example, AGNO(HOY) alone follows AGNO's RENTERO type even when
                // text was requested.
                if (tipoResultado == TResultado.RTEXTO) {
                    return valor.toString();
                } else if (tipoResultado == TResultado.RFECHA) {
                    if (valor instanceof Date) {
                        return valor;
                    }
                    String TxFecha = String.valueOf(valor);
                    if (isFecha(TxFecha)) {
                        return RBFechas.parseDate(valor);
                    }
                    // A value that is not a date is returned as its text, not as a Date, with
                    // error set and the reason added to msgError.
                    error = true;
                    msgError = msgError + Formula + "\n--> " + TxFecha + "\n--> no es una fecha";
                    debugTxt = debugTxt + "Se esperaba una fecha\n" + msgError + "\n";
                    return TxFecha;
                } else if (tipoResultado == TResultado.RENTERO) {
                    // An Integer passes through; numeric text is converted by RBNumeros.parseInt;
                    // anything else comes back as text with error set.
                    if (valor instanceof Integer) {
                        return valor;
                    }
                    String Entero = String.valueOf(valor);
                    if (isNumeric(Entero)) {
                        return RBNumeros.parseInt(valor);
                    }
                    error = true;
                    msgError = msgError + Formula + "\n--> " + Entero + "\n--> no es un número";
                    debugTxt = debugTxt + "Se esperaba un número entero\n" + msgError + "\n";
                    return Entero;
                } else if (tipoResultado == TResultado.RCON_DECIMALES) {
                    if (valor instanceof Double) {
                        return valor;
                    }
                    String Decimal = String.valueOf(valor);
                    if (isNumeric(Decimal)) {
                        return RBNumeros.parseDouble(valor);
                    }
                    error = true;
                    msgError = msgError + Formula + "\n--> " + Decimal + "\n--> no es un número";
                    debugTxt = debugTxt + "Se esperaba una número con decimales\n" + msgError + "\n";
                    return Decimal;
                } else if (tipoResultado == TResultado.RBOOLEAN) {
                    // Non-Boolean values are left to RBBooleano.parseBooleano, so this branch
                    // flags no error of its own.
                    if (valor instanceof Boolean) {
                        return valor;
                    } else {
                        return RBBooleano.parseBooleano(valor);
                    }
                }
            } //Continua con qArbol > 1

            // A1 also serves the catch block below, which logs the last token examined here.
            A1 = Arbol.get(0).toString();

            // A leading sign is applied before any pass, so -2^2 first becomes -2.0 and then
            // squares to 4.0.
            if (A1.equals("-") || A1.equals("√") || A1.equals("+")) {  //Operaciones Unarias
                Arbol.set(1, operar(A1, Arbol.get(1)));
                Arbol.remove(0);
            }

            // First pass, the highest precedence: suffix "!", suffix "%" (when no operand follows
            // it), power "^" and inline "√".
            // After each reduction i steps back, so the new value is checked again against its new
            // neighbour. Example: 2^3^2 reduces left to right to 64.
            for (int i = 0; i < Arbol.size(); i++) {
                // When the current element is itself a suffix "!" or percent, it is applied to the
                // element before it. This also handles a trailing suffix in a two-element list
                // like ["5","!"], which the three-element check below cannot reach.
                if (i > 0) {
                    A1 = Arbol.get(i).toString();
                    if (A1.equals("!") || A1.equals("%") && !esModulo(Arbol, i)) {
                        Arbol.set(i - 1, operar2(Arbol.get(i - 1), A1));
                        Arbol.remove(i);
                    }
                }

                // A binary step needs the operator at i+1 and an operand at i+2, so the loop works
                // only while two more elements follow i.
                if (i < Arbol.size() - 2) {

                    A1 = Arbol.get(i + 1).toString();
                    if (A1.equals("^")) {
                        Object a2 = Arbol.get(i + 2);
                        Arbol.set(i, operar(Arbol.get(i), A1, a2));
                        Arbol.remove(i + 2);
                        Arbol.remove(i + 1);
                        i--;
                    } else if (A1.equals("√")) {
                        // An inline root is applied to the operand after it and then stays in
                        // place of the "√". Example: 2*√9 becomes [2, "*", 3.0] and the next pass
                        // gives 6.0.
                        Arbol.set(i + 1, operar(A1, Arbol.get(i + 2)));
                        Arbol.remove(i + 2);
                        i--;
                    } else if (A1.equals("!") || A1.equals("%") && !esModulo(Arbol, i + 1)) {
                        Arbol.set(i, operar2(Arbol.get(i), A1));
                        Arbol.remove(i + 1);
                        i--;
                    }
                }
            }

            // Second pass: multiplication, division, floored division and modulo, left to right.
            // Example: 8/2*2 reduces to [4.0,"*",2] and then to 8.0.
            for (int i = 0; i < Arbol.size(); i++) {
                if (i < Arbol.size() - 2) {
                    A1 = Arbol.get(i + 1).toString();
                    if (A1.equals("*") || A1.equals("/") || A1.equals("\\") || A1.equals("%") || A1.equals("÷") || A1.equals("·") || A1.equals("×")) {
                        Object a2 = Arbol.get(i + 2);
                        Arbol.set(i, operar(Arbol.get(i), A1, a2));
                        Arbol.remove(i + 2);
                        Arbol.remove(i + 1);
                        i--;
                    }
                }
            }

            // Third pass: addition and subtraction, left to right, so 10-3-2 gives 5.0.
            for (int i = 0; i < Arbol.size(); i++) {
                if (i < Arbol.size() - 2) {
                    A1 = Arbol.get(i + 1).toString();
                    if (A1.equals("+") || A1.equals("-")) {
                        Object a2 = Arbol.get(i + 2);
                        Object Resultado = operar(Arbol.get(i), A1, a2);
                        // A date result switches the local result type to RFECHA, so the final
                        // conversion returns a Date even when a number or text was requested.
                        if (Resultado instanceof Date) {
                            TipoDeResultado = TResultado.RFECHA;
                        }
                        Arbol.set(i, Resultado);
                        Arbol.remove(i + 2);
                        Arbol.remove(i + 1);
                        i--;
                    }
                }
            }

            // Last pass: comparisons. A comparison reduced at the first position makes the whole
            // result Boolean. Example: 2+3>4 is [5.0,">","4"] here and ends as true.
            for (int i = 0; i < Arbol.size(); i++) {
                if (i < Arbol.size() - 2) {
                    A1 = Arbol.get(i + 1).toString();
                    if (A1.equals(">") || A1.equals(">=") || A1.equals("<") || A1.equals("<=") || A1.equals("<>") || A1.equals("=")) {
                        Object a2 = Arbol.get(i + 2);
                        Arbol.set(i, operarBooleano(Arbol.get(i), A1, a2));
                        Arbol.remove(i + 2);
                        Arbol.remove(i + 1);
                        if (i == 0) {
                            TipoDeResultado = TResultado.RBOOLEAN;
                        }
                        i--;
                    }
                }
            }

            // Only the element at index 0 is converted; anything still left after it, such as two
            // operands with no operator between them, is ignored.
            if (TipoDeResultado == TResultado.RTEXTO) {
                return String.valueOf(Arbol.get(0));
            } else if (TipoDeResultado == TResultado.RFECHA) {
                return RBFechas.parseDate(Arbol.get(0));
            } else if (TipoDeResultado == TResultado.RENTERO) {
                return RBNumeros.parseInt(Arbol.get(0));
            } else if (TipoDeResultado == TResultado.RCON_DECIMALES) {
                return RBNumeros.parseDouble(Arbol.get(0));
            } else if (TipoDeResultado == TResultado.RBOOLEAN) {
                return RBBooleano.parseBooleano(Arbol.get(0));
            } else {
                return String.valueOf(Arbol.get(0));
            }
        } catch (Exception e) {
            error = true;
            msgError = msgError + e.getMessage();
            debugTxt = debugTxt + "\n→" + Formula + "\n→" + Formula + "\n→" + e.getMessage() + "\n";
            // This replaces the whole log, so after a failure getLog holds just the formula and
            // the token last stored in A1.
            debugTxt = "\n" + Formula + "\n" + "Error→" + A1;
            return "";
        }
    }

    /**
     * Reads one token from the start of the text and leaves the rest in Resto. ASCII letters,
     * digits, ".", ",", "_" and one-character constants accumulate into the token. An operator,
     * comparison, space, ";" or ")" ends it, and a leading "(" makes the token the computed value
     * of that group. Example: "AGNO(HOY)" gives "AGNO" and leaves "(HOY)" for the argument reader.
     */
    private String extraePalabra(String Formula) {
        String token = "";
        String Palabra = Formula.trim();
        int IndicePalabra = -1;
        // Computed from the text as first trimmed; the "(" branch replaces Palabra, but this end
        // index is kept.
        int UltimoIndice = Palabra.length() - 1;
        String car = "";
        Boolean Terminar = false;
        // Indica si el carácter que cierra la palabra se descarta del resto
        Boolean saltarCaracter = false;

        while (!Terminar) {
            IndicePalabra++;
            car = Palabra.substring(IndicePalabra, IndicePalabra + 1);
            if (car.isEmpty()) {
                break;
            }
            // A "(" after letters ends the token without being consumed, so a function name is
            // returned and its argument group stays in Resto.
            if (car.equals("(")) {
                if (token.isEmpty()) {
                    // A leading group is evaluated at once. Example: "(2+3)*4" reads "2+3",
                    // evaluates it, and leaves "*4" for the next read.
                    String parametros = extraerParametros(Palabra);
                    Palabra = Resto;
                    token = String.valueOf(resuelveFormula(parametros, tipoResultado));
                    // In a decimal evaluation, the last "." or "," in the value's text is replaced
                    // by RBNumeros.separadorDecimal. Example: "5.0" becomes "5", the separator,
                    // "0"; text with neither sign is unchanged.
                    if (tipoResultado == TResultado.RCON_DECIMALES) {
                        int IndexPunto = token.lastIndexOf(".");
                        int IndexComa = token.lastIndexOf(",");
                        if (IndexPunto > IndexComa) {
                            token = token.substring(0, IndexPunto) + RBNumeros.separadorDecimal + token.substring(IndexPunto + 1);
                        } else if (IndexComa > IndexPunto) {
                            token = token.substring(0, IndexComa) + RBNumeros.separadorDecimal + token.substring(IndexComa + 1);
                        }
                    }
                }
                Terminar = true;
            } else if ((car.compareTo("A") >= 0 && car.compareTo("Z") <= 0)
                    || (car.compareTo("a") >= 0 && car.compareTo("z") <= 0)
                    || car.compareTo("_") == 0) {  //Letras
                // Only the ASCII ranges count as letters here. Other letters, such as accented
                // ones, reach the last branch unless they are a one-character constant.
                token = token + car;
            } else if ((car.compareTo("0") >= 0 && car.compareTo("9") <= 0)
                    || car.compareTo(".") == 0
                    || car.compareTo(",") == 0) {  //Números
                // Digits, dots and commas join letters in the same token, so "2x" is read as one
                // word.
                token = token + car;
            } else if (isConstante(car)) {
                token = token + car;
            } else if (isOperador(car)) {  //Operadores
                if (token == null || token.isEmpty()) {
                    saltarCaracter = true;
                    token = car;
                }
                Terminar = true;
            } else if (car.equals("√") || car.equals("-")) {  //Operadores Unarios
                if (token == null || token.isEmpty()) {
                    token = car;
                    IndicePalabra++;
                }
                Terminar = true;
            } else if (car.equals("%") || car.equals("!")) {  //Operadores Unarios sufijos
                if (token == null || token.isEmpty()) {
                    token = car;
                    IndicePalabra++;
                }
                Terminar = true;
            } else if (car.equals("=") || car.equals("<") || car.equals(">")) {
                if (token == null || token.isEmpty()) {
                    String operad = Palabra.substring((IndicePalabra + 1), IndicePalabra + 2);
                    if (operad.equals("=") || operad.equals(">")) {
                        token = car + operad;
                        IndicePalabra++;
                    } else {
                        token = car;
                    }
                    car = operad;
                    saltarCaracter = true;
                }
                Terminar = true;
            } else if (car.equals(" ") || car.equals(";") || car.equals(")")) {
                Terminar = true;
                saltarCaracter = true;
            } else if (car.compareTo("'") == 0) {
                int IndexComilla;
                if (IndicePalabra > 1) {
                    IndexComilla = 0;
                } else {
                    IndexComilla = Palabra.indexOf(car, IndicePalabra + 1);
                }
                if (IndexComilla >= 0) {
                    token = token + Palabra.substring(0, (IndexComilla - IndicePalabra) + 1);
                    saltarCaracter = true;
                }
                IndicePalabra += IndexComilla;
                Terminar = true;
            } else {

                msgError = msgError + "\nCaracter no reconocido en " + token + " - '" + car + "'";
                error = true;
                Terminar = true;
            }

            // At the last character the word ends and that character is consumed. The exception is
            // a trailing "%", "!", "√", "-" or "+", which is left for the next read.
            if (IndicePalabra >= UltimoIndice) {
                if (!(car.equals("%") || car.equals("!") || car.equals("√") || car.equals("-") || car.equals("+"))) {
                    Terminar = true;
                    saltarCaracter = true;
                }
            }
        }

        // Resto begins after the ending character when it was consumed, or at it when it was not.
        if (saltarCaracter) {
            Resto = Palabra.substring((IndicePalabra + 1)).trim();
        } else {
            Resto = Palabra.substring(IndicePalabra).trim();
        }

        return token;
    }

    /**
     * Builds the flat token list for resuelveFormula by calling extraePalabra until the text is
     * used up. Each token is sorted in this order: number, unary form, operator, constant,
     * function, comparison, variable, date, quoted text, other text. Constants, variables and
     * function calls are replaced by their values; the rest stay as text. An empty token ends the
     * list early.
     */
    private List<Object> cargarArbol(String Formula) {
        List<Object> Arbol = new ArrayList<Object>();
        String Resolver = Formula.trim();

        try {
            while (Resolver != null && !Resolver.isEmpty()) {
                String tx = extraePalabra(Resolver);
                Resolver = Resto;

                if ((tx == null || tx.isEmpty())) {
                    return Arbol;
                }
                // Numbers stay as text; operar and the final conversion parse them later.
                if (isNumeric(tx)) {
                    Arbol.add(tx);

                } else if (isOperadorUnario(tx)) {
                    Arbol.add(tx);

                } else if (isOperador(tx)) {
                    Arbol.add(tx);

                } else if (isConstante(tx)) {
                    Object valor = resuelveConstante(tx);
                    Arbol.add(valor);

                } else if (isFuncion(tx)) {
                    String parametros = extraerParametros(Resolver);
                    Resolver = Resto;  //Extrae los parametros y los envi al REsto, para que al hacer el resuelve formula pueda continuar donde se quedó

                    Object valor = resuelveFuncion(tx, parametros);
                    Arbol.add(valor);

                } else if (isOperadorBooleano(tx)) {
                    Arbol.add(tx);

                } else if (isVariable(tx)) {
                    Object valor = resuelveVariable(tx);
                    Arbol.add(valor);

                } else if (isFecha(tx)) {
                    Arbol.add(tx);
                    if (Resolver == null || Resolver.isEmpty()) {
                        tipoResultado = TResultado.RFECHA;
                    }

                } else if (isCadena(tx)) {
                    Arbol.add(tx);
                } else if (tx != null && !tx.isEmpty()) {
                    Arbol.add(tx);
                } else {
                    return Arbol;
                }
            }
            return Arbol;
        } catch (Exception e) {
            error = true;
            msgError = e.getMessage();
            debugTxt = debugTxt + msgError + "\n";
            return Arbol;
        }
    }

    /**
     * Finds the first variable whose code equals the text exactly. A missing variable gives ""
     * with error set. If no variable has ever been added, the list is null, the loop throws, and
     * the catch also yields "".
     */
    private Object resuelveVariable(String Variable) {
        Object Valor;
        KVariables nVariable = null;
        try {
            Boolean encontrada = false;

            for (KVariables elemento : listaVariables) {
                if (elemento != null) {
                    if (elemento.getCodigo().equals(Variable)) {
                        encontrada = true;
                        nVariable = elemento;
                        break;

                    }
                }
            }

            if (encontrada) {
                Valor = nVariable.getValor();
            } else {             //No existe la variable
                Valor = "";
                String mensaje = "No se encontró la variable '" + Variable + "'\n";
                if (DebugFormula) {
                    debugTxt = debugTxt + mensaje;
                }
                error = true;
                msgError = mensaje;
            }
        } catch (Exception e) {
            error = true;
            msgError = e.getMessage();
            Valor = "";
        }
        return Valor;
    }

    /**
     * Same lookup over the constant table, by index and case-sensitive, so "g" gives 9.81 while
     * "G" gives the gravitational constant.
     */
    private Object resuelveConstante(String Constante) {
        Object Valor;
        KConstantes nConstante = null;
        try {
            Boolean encontrada = false;
            Integer i = 0;
            while (i < listaConstantes.size()) {
                nConstante = listaConstantes.get(i);
                if (nConstante != null) {
                    if (nConstante.getCodigo().equals(Constante)) {
                        encontrada = true;
                        break;
                    }
                }
                i++;
            }
            if (encontrada) {
                Valor = nConstante.getValor();
            } else {  //No existe la constante
                Valor = "";
                String mensaje = "No se encontró la constante '" + Constante + "'\n";
                if (DebugFormula) {
                    debugTxt = debugTxt + mensaje;
                }
                msgError = mensaje;
                error = true;
            }
        } catch (Exception e) {
            error = true;
            msgError = e.getMessage();
            Valor = "";
        }
        return Valor;
    }

    /**
     * Checks only the character set: digits, "-", "." and ",". "3,5" and "3.5" both pass, and so
     * do "1-2" or ".", leaving the real check to the parse step. Null or empty text is not
     * numeric.
     */
    private Boolean isNumeric(String cadena) {
        Boolean esNumerico;
        esNumerico = false;
        String caracter;
        int j = 0;
        if (cadena == null || cadena.isEmpty()) {
            return esNumerico;
        }

        while (j < cadena.length()) {
            caracter = cadena.substring(j, j + 1);

            if ((caracter.compareTo("0") < 0 || caracter.compareTo("9") > 0)
                    && !caracter.equals("-")
                    && !caracter.equals(".")
                    && !caracter.equals(",")
                    ) {
                return esNumerico;
            }
            j++;
        }
        return true;
    }

    /**
     * The binary arithmetic signs only; "%" is not listed because its meaning depends on what
     * follows it (see esModulo).
     */
    public static Boolean isOperador(String cadena) {
        Boolean esOperador = true;
        if (cadena.equals("+")
                || cadena.equals("-")
                || cadena.equals("*")
                || cadena.equals("·")
                || cadena.equals("×")
                || cadena.equals("/")
                || cadena.equals("÷")
                || cadena.equals("^")
                || cadena.equals("\\")



                ) {

        } else {
            esOperador = false;
        }
        return esOperador;
    }

    /**
     * True for "-", text starting with "-(" or "√", and text ending in "%" or "!". Single tokens
     * such as "5!" and "50%" therefore count as unary forms.
     */
    public static Boolean isOperadorUnario(String cadena) {
        Boolean esOperadorUnario = false;
        if (cadena.length() > 0) {
            if ((cadena.equals("-") || cadena.startsWith("-(") || cadena.startsWith("√") || cadena.endsWith("%") || cadena.endsWith("!"))) {
                esOperadorUnario = true;
            }
        }
        return esOperadorUnario;
    }

    /**
     * The six comparison signs that the last reduction pass handles.
     */
    public static Boolean isOperadorBooleano(String cadena) {
        Boolean esOperadorBooleano = true;
        if (cadena.equals("<")
                || cadena.equals("<=")
                || cadena.equals(">")
                || cadena.equals(">=")
                || cadena.equals("=")
                || cadena.equals("<>")
                ) {
        } else {
            esOperadorBooleano = false;
        }
        return esOperadorBooleano;
    }

    /**
     * False when no variable has been added yet; a failure inside the loop is recorded and also
     * gives false.
     */
    private Boolean isVariable(String Palabra) {
        Boolean esVariable = false;
        try {
            if (listaVariables != null) {
                if (!listaVariables.isEmpty()) {
                    for (KVariables elemento : listaVariables) {
                        if (elemento != null) {
                            if (elemento.getCodigo().equals(Palabra)) {
                                esVariable = true;
                                break;

                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            error = true;
            msgError = e.getMessage();
            esVariable = false;
        }
        return esVariable;
    }

    /**
     * Exact, case-sensitive match against the constant codes.
     */
    private Boolean isConstante(String Palabra) {
        Boolean esConstante;
        esConstante = false;
        try {
            for (KConstantes elemento : listaConstantes) {
                if (elemento != null) {
                    if (elemento.getCodigo().equals(Palabra)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            error = true;
            msgError = e.getMessage();
        }
        return esConstante;
    }

    private Boolean isFormula(String Palabra) {
        Boolean esFormula = false;
        try {

        } catch (Exception e) {

            return esFormula;
        }
        return esFormula;
    }

    /**
     * Accepts dd?mm?yy or dd?mm?yyyy, with one optional quote at each end; the separator
     * characters are not checked. Day, month and year must be positive and the day must fit the
     * month; February allows 29 when the year is divisible by 4, e.g. 29/02/2004.
     */
    private Boolean isFecha(String Palabra) {
        boolean esFecha;
        String tx;
        int dia;
        int mes;
        int ano;

        esFecha = false;
        tx = Palabra;

        try {

            if (tx == null) {
                return esFecha;
            }
            if (tx.startsWith("'")) {
                tx = tx.substring(1);
            }
            if (tx.endsWith("'")) {
                tx = tx.substring(0, tx.length() - 1);
            }
            // Day and month must each have two digits: "1/1/2000" has length 8, but "1/" does not
            // parse, and the exception below turns that into false.
            if (tx.length() == 8 || tx.length() == 10) {
                dia = Integer.parseInt(tx.substring(0, 2));
                mes = Integer.parseInt(tx.substring(3, 5));
                ano = Integer.parseInt(tx.substring(6));
            } else {
                return esFecha;
            }

            if (dia <= 0 || mes <= 0 || ano <= 0) {
                return esFecha;
            }

            // Months above 12 match no case and stay false.
            switch (mes) {
                case 1:
                case 3: //(marzo)
                case 5: //(mayo)
                case 7: //(julio)
                case 8: //(agosto)
                case 10:// (octubre)
                case 12:// (diciembre)
                    if (dia <= 31) {
                        esFecha = true;
                    }
                    break;
                case 4: //(abril)
                case 6: //(junio)
                case 9: //(septiembre)
                case 11://(noviembre)
                    if (dia <= 30) {
                        esFecha = true;
                    }
                    break;
                case 2:
                    if (dia <= 28) {
                        esFecha = true;
                    } else if (ano % 4 == 0 && dia == 29) { //bicciestos
                        esFecha = true;
                    }
                    break;
            }

        } catch (Exception e) {

            return esFecha;
        }

        return esFecha;
    }

    /**
     * Case-insensitive match on the function code. When it matches, it also sets tipoResultado to
     * that function's type, which is why callers save and restore the field around it.
     */
    private Boolean isFuncion(String Palabra) {
        Boolean esFuncion = false;

        for (KFunciones elemento : listaFunciones) {

            if (Palabra.toUpperCase().equals(elemento.getCodigo().toUpperCase())) {
                esFuncion = true;
                tipoResultado = elemento.getTipoResultado();
                break;
            }
        }
        return esFuncion;
    }

    /**
     * Quoted text that does not read as a date; "'31/12/2000'" is therefore a date, not text.
     */
    private Boolean isCadena(String Palabra) {
        Boolean esCadena = false;
        String Txt = Palabra.trim();

        if (Txt.startsWith("'") && Txt.endsWith("'")) {
            if (!isFecha(Txt)) {
                esCadena = true;
            }
        }
        return esCadena;
    }

    /**
     * Returns the text before the first ";" outside parentheses and leaves the text after it in
     * Resto. Example: "2;(3;4);5" gives "2", then "(3;4)", then "5" on repeated calls.
     */
    private String extraePrimerParametro(String txParametros) {
        String extraer = "";
        String caracter = " ";
        String Texto = txParametros.trim();
        int j = 0;
        int LargoFormula = Texto.length();
        int Corcheteo = 0;

        while (caracter != null && !caracter.isEmpty()) {
            caracter = Texto.substring(j, j + 1);
            if (caracter.equals("(")) {
                Corcheteo++;
            }
            if (caracter.equals(")")) {
                Corcheteo--;
            }
            // The depth count keeps separators inside nested calls from splitting the outer
            // arguments.
            if (caracter.equals(";") && Corcheteo == 0) {
                break;
            }
            extraer = extraer + caracter;
            j++;
            if (j >= LargoFormula) {
                break;
            }
        }

        // A ";" that ended the piece is skipped; at the end of the text Resto becomes empty.
        if (caracter.equals(";")) {
            Resto = Texto.substring((j + 1));
        } else {
            Resto = Texto.substring(j);
        }

        return extraer;
    }

    /**
     * Quoted text is one word. Otherwise the text is split on the operator and bracket characters
     * of the class, with limit -1 so empty trailing pieces count. Example: "EDAD" is one piece,
     * while "EDAD>18" gives two and is evaluated as a formula.
     */
    private Boolean esUnaPalabra(String txParametro) {
        Boolean hayUnaPalabra = false;
        String Texto = txParametro.trim();
        if (isCadena(Texto)) {
            hayUnaPalabra = true;
        } else {
            String[] partes = Texto.split("[\\\\s\\+\\-/\\*\\^\\(\\)\\>\\<\\=·÷×]", -1);
            hayUnaPalabra = partes.length <= 1;
        }
        return hayUnaPalabra;
    }

    /**
     * Turns a ";"-separated argument text into values. Numbers, plain words and dates stay as
     * text; constants and variables are resolved; a bare function name is called with no
     * arguments; quoted text loses its quotes; anything else is evaluated by resuelveFormula with
     * the calling function's type. Example: IF(EDAD>18;'S';'N') loads the comparison's Boolean,
     * then "S" and "N".
     */
    private List<Object> cargarParametros(String textoParametros) {
        List<Object> Parametros = new ArrayList<Object>();
        String Resolver = textoParametros.trim();
        // The calling function's type, kept so it can be put back after a bare nested function
        // changes the field.
        TResultado tipoPedido = tipoResultado;

        try {
            String tx;
            while (Resolver != null && !Resolver.isEmpty()) {

                tx = extraePrimerParametro(Resolver);
                Resolver = Resto;
                // An empty piece ends loading, so "1;;2" yields only ["1"].
                if (tx == null || tx.isEmpty()) {
                    return Parametros;
                    //Final del arbol sin error
                }

                if (isNumeric(tx)) {
                    Parametros.add(tx);

                } else if (isConstante(tx)) {
                    Object valor = resuelveConstante(tx);
                    Parametros.add(valor);

                } else if (isVariable(tx)) {
                    Object valor = resuelveVariable(tx);
                    Parametros.add(valor);

                } else if (isFecha(tx)) {
                    Parametros.add(tx);

                } else if (isFuncion(tx)) {
                    // A bare function name, such as HOY, has no arguments of its own in its ";"
                    // piece; the pieces after it belong to the outer call.
                    Object valor = resuelveFuncion(tx, "");
                    // isFuncion set the bare function's type; the next arguments take the outer
                    // call's type again.
                    tipoResultado = tipoPedido;
                    Parametros.add(valor);

                } else if (isCadena(tx)) {
                    // Quotes are stripped, so LONGITUDTEXTO('HOLA') measures 4 characters.
                    Parametros.add(tx.substring(1, tx.length() - 1));

                } else if (esUnaPalabra(tx)) {    //Si hay un = o > o < o <> dará falso en isUnaPalabra
                    Parametros.add(tx);

                } else {
                    // The piece is computed with the calling function's type; inside IF, typed
                    // RTEXTO, the piece "2+3" comes back as the text "5.0".
                    Object valor = resuelveFormula(tx, tipoResultado);
                    Parametros.add(valor);
                }
            }
            return Parametros;
        } catch (Exception e) {
            error = true;
            msgError = e.getMessage();
            debugTxt = debugTxt + msgError + "\n";
            return Parametros;
        }
    }

    /**
     * Loads the arguments and then picks the operation by the upper-cased function name. A missing
     * argument makes Parametros.get throw, which the catch turns into "" with error set. An
     * unknown name also gives "" with error set.
     */
    private Object resuelveFuncion(String funcion, String parametros) {
        Object Resultado = null;
        List<Object> Parametros = new ArrayList<Object>();
        String formula = "";

        try {
            Double entrada1;

            if (DebugFormula) {
                // The call text is rebuilt only for the log lines written by each branch.
                formula = funcion + "(" + parametros + ")";
            }
            // Loading the arguments may overwrite tipoResultado (isFuncion of a nested call), so
            // the function's own type is put back afterwards.
            TResultado tipoFuncion = tipoResultado;
            Parametros = cargarParametros(parametros);
            tipoResultado = tipoFuncion;

            // Every argument has already been evaluated at this point, including both outcomes of
            // IF.
            if (funcion.toUpperCase().equals("ABS")) {
                entrada1 = RBNumeros.parseDouble(Parametros.get(0));
                Resultado = Math.abs(entrada1);
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }
            } else if (funcion.toUpperCase().equals("INT")) {
                entrada1 = RBNumeros.parseDouble(Parametros.get(0));
                // longValue cuts toward zero: INT(-2.7) gives -2 as a Long.
                Resultado = entrada1.longValue();
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }
            } else if (funcion.toUpperCase().equals("DIV")) {
                Double entrada2;
                entrada1 = RBNumeros.parseDouble(Parametros.get(0));
                entrada2 = RBNumeros.parseDouble(Parametros.get(1));
                // Floors before truncating, so DIV(25;4) gives 6 and DIV(-7;2) gives -4.
                entrada1 = Math.floor(entrada1 / entrada2);
                Resultado = entrada1.longValue();
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }
            } else if (funcion.toUpperCase().equals("SEN") || funcion.toUpperCase().equals("SIN")) {
                // Angles are in radians, as Math.sin expects.
                Resultado = Double.valueOf(Math.sin(RBNumeros.parseDouble(Parametros.get(0))));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }
            } else if (funcion.toUpperCase().equals("COS")) {
                Resultado = Double.valueOf(Math.cos(RBNumeros.parseDouble(Parametros.get(0))));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }
            } else if (funcion.toUpperCase().equals("TAN")) {
                Resultado = Double.valueOf(Math.tan(RBNumeros.parseDouble(Parametros.get(0))));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }
            } else if (funcion.toUpperCase().equals("SQRT") || funcion.toUpperCase().equals("√")) {
                Resultado = Double.valueOf(Math.sqrt(RBNumeros.parseDouble(Parametros.get(0))));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }
            } else if (funcion.toUpperCase().equals("POW")) {
                Double exponente;
                entrada1 = RBNumeros.parseDouble(Parametros.get(0));
                exponente = RBNumeros.parseDouble(Parametros.get(1));
                // Uses Math.pow for every exponent, unlike the "^" operator, which multiplies
                // repeatedly for whole exponents.
                Resultado = Double.valueOf(Math.pow(entrada1, exponente));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }

            } else if (funcion.toUpperCase().equals("IF")) {
                // The chosen argument is returned as loaded, with no conversion to the IF's own
                // type.
                if (RBBooleano.parseBooleano(Parametros.get(0))) {
                    Resultado = Parametros.get(1);
                    if (DebugFormula) {
                        debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                    }
                } else {
                    Resultado = Parametros.get(2);
                    if (DebugFormula) {
                        debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                    }
                }

            } else if (funcion.toUpperCase().equals("Y")) {
                // Both operands were already evaluated while loading the arguments, so
                // short-circuiting only skips the second parse.
                Resultado = RBBooleano.parseBooleano(Parametros.get(0)) && RBBooleano.parseBooleano(Parametros.get(1));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado + "\n";
                }

            } else if (funcion.toUpperCase().equals("O")) {
                Resultado = RBBooleano.parseBooleano(Parametros.get(0)) || RBBooleano.parseBooleano(Parametros.get(1));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado + "\n";
                }

            } else if (funcion.toUpperCase().equals("NO")) {
                Resultado = !RBBooleano.parseBooleano(Parametros.get(0));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado + "\n";
                }

            } else if (funcion.toUpperCase().equals("XOR")) {
                // ^ on booleans is exclusive or: true with false gives true, and two trues give
                // false.
                Resultado = RBBooleano.parseBooleano(Parametros.get(0)) ^ RBBooleano.parseBooleano(Parametros.get(1));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + " = " + Resultado + "\n";
                }

            } else if (funcion.toUpperCase().equals("HOY") || funcion.toUpperCase().equals("TODAY")) {
                // The current date goes through its dd/MM/yyyy text and back, so the value keeps
                // only the day and not the time of day.
                Date Hoy = RBFechas.parseDate(RBFechas.formatoFecha(new Date()));
                Resultado = Hoy;
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + RBFechas.formatoFecha(Hoy) + "\n";
                }

            } else if (funcion.toUpperCase().equals("AÑO") || funcion.toUpperCase().equals("AGNO") || funcion.toUpperCase().equals("YEAR")) {
                Resultado = RBFechas.getYear(RBFechas.parseDate(Parametros.get(0)));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }

            } else if (funcion.toUpperCase().equals("MES") || funcion.toUpperCase().equals("MONTH")) {
                Resultado = RBFechas.getMonth(RBFechas.parseDate(Parametros.get(0)));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }

            } else if (funcion.toUpperCase().equals("DIA")) {
                Resultado = RBFechas.getDay(RBFechas.parseDate(Parametros.get(0)));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }

            } else if (funcion.toUpperCase().equals("LAPSOD")) {
                Resultado = RBFechas.difDias(RBFechas.parseDate(Parametros.get(0)), RBFechas.parseDate(Parametros.get(1)));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }

            } else if (funcion.toUpperCase().equals("LAPSOM")) {
                Resultado = RBFechas.difMeses(RBFechas.parseDate(Parametros.get(0)), RBFechas.parseDate(Parametros.get(1)));

            } else if (funcion.toUpperCase().equals("FECHA") || funcion.toUpperCase().equals("FECHADMA")) {
                // Arguments are in day, month, year order, as in FECHA(31; 12; 2000).
                Resultado = RBFechas.getDate(RBNumeros.parseInt(Parametros.get(0)), RBNumeros.parseInt(Parametros.get(1)), RBNumeros.parseInt(Parametros.get(2)));

            } else if (funcion.toUpperCase().equals("EDADDMA")) {
                // The age from RBFechas.edadDMA is narrowed to an int.
                Resultado = RBFechas.edadDMA(RBNumeros.parseInt(Parametros.get(0)), RBNumeros.parseInt(Parametros.get(1)), RBNumeros.parseInt(Parametros.get(2))).intValue();

            } else if (funcion.toUpperCase().equals("EDADF")) {
                Resultado = RBFechas.edadF(RBFechas.parseDate(Parametros.get(0)));

            } else if (funcion.toUpperCase().equals("SUMADIAS")) {
                Date F1 = RBFechas.parseDate(Parametros.get(0));
                int dias = RBNumeros.parseInt(Parametros.get(1));
                Calendar oGregorianCalendar = Calendar.getInstance();
                oGregorianCalendar.setTime(F1);
                // Adds the given number of days and rolls over months and years.
                oGregorianCalendar.add(Calendar.DAY_OF_YEAR, dias);
                Resultado = oGregorianCalendar.getTime();

            } else if (funcion.toUpperCase().equals("ULTIMODELMES")) {
                Date F1 = RBFechas.parseDate(Parametros.get(0));
                Calendar oGregorianCalendar = Calendar.getInstance(); // creates a new calendar instance
                oGregorianCalendar.setTime(F1);
                // Moves one month ahead, then goes back by the day of the month. Example:
                // 15/01/2000 becomes 15/02/2000, then 31/01/2000.
                oGregorianCalendar.add(Calendar.MONTH, 1);
                oGregorianCalendar.add(Calendar.DAY_OF_YEAR, oGregorianCalendar.get(Calendar.DAY_OF_MONTH) * -1);
                Resultado = oGregorianCalendar.getTime();

            } else if (funcion.toUpperCase().equals("ULTIMODELMESANTERIOR")) {
                Date F1 = RBFechas.parseDate(Parametros.get(0));
                Calendar oGregorianCalendar = Calendar.getInstance(); // creates a new calendar instance
                oGregorianCalendar.setTime(F1);
                // Going back by the day of the month lands on the last day of the previous month:
                // 15/01/2000 minus 15 days is 31/12/1999.
                oGregorianCalendar.add(Calendar.DAY_OF_YEAR, oGregorianCalendar.get(Calendar.DAY_OF_MONTH) * -1);
                Resultado = oGregorianCalendar.getTime();

            } else if (funcion.toUpperCase().equals("VARIABLEXID") || funcion.toUpperCase().equals("VARIABXNOMBRE")) {
                // The argument text is used as the variable code; a quoted name such as 'AÑO
                // NACIMIENTO' arrives here without its quotes.
                Resultado = resuelveVariable(String.valueOf(Parametros.get(0)));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado + "\n";
                }

            } else if (funcion.toUpperCase().equals("CONVERTIRAFECHA")) {
                Resultado = RBFechas.parseDate(Parametros.get(0));
                if (DebugFormula) {
                    // The cast relies on RBFechas.parseDate returning a Date, as its other uses
                    // here do.
                    debugTxt = debugTxt + formula + "=" + RBFechas.formatoFecha((Date) Resultado) + "\n";
                }

            } else if (funcion.toUpperCase().equals("CONVERTIRAENTERO")) {
                Resultado = RBNumeros.parseInt(Parametros.get(0));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }

            } else if (funcion.toUpperCase().equals("CONVERTIRADECIMAL")) {
                Resultado = RBNumeros.parseDouble(Parametros.get(0));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }

            } else if (funcion.toUpperCase().equals("CONVERTIRABOOLEANO")) {
                Resultado = RBBooleano.parseBooleano(Parametros.get(0));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado + "\n";
                }

            } else if (funcion.toUpperCase().equals("LAPSOA")) {
                Resultado = RBFechas.difAgnos(RBFechas.parseDate(Parametros.get(0)), RBFechas.parseDate(Parametros.get(1)));
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }

            } else if (funcion.toUpperCase().equals("DIASDELMES") || funcion.toUpperCase().equals("DIASDELMESF")) {
                // DIASDELMES(mes; año) looks at the first day of that month, DIASDELMESF at the date.
                Date F1 = funcion.toUpperCase().equals("DIASDELMES")
                        ? RBFechas.getDate(1, RBNumeros.parseInt(Parametros.get(0)), RBNumeros.parseInt(Parametros.get(1)))
                        : RBFechas.parseDate(Parametros.get(0));
                Calendar oGregorianCalendar = Calendar.getInstance();
                oGregorianCalendar.setTime(F1);
                // getActualMaximum respects leap years: DIASDELMES(2; 2004) gives 29.
                Resultado = oGregorianCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado.toString() + "\n";
                }

            } else if (funcion.toUpperCase().equals("NOMBREDIA") || funcion.toUpperCase().equals("NOMBREDIAF")) {
                int dia;
                if (funcion.toUpperCase().equals("NOMBREDIA")) {
                    dia = RBNumeros.parseInt(Parametros.get(0));
                } else {
                    Calendar oGregorianCalendar = Calendar.getInstance();
                    // The weekday is remapped below: Wednesday, which Calendar numbers 4, gives
                    // (4+5)%7+1 = 3, and Sunday, numbered 1, gives 7.
                    oGregorianCalendar.setTime(RBFechas.parseDate(Parametros.get(0)));
                    // Calendar counts from Sunday = 1; here Monday is 1 and Sunday 7.
                    dia = (oGregorianCalendar.get(Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
                }
                // NOMBREDIA(4) reads index 3, "Jueves"; a number outside 1 to 7 throws and ends in
                // the catch with "".
                Resultado = nombresDias[dia - 1];
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado + "\n";
                }

            } else if (funcion.toUpperCase().equals("NOMBREMES") || funcion.toUpperCase().equals("NOMBREMESF")) {
                int mes = funcion.toUpperCase().equals("NOMBREMES")
                        ? RBNumeros.parseInt(Parametros.get(0))
                        : RBFechas.getMonth(RBFechas.parseDate(Parametros.get(0)));
                Resultado = nombresMeses[mes - 1];
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado + "\n";
                }

            } else if (funcion.toUpperCase().equals("TEXTOVACIO")) {
                Object texto = Parametros.get(0);
                // A quoted empty argument '' reaches here as "" once the quotes are stripped, so
                // it gives true.
                Resultado = texto == null || texto.toString().isEmpty();
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado + "\n";
                }

            } else if (funcion.toUpperCase().equals("LONGITUDTEXTO")) {
                Resultado = Parametros.get(0).toString().length();
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado + "\n";
                }

            } else if (funcion.toUpperCase().equals("ESEMAIL")) {
                Resultado = Parametros.get(0).toString().matches("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
                if (DebugFormula) {
                    debugTxt = debugTxt + formula + "=" + Resultado + "\n";
                }

            } else {
                error = true;
                String mensaje = "No se encontró la función " + funcion;
                msgError = msgError + mensaje + "\n";
                debugTxt = debugTxt + mensaje + "\n";
                return "";
            }

        } catch (Exception e) {
            error = true;
            msgError = msgError + e.getMessage() + "\n";
            debugTxt = debugTxt + e.getMessage() + "\n";
            return "";
        }
        return Resultado;
    }


    /**
     * Registers a variable under its exact, case-sensitive code. A code already present is ignored
     * and keeps its old value, so setValorVariable must be used to change it. existeVariable runs
     * before the add and creates the list on first use.
     */
    public void addVariable(String Codigo, String Descripcion, TResultado TipoDato, Object Valor) {
        KVariables nuevaVariable = new KVariables(Codigo, Descripcion, TipoDato, "Variables", Valor);
        if (!existeVariable(Codigo)) {
            listaVariables.add(nuevaVariable);
        }
    }

    /**
     * Creates the shared list on first call, which is what lets addVariable add to it straight
     * after.
     */
    private boolean existeVariable(String Codigo) {
        boolean Encontrada = false;
        if (listaVariables == null) {
            listaVariables = new ArrayList<KVariables>();
        }
        for (KVariables elemento : listaVariables) {
            if (elemento != null) {
                if (elemento.getCodigo().equals(Codigo)) {
                    Encontrada = true;
                    break;
                }
            }
        }
        return (Encontrada);
    }

    /**
     * Updates the first variable with this code; an unknown code changes nothing. If no variable
     * was ever added, the list is null and the loop throws to the caller, since nothing here
     * catches it.
     */
    public void setValorVariable(String Codigo, Object Valor) {
        for (KVariables elemento : listaVariables) {
            if (elemento != null && elemento.getCodigo().equals(Codigo)) {
                elemento.setValor(Valor);
                break;
            }
        }
    }

}
