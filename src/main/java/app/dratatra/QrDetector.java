/*
 * Finds a barcode symbol in a BitMatrix and samples it into a bit grid. detect takes four corners
 * from WhiteRectangleDetector, counts transitions along each side, takes the two sides with the
 * fewest as meeting at a shared corner, and refines the remaining corner. Near-square shapes use
 * findAlignment and one grid size, longer ones findAlignmentAsym and separate width and height,
 * before sampleGrid builds the result.
 */
package app.dratatra;

import b8.BitMatrix;
import b8.DetectorResult;
import b8.GridSampler;
import c8.MathUtils;
import c8.WhiteRectangleDetector;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import t7.NotFoundException;
import t7.ResultPoint;

public final class QrDetector {

    private final BitMatrix image;
    private final WhiteRectangleDetector cornerFinder;

    public QrDetector(BitMatrix image) {
        this.image = image;
        cornerFinder = new WhiteRectangleDetector(image);
    }

    // Estimates the missing corner of a square symbol from the other three and picks the
    // candidate whose transition counts towards both neighbours are most alike.
    private ResultPoint findAlignment(ResultPoint topLeft,
                                      ResultPoint topRight,
                                      ResultPoint bottomLeft,
                                      ResultPoint bottomRight,
                                      int modSize) {
        float topWidth = roundedDistance(topLeft, topRight);
        // topHeight splits the roundedDistance from topLeft to topRight into modSize steps; e.g.
        // 100 across 20 gives 5.
        float topHeight = topWidth / modSize;

        int rightHeight = roundedDistance(bottomLeft, bottomRight);
        // dX and dY are the changes in c() and d() from bottomLeft to bottomRight divided by
        // rightHeight; adding them times topHeight to bottomRight's values places opt1.
        float dX = (bottomRight.c() - bottomLeft.c()) / rightHeight;
        float dY = (bottomRight.d() - bottomLeft.d()) / rightHeight;

        float targetX = bottomRight.c() + dX * topHeight;
        float targetY = bottomRight.d() + dY * topHeight;

        ResultPoint opt1 = new ResultPoint(targetX, targetY);

        float rightWidth = (float) roundedDistance(topLeft, bottomLeft) / modSize;

        int topTrans = roundedDistance(topRight, bottomRight);
        float dRX = (bottomRight.c() - topRight.c()) / topTrans;
        float dRY = (bottomRight.d() - topRight.d()) / topTrans;

        float aTargetX = bottomRight.c() + dRX * rightWidth;
        float aTargetY = bottomRight.d() + dRY * rightWidth;

        ResultPoint opt2 = new ResultPoint(aTargetX, aTargetY);

        // A candidate rejected by isInside is dropped; with both rejected the method returns null
        // and detect keeps its own fourth corner.
        if (!isInside(opt1)) {
            if (!isInside(opt2)) {
                return null;
            }
            return opt2;
        }

        if (!isInside(opt2)) {
            return opt1;
        }

        int opt1Trans = Math.abs(scanTransitions(bottomLeft, opt1).getCount() -
                scanTransitions(topRight, opt1).getCount());

        int opt2Trans = Math.abs(scanTransitions(bottomLeft, opt2).getCount() -
                scanTransitions(topRight, opt2).getCount());

        return opt1Trans <= opt2Trans ? opt1 : opt2;
    }

