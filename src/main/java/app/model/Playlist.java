/*
 * Declares no members; a Playlist carries only what BaseItem defines.
 */
package app.model;

public class Playlist extends BaseItem {

}
