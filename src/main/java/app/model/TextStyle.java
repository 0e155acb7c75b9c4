/*
 * Names three text styles; each ordinal follows declaration order, from bold at 0 to superheader
 * at 2.
 */
package app.model;

public enum TextStyle {

    bold, header, superheader

}
