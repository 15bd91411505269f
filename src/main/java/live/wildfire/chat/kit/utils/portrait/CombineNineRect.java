package live.wildfire.chat.kit.utils.portrait;

import java.util.ArrayList;
import java.util.List;

/**
 * The cells of a combined portrait of up to nine pictures, WeChat style: one picture takes the
 * whole area less a margin, two to four go in a 2x2 grid and five to nine in a 3x3 grid. Rows are
 * filled from the bottom up, so an incomplete first row is the one on top, centred.
 */
public class CombineNineRect {
    public static List<CombineBitmapEntity> generateCombineBitmapEntity(int width, int height, int count) {
        List<CombineBitmapEntity> list = new ArrayList<>();
        if (count <= 0) {
            return list;
        }
        count = Math.min(count, 9);
        int columns = count == 1 ? 1 : (count <= 4 ? 2 : 3);
        int rows = (count + columns - 1) / columns;
        float gap = Math.min(width, height) / 25f;
        float cellW = (width - gap * (columns + 1)) / columns;
        float cellH = (height - gap * (columns + 1)) / columns;
        // Rows are centred vertically when they don't fill the grid (e.g. two pictures).
        float top = (height - rows * cellH - (rows - 1) * gap) / 2f;
        int firstRowCount = count - (rows - 1) * columns;
        int index = 0;
        for (int row = 0; row < rows; row++) {
            int inRow = row == 0 ? firstRowCount : columns;
            float left = (width - inRow * cellW - (inRow - 1) * gap) / 2f;
            for (int col = 0; col < inRow; col++) {
                CombineBitmapEntity entity = new CombineBitmapEntity();
                entity.width = cellW;
                entity.height = cellH;
                entity.x = left + col * (cellW + gap);
                entity.y = top + row * (cellH + gap);
                list.add(entity);
                index++;
            }
        }
        return list;
    }
}
