package picker;

import android.app.Activity;
import android.content.Intent;

/**
 * Picks one image from the gallery; the result comes back to the activity's onActivityResult
 * with request code 2404. Cropping, compression and the size limit are not applied.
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
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }
}
