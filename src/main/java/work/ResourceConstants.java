/*
 * Holds one fixed theme resource id as a compile-time int constant.
 */
package work;

public final class ResourceConstants {
	public final static int themeResId = 2131034122;
}
