/*
 * Final class declaring no fields, so it holds no identifiers.
 */
package uk.telmevia.parse;

public final class R$xml {}
