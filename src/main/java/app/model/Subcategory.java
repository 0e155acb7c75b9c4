/*
 * A BaseItem subtype that adds no fields or methods of its own.
 */
package app.model;

public class Subcategory extends BaseItem {

}
