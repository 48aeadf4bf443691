/*
 * Empty final class: any field named through it fails to compile.
 */
package uk.telmevia.parse;

public final class R$array {}
