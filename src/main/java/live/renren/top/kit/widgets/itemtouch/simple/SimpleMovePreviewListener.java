package live.renren.top.kit.widgets.itemtouch.simple;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Item touch listener of a list with press-and-move previews: a long press starts the preview,
 * the list stops scrolling for that gesture, and moving the finger reports the item under it
 * to the OnMovePreviewListener until the finger is lifted.
 */
public class SimpleMovePreviewListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final OnMovePreviewListener listener;
    private final GestureDetectorCompat detector;
    /**
     * A long press started a preview gesture that is not over yet.
     */
    private boolean previewing = false;
    /**
     * Whether items under the finger are still reported in this gesture.
     */
    private boolean previewEnable = false;
    private int lastPosition = RecyclerView.NO_POSITION;

    public SimpleMovePreviewListener(RecyclerView recyclerView, OnMovePreviewListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.detector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public void onLongPress(MotionEvent e) {
                previewing = true;
                previewEnable = true;
                lastPosition = RecyclerView.NO_POSITION;
                preview(e);
            }
        });
    }

    /**
     * false stops reporting items for the rest of the current gesture.
     */
    public void setPreviewEnable(boolean previewEnable) {
        this.previewEnable = previewEnable;
    }

    private void preview(MotionEvent e) {
        if (!previewEnable) {
            return;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        int position = child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
        if (position != lastPosition) {
            lastPosition = position;
            listener.onPreview(child, position);
        }
    }

    private void end() {
        if (previewing) {
            previewing = false;
            previewEnable = false;
            lastPosition = RecyclerView.NO_POSITION;
            listener.onCancelPreview();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        detector.onTouchEvent(e);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            boolean was = previewing;
            end();
            return was;
        }
        return previewing;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                preview(e);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                end();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
