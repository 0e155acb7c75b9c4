package app.view;

/**
 * The donation screen (DonateActivity); NotificationPresenter tells it nothing back.
 */
public interface NotificationView {
}
