package picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * PhotoPicker's screen: opens the gallery and hands back the picked image as a file in the app's
 * cache, a file: URI whose path the caller reads (the gallery's own content: URI names no file).
 * A picture that cannot be read ends with result code 64.
 */
public class PhotoPickerActivity extends Activity {
    static final int RESULT_ERROR = 64;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            startActivityForResult(intent, PhotoPicker.REQUEST_CODE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK || data == null || data.getData() == null) {
            setResult(RESULT_CANCELED);
        } else {
            // The file is named with a dot and an extension: the uploader splits the name there.
            String type = getContentResolver().getType(data.getData());
            String extension = type != null && type.startsWith("image/") ? type.substring(6) : "img";
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                File file = File.createTempFile("picked", "." + extension, getCacheDir());
                try (OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
            } catch (IOException e) {
                setResult(RESULT_ERROR);
            }
        }
        finish();
    }
}
