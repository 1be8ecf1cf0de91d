/*
 * Computes the cell rectangles for a square collage of two, three or four images, separated by a
 * one-dp gap. Two images become tall halves side by side, three become a tall left half with two
 * stacked squares on the right, and four become a 2×2 grid. The rectangles are built once in the
 * constructor and returned by getRects.
 */
package com.pelrorio.kakaxicm.baselib.image.multiimg.model;

import android.graphics.Rect;

import com.pelrorio.kakaxicm.baselib.uitils.UnitUtils;

import java.util.ArrayList;
import java.util.List;

public class QqMultiImgLayout {

    public static final int MAX_COUNT = 4;
    private static final int GAP_DP = 1;
    private static final int MAX_COL = 2;

    private int count;
    private int totalItemSize;
    private final int gap;
    private List<Rect> rects;

    /**
     * @param count 图片数量
     * @param totalItemSize 布局的宽高
     */
    public QqMultiImgLayout(int count, int totalItemSize) {
        // Counts above four are clamped to four; a count of one, zero or less leaves the list
        // empty.
        this.count = Math.min(MAX_COUNT, count);
        this.totalItemSize = totalItemSize;
        // The gap in pixels for the current density, with any fraction truncated by the int cast.
        this.gap = (int) UnitUtils.dp2px(GAP_DP);
        calculateLayouts();
    }

    private void calculateLayouts() {
        rects = new ArrayList<>();
        // Half of what remains after one gap, rounded down. E.g. totalItemSize 100 with a 3 px gap
        // gives 48, so cells start at 0 and 51 and end at 48 and 99, leaving the last pixel column
        // empty.
        final int singleItemSize = (totalItemSize - gap) / 2;
        int column = 0;
        int row = 0;
        switch (count) {
            case 1:  //一张的情况单独处理

                break;

                //2、4在这里处理完
            case 2:  //两张的情况统一一种条数
            case 4:
                // For two images both cells span the full height. For four, each cell is a 48×48
                // square in the example above, placed at row i / 2 and column i % 2.
                int itemHeight = count == 2 ? totalItemSize : singleItemSize;  //两张的情况，高宽一样，4张是宽的一半
                for (int i = 0; i < count; i++) {
                    row = i / MAX_COL;
                    column = i % MAX_COL;
                    int left = (singleItemSize + gap) * column;
                    int top = (itemHeight + gap) * row;
                    int right = left + singleItemSize;
                    int bottom = top + itemHeight;
                    Rect rect = new Rect(left, top, right, bottom);
                    rects.add(rect);
                }
                break;

            case 3:
                Rect left = new Rect(0, 0, singleItemSize, totalItemSize);
                int rightSize = (totalItemSize - gap) / 2;
                // rightSize equals singleItemSize, so the two right cells are squares at (51,0)
                // and (51,51) in the example, beside a 48×100 left cell.
                Rect rightTop = new Rect(singleItemSize + gap, 0, singleItemSize + singleItemSize + gap, rightSize);
                Rect rightBottom = new Rect(singleItemSize + gap, rightSize + gap, singleItemSize + gap + singleItemSize, rightSize + gap + rightSize);
                rects.add(left);
                rects.add(rightTop);
                rects.add(rightBottom);
                break;
        }

    }

    public List<Rect> getRects() {
        return rects;
    }
}
