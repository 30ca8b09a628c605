package app.photo.editor.core.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.IOException;

/**
 * Finds the app's media folders, in the app's own pictures directory, and makes new files there.
 */
public class FileHelper {
    private final Context context;

    private FileHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FileHelper getInstance(Context context) {
        return new FileHelper(context);
    }

    /**
     * The folder of the given media type, created when missing.
     */
    public String getPath(MediaType type) {
        File folder = new File(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES), type.name());
        folder.mkdirs();
        return folder.getAbsolutePath();
    }

    /**
     * A new, uniquely named empty file in the folder of the given media type.
     */
    public File createFile(MediaType type, String prefix, String suffix) throws IOException {
        return File.createTempFile(prefix, suffix, new File(getPath(type)));
    }
}
