/*
 * Streams whatever the url serves into the destination file in 8 KB chunks, blocking the calling
 * thread until the copy ends or an IOException is thrown.
 */
package app.res2;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.File;
import java.net.URL;

/**
 * Copies what the url serves into the given file.
 */
public class FileDownloader {

    public void download(Context context, String url, File destination) throws IOException {
        // Both streams close when this block exits, even on failure, which then leaves a partly
        // written file.
        try (InputStream in = new URL(url).openStream();
             OutputStream out = new FileOutputStream(destination)) {
            byte[] buffer = new byte[8192];
            // read returns -1 only at end of stream.
            for (int read; (read = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, read);
            }
        }
    }
}
