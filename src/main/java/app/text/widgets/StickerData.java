package app.text.widgets;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * The holder kept as a sticker view's tag: its bitmap, a flag, a text and extras, which the
 * screens pass as false, "" and null.
 */
public class StickerData {
    public final Bitmap bitmap;
    public final boolean flag;
    public final String text;
    public final Bundle extras;

    public StickerData(Bitmap bitmap, boolean flag, String text, Bundle extras) {
        this.bitmap = bitmap;
        this.flag = flag;
        this.text = text;
        this.extras = extras;
    }
}
