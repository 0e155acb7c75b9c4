/*
 * Lists the three kinds that a ContentBlock can be marked with.
 */
package app.model;

public enum BlockKind {

    noload, breakline, paragraph_spliter

}
