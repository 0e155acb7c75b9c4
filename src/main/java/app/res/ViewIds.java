/*
 * Three view ids held as compile-time int constants, which the compiler copies into the classes
 * that use them.
 */
package app.res;

public final class ViewIds {
  public static final int toolbarId = 2131362183;
  public static final int listId = 2131362584;
  public static final int emptyViewId = 2131362856;
}