    // Same as findAlignment for rectangular symbols: picks the candidate whose transition
    // counts are closest to the expected module counts.
    private ResultPoint findAlignmentAsym(ResultPoint topLeft,
                                          ResultPoint topRight,
                                          ResultPoint bottomLeft,
                                          ResultPoint bottomRight,
                                          int modWidth,
                                          int modHeight) {
        float topWidth = (float) roundedDistance(topLeft, topRight) / modWidth;

        int rightHeight = roundedDistance(bottomLeft, bottomRight);
        float dX = (bottomRight.c() - bottomLeft.c()) / rightHeight;
        float dY = (bottomRight.d() - bottomLeft.d()) / rightHeight;

        float targetX = bottomRight.c() + dX * topWidth;
        float targetY = bottomRight.d() + dY * topWidth;

        ResultPoint opt1 = new ResultPoint(targetX, targetY);

        float rightWidth = (float) roundedDistance(topLeft, bottomLeft) / modHeight;

        int topTrans = roundedDistance(topRight, bottomRight);
        float dRX = (bottomRight.c() - topRight.c()) / topTrans;
        float dRY = (bottomRight.d() - topRight.d()) / topTrans;

        float aTargetX = bottomRight.c() + dRX * rightWidth;
        float aTargetY = bottomRight.d() + dRY * rightWidth;

        ResultPoint opt2 = new ResultPoint(aTargetX, aTargetY);

        if (!isInside(opt1)) {
            if (!isInside(opt2)) {
                return null;
            }
            return opt2;
        }

        if (!isInside(opt2)) {
            return opt1;
        }

        // Scores add how far each count misses its expected value; e.g. counts 17 and 11 against
        // 18 and 12 score 1 + 1 = 2, lower wins, ties keep opt1.
        int opt1Trans = Math.abs(modWidth - scanTransitions(bottomLeft, opt1).getCount()) +
                Math.abs(modHeight - scanTransitions(topRight, opt1).getCount());

        int opt2Trans = Math.abs(modWidth - scanTransitions(bottomLeft, opt2).getCount()) +
                Math.abs(modHeight - scanTransitions(topRight, opt2).getCount());

        return opt1Trans <= opt2Trans ? opt1 : opt2;
    }

    private static int roundedDistance(ResultPoint a, ResultPoint b) {
        return MathUtils.c(ResultPoint.b(a, b));
    }

    private static void incrementCount(Map<ResultPoint, Integer> points, ResultPoint point) {
        // A point missing from the map starts at 1. Matching relies on ResultPoint's equals and
        // hashCode, and endpoints come straight from the corners array, so a shared corner recurs
        // as one object.
        Integer value = points.get(point);
        points.put(point, value == null ? 1 : 1 + value);
    }

    private boolean isInside(ResultPoint point) {
        return point.c() >= 0 && point.c() < image.n() &&
                point.d() > 0 && point.d() < image.k();
    }

    private static BitMatrix sampleGrid(BitMatrix image, ResultPoint topLeft, ResultPoint topRight,
                                        ResultPoint bottomLeft, ResultPoint alignment, int width, int height)
            {
        GridSampler sampler = GridSampler.b();

        // Passes the grid size, eight floats built from 0.5, width - 0.5 and height - 0.5, then
        // c() and d() of topLeft, alignment, bottomLeft and topRight, in that order rather than
        // parameter order.
        return sampler.c(image, width, height, 0.5f, 0.5f, width - 0.5f,
                0.5f, width - 0.5f, height - 0.5f, 0.5f, height - 0.5f,
                topLeft.c(), topLeft.d(), alignment.c(), alignment.d(),
                bottomLeft.c(), bottomLeft.d(), topRight.c(), topRight.d());
    }

