/*
 * A Playable subtype that adds no fields or methods of its own.
 */
package app.model;

public class Word extends Playable {

}
