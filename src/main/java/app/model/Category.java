/*
 * A BaseItem subclass that adds nothing and uses the inherited fields as they are.
 */
package app.model;

public class Category extends BaseItem {

}
