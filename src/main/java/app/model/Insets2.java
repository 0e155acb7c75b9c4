/*
 * Holds four outer edge offsets, four padding offsets and a visibility flag. Every setter stores
 * its value unchanged, with no unit, sign or range check, so negative values pass through. Each
 * offset is 0 until it is set.
 */
package app.model;

public class Insets2 {

    private int bottom;
    private int left;
    /**
     * The padding values are independent of the edge values: setting top leaves paddingTop
     * unchanged, and nothing adds them together.
     */
    private int paddingBottom;
    private int paddingLeft;
    private int paddingRight;
    private int paddingTop;
    private int right;
    private int top;
    /**
     * visible starts as false, the default value for a boolean field.
     */
    private boolean visible;

    public int getBottom() {
        return bottom;
    }

    public int getLeft() {
        return left;
    }

    public int getPaddingBottom() {
        return paddingBottom;
    }

    public int getPaddingLeft() {
        return paddingLeft;
    }

    public int getPaddingRight() {
        return paddingRight;
    }

    public int getPaddingTop() {
        return paddingTop;
    }

    public int getRight() {
        return right;
    }

    public int getTop() {
        return top;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setBottom(int bottom) {
        this.bottom = bottom;
    }

    public void setLeft(int left) {
        this.left = left;
    }

    public void setPaddingBottom(int paddingBottom) {
        this.paddingBottom = paddingBottom;
    }

    public void setPaddingLeft(int paddingLeft) {
        this.paddingLeft = paddingLeft;
    }

    public void setPaddingRight(int paddingRight) {
        this.paddingRight = paddingRight;
    }

    public void setPaddingTop(int paddingTop) {
        this.paddingTop = paddingTop;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setTop(int top) {
        this.top = top;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
