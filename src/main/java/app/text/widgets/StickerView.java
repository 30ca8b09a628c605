/*
 * Draws one bitmap into the rectangle bounds and edits that rectangle from touches. A down on the
 * delete handle reports onDeleteClick, and a down on the resize handle or inside the bitmap starts
 * RESIZE or MOVE. Moves then shift or scale bounds, and up or cancel ends the gesture. The
 * listener is told of each step and gets the paint before every draw, so setOperationListener and
 * setBitmap must be called before the view is drawn or touched.
 */
package app.text.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;

/**
 * A bitmap that can be moved and resized over the picture. It spans its parent and draws the
 * bitmap centred at first. In edit mode it draws a frame, a delete handle at the top left and a
 * resize handle at the bottom right. A touch outside the bitmap is left to the views below.
 */
public class StickerView extends View {

    public interface StickerOperationListener {
        void onStickerChanged(StickerView view);

        void onStickerSelected(StickerView view);

        void onStickerPaint(StickerView view, Paint paint, boolean inEdit);

        void onDeleteClick();

        void onStickerReleased(StickerView view);
    }

    /**
     * The mode is chosen on ACTION_DOWN and decides what ACTION_MOVE does.
     */
    private static final int NONE = 0, MOVE = 1, RESIZE = 2;
    private static final int FRAME_COLOR = 0xFFFFB300, DELETE_COLOR = 0xFFE53935, RESIZE_COLOR = 0xFF1E88E5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint editPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Handle radius in pixels: 12 dp, for example 36 px at density 3.
     */
    private final float handleRadius;
    /** Where the bitmap is drawn, in the view's coordinates. */
    private final RectF bounds = new RectF();
    private Bitmap bitmap;
    private boolean inEdit;
    private int mode = NONE;
    /**
     * The previous touch point, used for the move delta.
     */
    private float lastX, lastY;
    private StickerOperationListener operationListener;

    public StickerView(Context context) {
        super(context);
        float density = getResources().getDisplayMetrics().density;
        handleRadius = 12 * density;
        editPaint.setStrokeWidth(2 * density);
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        // Resets bounds to the bitmap's size at the origin; centring happens only on the first
        // sizing, so a later call places the bitmap at the top left.
        bounds.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        invalidate();
    }

    public void setInEdit(boolean inEdit) {
        this.inEdit = inEdit;
        invalidate();
    }

    public void setOperationListener(StickerOperationListener operationListener) {
        this.operationListener = operationListener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Runs only on the first sizing: in a 1080×1920 view a 200×100 bitmap gets left 440 and
        // top 910.
        if (oldw == 0 && oldh == 0)
            bounds.offsetTo((w - bounds.width()) / 2, (h - bounds.height()) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Called on every draw, so the listener can adjust paint, for example its alpha, before
        // the bitmap is drawn.
        operationListener.onStickerPaint(this, paint, inEdit);
        // The null source rect draws the whole bitmap, scaled into bounds.
        canvas.drawBitmap(bitmap, null, bounds, paint);
        if (inEdit) {
            editPaint.setStyle(Paint.Style.STROKE);
            editPaint.setColor(FRAME_COLOR);
            canvas.drawRect(bounds, editPaint);
            editPaint.setStyle(Paint.Style.FILL);
            editPaint.setColor(DELETE_COLOR);
            canvas.drawCircle(bounds.left, bounds.top, handleRadius, editPaint);
            editPaint.setColor(RESIZE_COLOR);
            canvas.drawCircle(bounds.right, bounds.bottom, handleRadius, editPaint);
        }
    }

    private boolean onHandle(float x, float y, float handleX, float handleY) {
        // Outside edit mode the handles are no targets; a touch there counts only as inside or
        // outside bounds.
        return inEdit && Math.hypot(x - handleX, y - handleY) <= handleRadius;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Delete is checked first and returns before any selection, so the tap neither
                // selects nor starts a drag.
                if (onHandle(x, y, bounds.left, bounds.top)) {
                    operationListener.onDeleteClick();
                    return true;
                }
                // The resize handle is tested before contains because its circle reaches outside
                // bounds.
                if (onHandle(x, y, bounds.right, bounds.bottom))
                    mode = RESIZE;
                else if (bounds.contains(x, y))
                    mode = MOVE;
                else
                    return false;
                lastX = x;
                lastY = y;
                operationListener.onStickerSelected(this);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MOVE) {
                    // MOVE shifts bounds by the pointer's change since the last event.
                    bounds.offset(x - lastX, y - lastY);
                } else if (mode == RESIZE) {
                    // Keeps the aspect ratio and the top left corner; no side gets smaller than a
                    // handle.
                    float scale = Math.max((x - bounds.left) / bounds.width(), (y - bounds.top) / bounds.height());
                    // For bounds 100×50 at (0,0) and a pointer at (150,60), scale is max(1.5, 1.2)
                    // = 1.5, giving 150×75.
                    float width = bounds.width() * scale, height = bounds.height() * scale;
                    // A refused resize keeps the previous size: with a 36 px radius, a side may
                    // not drop below 72 px.
                    if (Math.min(width, height) >= 2 * handleRadius) {
                        bounds.right = bounds.left + width;
                        bounds.bottom = bounds.top + height;
                    }
                }
                // Updated in RESIZE mode too, so a later switch needs no reset, though resize
                // reads only the absolute position.
                lastX = x;
                lastY = y;
                operationListener.onStickerChanged(this);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                operationListener.onStickerReleased(this);
                return true;
        }
        // Other actions, such as a second pointer, are consumed without effect.
        return true;
    }
}
