/*
 * Computes pixel sizes, item offsets, hit-test indices and swipe progress for a row or column of
 * round indicator items, reading every dimension from the passed bb.a_2 object. Sizing runs from
 * getIndicatorSize to width or height, then to getItemOffset along the main axis or getItemSize
 * across it. findIndexAt swaps coordinates for vertical layouts so findItemIndex only walks x.
 * computeScrollState also passes a changed position to config.Q.
 */
package app.indicator2;

import android.util.Pair;

public class IndicatorMeasure {

    public static int getIndicatorSize(bb.a_2 config, int position) {
        if (config == null) {
            return 0;
        }

        if (config.f() == bb.b_2.HORIZONTAL) {
            return getIndicatorWidth(config, position);
        } else {
            return getIndicatorHeight(config, position);
        }
    }

    /**
     * Each slot spans two radii plus half the stroke plus spacing, with only half the padding on
     * the first. With radius 6, stroke 2 and padding 8, item 0 covers x 0–17 and item 1 covers
     * 17–38. Both bounds are inclusive, so x = 17 returns 0. Returns -1 past the last slot or when
     * y is outside 0..length.
     */
    private static int findItemIndex(bb.a_2 config, float x, float y) {
        int count = config.c();
        int radius = config.l();
        int stroke = config.r();
        int padding = config.g();
        bb.b_2 orientation = config.f();
        int length = orientation == bb.b_2.HORIZONTAL ? config.d() : config.u();

        int offset = 0;
        for (int position = 0; position < count; position++) {
            int borderSpacing = position > 0 ? padding : padding / 2;
            int nextOffset = (radius * 2) + (stroke / 2) + borderSpacing + offset;

            boolean localX = x >= offset && x <= nextOffset;
            boolean localY = y >= 0 && y <= length;

            if (localX && localY) {
                return position;
            }

            offset = nextOffset;
        }

        return -1;
    }

    /**
     * Each item adds radius plus half the stroke, then the gap (radius + padding + half the
     * stroke) before the next item. With radius 6, stroke 2 and padding 8, position 0 gives 7 and
     * position 1 gives 29. A position outside 0..count-1 runs the full loop, which gives 66 for
     * three items.
     */
    private static int getItemOffset(bb.a_2 config, int selectedPosition) {
        int count = config.c();
        int radius = config.l();
        int stroke = config.r();
        int padding = config.g();

        int offset = 0;
        for (int position = 0; position < count; position++) {
            int circleSize = radius + (stroke / 2);
            offset += circleSize;

            if (selectedPosition == position) {
                return offset;
            }

            offset += radius + padding + (stroke / 2);
        }

        // Only for DROP animation, past the last item
        if (config.b() == ya.a_2.DROP) {
            offset += radius * 2;
        }
        return offset;
    }

    public static int findIndexAt(bb.a_2 config, float x, float y) {
        if (config == null) {
            return -1;
        }
        // Vertical layouts are measured along y, so swapping lets findItemIndex treat the main
        // axis as x.
        if (config.f() != bb.b_2.HORIZONTAL) {
            // swap x, y
            float t = x;
            //noinspection SuspiciousNameCombination
            x = y;
            y = t;
        }

        return findItemIndex(config, x, y);
    }

    public static Pair<Integer, Float> computeScrollState(
            bb.a_2 config,
            int position,
            float positionOffset,
            boolean isRightToLeft
    ) {
        int count = config.c();
        int current = config.p();
        int selectingPosition;
        float selectingProgress = 0F;

        // Right-to-left mirrors the index (count 5, position 1 becomes 3) before clamping into
        // 0..count-1.
        position = isRightToLeft ? count - 1 - position : position;
        if (position < 0) {
            position = 0;
        } else if (position > count - 1) {
            position = count - 1;
        }

        // A position that has moved away from current in either direction becomes the new current.
        boolean isSlidingPrev = position > current;
        boolean isSlidingNext = isRightToLeft ? position - 1 < current : position + 1 < current;
        if (isSlidingPrev || isSlidingNext) {
            current = position;
            config.Q(position);
        }

        // exclude positionOffset == 0 && position == selectedPosition when new position is slide next selected position.
        if ((current == position) && positionOffset != 0.0f) {
            selectingPosition = isRightToLeft ? position - 1 : position + 1;
            selectingProgress = positionOffset;
        } else {
            selectingPosition = position;
            selectingProgress = 1 - positionOffset;
        }

        float progress;
        // Keeps progress in 0..1 even if positionOffset arrives outside that range.
        if (selectingProgress > 1.0f) {
            selectingProgress = 1.0f;
        } else if (selectingProgress < 0.0f) {
            selectingProgress = 0.0f;
        }
        progress = selectingProgress;

        return new Pair<>(selectingPosition, progress);
    }

    /**
     * Cross-axis size: three radii for DROP, otherwise one radius.
     */
    private static int getItemSize(bb.a_2 config) {
        int radius = config.l();
        if (config.b() == ya.a_2.DROP) {
            return radius * 3;
        } else {
            return radius;
        }
    }

    /**
     * Horizontal width is the main-axis offset up to position, vertical width is the cross-axis
     * item size, and config.i() is added in both cases.
     */
    public static int getIndicatorWidth(bb.a_2 config, int position) {
        if (config == null) {
            return 0;
        }
        if (config.f() == bb.b_2.HORIZONTAL) {
            return getItemOffset(config, position) + config.i();
        } else {
            return getItemSize(config) + config.i();
        }
    }

    public static int getIndicatorHeight(bb.a_2 config, int position) {
        if (config == null) {
            return 0;
        }
        if (config.f() == bb.b_2.HORIZONTAL) {
            return getItemSize(config) + config.k();
        } else {
            return getItemOffset(config, position) + config.k();
        }
    }
}
