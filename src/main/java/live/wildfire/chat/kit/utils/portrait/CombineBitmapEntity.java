package live.wildfire.chat.kit.utils.portrait;

/**
 * One cell of a combined portrait: its top-left corner and size in pixels.
 */
public class CombineBitmapEntity {
    public float x;
    public float y;
    public float width;
    public float height;
}
