/*
 * Stores the QueueView passed to setView in its single field.
 */
package app.presenter;

import app.view.QueueView;

public class ViewBinder {

    private QueueView view;

    public void setView(QueueView view) {
        this.view = view;
    }
}
