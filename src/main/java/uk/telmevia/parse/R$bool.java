/*
 * Final class without members; it exists only as an empty namespace.
 */
package uk.telmevia.parse;

public final class R$bool {}
