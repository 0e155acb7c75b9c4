package app.view;

/**
 * The header of a selected lesson or program (ObjectSelectedHeaderFrame); UserPresenter tells it
 * nothing back.
 */
public interface ObjectSelectedView {
}
