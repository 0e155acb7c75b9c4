package app.presenter;

import app.view.BindingView;

public class ViewBinder {

    private BindingView view;

    /**
     * Replaces the held view reference on each call.
     */
    public void setView(BindingView view) {
        this.view = view;
    }
}
