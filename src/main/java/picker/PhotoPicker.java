package picker;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks one image from the gallery; the result comes back to the activity's onActivityResult
 * with request code 2404, as a file: URI of a copy in the app's cache (PhotoPickerActivity).
 * Cropping, compression and the size limit are not applied.
 */
public final class PhotoPicker {
    public static final int REQUEST_CODE = 2404;

    private final Activity activity;

    private PhotoPicker(Activity activity) {
        this.activity = activity;
    }

    public static PhotoPicker with(Activity activity) {
        return new PhotoPicker(activity);
    }

    public PhotoPicker crop() {
        return this;
    }

    public PhotoPicker galleryOnly() {
        return this;
    }

    public PhotoPicker compress(int maxSizeKb) {
        return this;
    }

    public PhotoPicker maxResultSize(int width, int height) {
        return this;
    }

    public void start() {
        activity.startActivityForResult(new Intent(activity, PhotoPickerActivity.class), REQUEST_CODE);
    }
}