    // Counts black/white transitions along the line between two points (Bresenham walk).
    private Transition scanTransitions(ResultPoint fromP, ResultPoint toP) {
        int fromX = (int) fromP.c();
        int fromY = (int) fromP.d();

        int toX = (int) toP.c();
        int toY = (int) toP.d();

        // For a steep line the two axes swap roles so the loop moves one unit per pass along the
        // longer one; each image.f call swaps its arguments back.
        boolean steep = Math.abs(toY - fromY) > Math.abs(toX - fromX);

        if (steep) {
            int temp = fromX;
            fromX = fromY;
            fromY = temp;

            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dX = Math.abs(toX - fromX);
        int dY = Math.abs(toY - fromY);
        // error starts at minus half of dX and gains dY each pass; when it turns positive the
        // minor coordinate moves and dX is taken off. E.g. dX 4, dY 2: error goes 0, 2, 0, 2, each
        // 2 moving the minor coordinate and falling to -2.
        int error = -dX / 2;
        int yStep = fromY < toY ? 1 : -1;
        int xStep = fromX < toX ? 1 : -1;

        boolean inBlack = image.f(steep ? fromY : fromX, steep ? fromX : fromY);
        int transCount = 0;

        // The end position is never read since the loop stops on reaching toX; equal start and end
        // on the major axis give a count of 0.
        for (; fromX != toX; fromX += xStep) {
            boolean curBlack = image.f(steep ? fromY : fromX, steep ? fromX : fromY);

            if (curBlack != inBlack) {
                transCount++;
                inBlack = curBlack;
            }

            error += dY;

            if (error > 0) {
                if (fromY == toY) {
                    break;
                }
                fromY += yStep;
                error -= dX;
            }
        }

        return new Transition(fromP, toP, transCount);
    }

    public DetectorResult detect() {
        try {
            // NotFoundException and any other throwable from here on reach sneakyThrow, so callers
            // receive the original type unchanged.
            ResultPoint[] corners = cornerFinder.c();

            ResultPoint topLeft = corners[0];
            ResultPoint topRight = corners[1];
            ResultPoint bottomLeft = corners[2];
            ResultPoint bottomRight = corners[3];

            List<Transition> transitions = new ArrayList<>(4);
            transitions.add(scanTransitions(topLeft, topRight));
            transitions.add(scanTransitions(topLeft, bottomLeft));
            transitions.add(scanTransitions(topRight, bottomRight));
            transitions.add(scanTransitions(bottomLeft, bottomRight));

            // Ascending by count, so entries 0 and 1 are the two sides with fewest transitions;
            // the sort is stable, so equal counts keep insertion order.
            Collections.sort(transitions, new TransitionComparator());

            Transition lSideOne = transitions.get(0);
            Transition lSideTwo = transitions.get(1);

            // When the two chosen sides meet, their shared corner counts 2 and becomes
            // bottomMiddle while the far ends count 1. Two opposite sides give four points
            // counting 1, bottomMiddle stays null and detect throws NotFoundException.
            Map<ResultPoint, Integer> points = new HashMap<>();
            incrementCount(points, lSideOne.getFrom());
            incrementCount(points, lSideOne.getTo());
            incrementCount(points, lSideTwo.getFrom());
            incrementCount(points, lSideTwo.getTo());

            ResultPoint maybeTopLeft = null;
            ResultPoint bottomMiddle = null;
            ResultPoint maybeBottomRight = null;
            for (Map.Entry<ResultPoint, Integer> entry : points.entrySet()) {
                ResultPoint point = entry.getKey();
                Integer value = entry.getValue();
                if (value == 2) {
                    bottomMiddle = point;
                } else {
                    // The two points counting 1 are assigned in HashMap iteration order, which is
                    // not defined; all three then pass through ResultPoint.e before their
                    // positions are used.
                    if (maybeTopLeft == null) {
                        maybeTopLeft = point;
                    } else {
                        maybeBottomRight = point;
                    }
                }
            }

            if (maybeTopLeft == null || bottomMiddle == null || maybeBottomRight == null) {
                throw NotFoundException.a();
            }

            ResultPoint[] bottomPoints = { maybeTopLeft, bottomMiddle, maybeBottomRight };

            ResultPoint.e(bottomPoints);

            ResultPoint bottomLeft2 = bottomPoints[0];
            ResultPoint bottomMiddle2 = bottomPoints[1];
            ResultPoint bottomRight2 = bottomPoints[2];

            ResultPoint pointD = null;

            // pointD is the original corner that is no endpoint of the two chosen sides; tests run
            // in array order and bottomRight is taken when the other three are all present.
            if (!points.containsKey(topLeft)) {
                pointD = topLeft;
            } else if (!points.containsKey(topRight)) {
                pointD = topRight;
            } else if (!points.containsKey(bottomLeft)) {
                pointD = bottomLeft;
            } else {
                pointD = bottomRight;
            }

            int dimensionTop = scanTransitions(bottomRight2, pointD).getCount();
            int dimensionSide = scanTransitions(bottomLeft2, pointD).getCount();

            // Each dimension is rounded up to even and then raised by 2; e.g. 15 becomes 16 then
            // 18, while 14 becomes 16.
            if ((dimensionTop & 0x01) == 1) {
                dimensionTop += 1;
            }
            dimensionTop += 2;

            if ((dimensionSide & 0x01) == 1) {
                dimensionSide += 1;
            }
            dimensionSide += 2;

            BitMatrix bits;
            // The square path runs when each dimension times 4 is below the other times 7; e.g. 18
            // and 24 pass (72 < 168, 96 < 126), while 12 and 24 go the rectangular way because 96
            // is not below 84.
            if (dimensionTop * 4 < dimensionSide * 7 && dimensionSide * 4 < dimensionTop * 7) {

                int modSize = Math.min(dimensionSide, dimensionTop);

                // Arguments land on findAlignment's parameters as topLeft = bottomMiddle2,
                // topRight = bottomLeft2, bottomLeft = bottomRight2 and bottomRight = pointD, so
                // that method's names do not match these points.
                ResultPoint bestAlign = findAlignment(bottomMiddle2, bottomLeft2, bottomRight2, pointD, modSize);

                if (bestAlign != null) {
                    pointD = bestAlign;
                }

                // Counts are taken again towards the refined pointD; the larger plus one, rounded
                // up to even, sizes both grid sides, e.g. 17 and 16 give 18, and 18 gives 20.
                int width = Math.max(
                        scanTransitions(bottomRight2, pointD).getCount(),
                        scanTransitions(bottomLeft2, pointD).getCount()) + 1;
                if ((width & 0x01) == 1) {
                    width += 1;
                }

                bits = sampleGrid(image, bottomRight2, bottomMiddle2, bottomLeft2, pointD, width, width);
            } else {

                ResultPoint bestAlign = findAlignmentAsym(bottomMiddle2, bottomLeft2, bottomRight2, pointD, dimensionTop, dimensionSide);

                if (bestAlign != null) {
                    pointD = bestAlign;
                }

                // Here the counts are only rounded up to even, with no +1 or +2, and set width and
                // height separately.
                int widthTop = scanTransitions(bottomRight2, pointD).getCount();
                int widthSide = scanTransitions(bottomLeft2, pointD).getCount();

                if ((widthTop & 0x01) == 1) {
                    widthTop += 1;
                }

                if ((widthSide & 0x01) == 1) {
                    widthSide += 1;
                }

                bits = sampleGrid(image, bottomRight2, bottomMiddle2, bottomLeft2, pointD, widthTop, widthSide);
            }

            return new DetectorResult(bits, new ResultPoint[] { bottomRight2, bottomMiddle2, bottomLeft2, pointD });
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, including checked ones, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw and is never produced.
        throw (T) thrown;
    }

    private static final class TransitionComparator implements Serializable, Comparator<Transition> {

        @Override
        public int compare(Transition a, Transition b) {
            return a.getCount() - b.getCount();
        }

    }

    private static final class Transition {

        private final ResultPoint from;
        private final ResultPoint to;
        private final int count;

        private Transition(ResultPoint from, ResultPoint to, int count) {
            this.from = from;
            this.to = to;
            this.count = count;
        }

        ResultPoint getFrom() {
            return from;
        }

        ResultPoint getTo() {
            return to;
        }

        int getCount() {
            return count;
        }

        @Override
        public String toString() {
            return from + "/" + to + '/' + count;
        }

    }

}
