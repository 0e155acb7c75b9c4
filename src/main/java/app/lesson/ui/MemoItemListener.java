/*
 * Callback for a memo row's delete button; it receives the text shown as that row's phrase.
 */
package app.lesson.ui;

public interface MemoItemListener {
    void onDelete(String lessonTitle);
}
