package app.text.util;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;

/**
 * Logs where the media scanner listed a saved picture.
 */
public class MediaScanCallback implements MediaScannerConnection.OnScanCompletedListener
{
    @Override
    public void onScanCompleted(String path, Uri uri)
    {
        Log.i("MediaScan", path + " -> " + uri);
    }
}
