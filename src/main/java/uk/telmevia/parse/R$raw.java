/*
 * Declares no constants and has only the implicit constructor.
 */
package uk.telmevia.parse;

public final class R$raw {}
