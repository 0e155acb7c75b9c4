/*
 * Gathers attribute-id int arrays and small int constants in one final holder class. Each array
 * field is public static final, so the reference is fixed but any caller can still write to its
 * elements. themeColors shares the same array object as the generated R.styleable.ThemeColors
 * instead of copying it.
 */
package app.res;

import com.obmelio.englishlistening.R;

public final class StyleableIds {
  /**
   * Index constants 0, 1 and 2 used as positions into the arrays below.
   */
  public static final int ATTR_INDEX_NONE = 0;

  public static final int ATTR_INDEX_FIRST = 1;

  public static final int ATTR_INDEX_SECOND = 2;

  /**
   * Orientation codes: 0 for vertical and 1 for horizontal.
   */
  public static final int ORIENTATION_VERTICAL = 0;

  public static final int ORIENTATION_HORIZONTAL = 1;

  /**
   * Five entries, so positions 0 to 4 are valid against this array.
   */
  public static final int[] ViewStyleable = new int[] {
    0x010101a5, 0x0101031f, 0x01010647, 0x7f040039, 0x7f040269
  };

  public static final int[] CardStyleable = new int[] {
    0x7f0401f8, 0x7f0401f9, 0x7f0401fa, 0x7f0401fb, 0x7f0401fc, 0x7f0401fd, 0x7f0401fe
  };

  /**
   * Ten entries, so positions 0 to 9 are valid.
   */
  public static final int[] ListStyleable = new int[] {
    0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f0401f6, 0x7f0401ff,
    0x7f040200, 0x7f040201, 0x7f0404e8
  };

  public static final int[] ToolbarStyleable = new int[] {
    0x01010003, 0x010100d0, 0x010100d1
  };

  public static final int[] TextStyleable = new int[] {
    0x01010003, 0x010100d1
  };

  /**
   * Twelve entries, so positions 0 to 11 are valid.
   */
  public static final int[] PlayerStyleable = new int[] {
    0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201,
    0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513
  };

  public static final int[] ButtonStyleable = new int[] {
    0x010101a5, 0x01010514
  };

  /**
   * The theme's colours that IconTheme.getThemeColor reads by index (res/values/attrs.xml).
   */
  public static final int[] themeColors = R.styleable.ThemeColors;
}
