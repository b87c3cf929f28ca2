/*
 * Turns any object into a Boolean: null gives false, a Boolean passes through, and anything else
 * is matched as trimmed upper-case text against fixed words for true and false.
 */
package com.rb.calc;

public class RBBooleano {

    public static Boolean parseBooleano (Object variable)
    {
        Boolean resultado = false;

        if (variable == null)
            return resultado;

        if (variable instanceof Boolean)
            return (Boolean) variable;
        else
            {
                // Non-string input goes through String.valueOf, so the Integer 1 becomes "1" and
                // yields true, while 2 becomes "2".
                String texto = String.valueOf (variable).trim ().toUpperCase ();

                switch (texto)
                    {
                        case "S"         :
                        case "SI"        :
                        case "Y"         :
                        case "YES"       :
                        case "TRUE"      :
                        case "VERDADERO" :
                        case "CIERTO"    :
                        case "1"         :
                        case "C"         :
                        case "T"         :
                        case "V"         :
                        {
                            resultado = true;
                            break;
                        }
                        case "NO"    :
                        case "FALSE" :
                        case "F"     :
                        case "N"     :
                        case "FALSO" :
                        case "0"     :
                        {
                            resultado = false;
                            break;
                        }
                        default :
                        {
                            // Any unlisted text ends as false: parseBoolean is true only for
                            // "true" in any case, and "TRUE" is already caught above, so " maybe "
                            // or "2" gives false.
                            resultado = Boolean.parseBoolean (texto);
                            break;
                        }
                    }
            }
        return resultado;
    }


};
