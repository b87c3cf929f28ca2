/*
 * Declares a class with no fields or methods of its own.
 */
package com.rb.calc;

public class RBTexto {
};
