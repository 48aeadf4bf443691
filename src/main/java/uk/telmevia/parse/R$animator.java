/*
 * Declares a final class with no fields, so it carries no identifiers.
 */
package uk.telmevia.parse;

public final class R$animator {}
