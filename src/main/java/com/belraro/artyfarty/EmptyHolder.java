/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.belraro.artyfarty;

public final class EmptyHolder {}
