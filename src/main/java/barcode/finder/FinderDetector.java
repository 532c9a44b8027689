/*
 * Finds barcode start and end guard patterns in a binary image by matching run lengths along rows
 * against fixed width ratios. detect calls findFinderPatterns, which repeatedly calls
 * findPatternsAt. That method runs findSidePatterns once for the start pattern and once for the
 * end pattern. Each of those scans rows with findGuardPattern, which scores candidate runs with
 * patternVariance. Each hit is an eight-slot corner array, and all methods are static with no
 * shared state.
 */
package barcode.finder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import common.BitMatrix;

import barcode.RelationRepository;
import barcode.AnalyticsIdHelper;
import barcode.FeedListener;
import com.google.zxing.ResultPoint;

public final class FinderDetector {

   /**
    * Slot maps: findSidePatterns yields top-left, top-right, bottom-left and bottom-right, which
    * land in slots 0, 4, 1, 5 for the start pattern and 6, 2, 7, 3 for the end pattern.
    */
   public static final int[] CORNER_ORDER_A = {0, 4, 1, 5};
   public static final int[] CORNER_ORDER_B = {6, 2, 7, 3};

   /**
    * Eight alternating runs totalling 17 units, starting with set pixels because whiteFirst is
    * passed as false; END_RUN_WIDTHS has nine runs totalling 18 units.
    */
   public static final int[] START_RUN_WIDTHS = {8, 1, 1, 1, 1, 1, 1, 3};

   public static final int[] END_RUN_WIDTHS = {7, 1, 1, 3, 1, 1, 1, 2, 1};

   /**
    * Copies pattern[i] into result[cornerOrder[i]], so pattern needs at least as many entries as
    * cornerOrder.
    */
   public static void placePatterns(ResultPoint[] result, ResultPoint[] pattern, int[] cornerOrder) {
      for (int i = 0; i < cornerOrder.length; i++) {
         result[cornerOrder[i]] = pattern[i];
      }
   }

   /**
    * With multi false this returns at most one hit; otherwise it walks right along a band of rows,
    * then drops below the band.
    */
   public static List<ResultPoint[]> findFinderPatterns(boolean multi, BitMatrix image) {
      List<ResultPoint[]> results = new ArrayList<>();
      int scanLine = 0;
      int column = 0;
      boolean foundInRow = false;
      while (scanLine < image.getHeight()) {
         ResultPoint[] patterns = findPatternsAt(image, scanLine, column);
         // findSidePatterns fills all four corners or none, so slot 0 marks a start pattern and
         // slot 3 an end pattern.
         if (patterns[0] != null || patterns[3] != null) {
            results.add(patterns);
            if (multi) {
               // Resume at the end pattern's top-right corner; if the end pattern is missing, slot
               // 4 is set because slot 0 was.
               if (patterns[2] != null) {
                  column = (int) patterns[2].getX();
                  scanLine = (int) patterns[2].getY();
               } else {
                  column = (int) patterns[4].getX();
                  scanLine = (int) patterns[4].getY();
               }
               foundInRow = true;
            } else {
               break;
            }
         } else if (foundInRow) {
            // Continue below the lowest row of everything found so far
            for (ResultPoint[] found : results) {
               if (found[1] != null) {
                  scanLine = (int) Math.max(scanLine, found[1].getY());
               }
               if (found[3] != null) {
                  scanLine = Math.max(scanLine, (int) found[3].getY());
               }
            }
            foundInRow = false;
            // Skip five rows past the lowest bottom edge, the same step findSidePatterns scans
            // with.
            scanLine += 5;
            column = 0;
         } else {
            // A miss with nothing found in the current band ends the search, including a miss on
            // the very first call.
            break;
         }
      }
      return results;
   }

   /**
    * Slides a window of pattern.length alternating runs along one row and returns the {start, end}
    * columns of the first window scoring below 0.42, or null; counters is reused scratch space.
    */
   public static int[] findGuardPattern(BitMatrix image, int columnStart, int rowStart, int width,
         boolean whiteFirst, int[] pattern, int[] counters) {
      Arrays.fill(counters, 0, counters.length, 0);
      int patternStart = columnStart;
      int pixelDrift = 0;

      // Step back over at most three set pixels left of the start column
      while (image.get(patternStart, rowStart) && patternStart > 0 && pixelDrift++ < 3) {
         patternStart--;
      }

      int x = patternStart;
      int counterPosition = 0;
      int patternLength = pattern.length;
      for (boolean isWhite = whiteFirst; x < width; x++) {
         boolean pixel = image.get(x, rowStart);
         if (pixel != isWhite) {
            counters[counterPosition]++;
         } else {
            if (counterPosition == patternLength - 1) {
               if (patternVariance(counters, pattern, 0.8f) < 0.42f) {
                  // Here x is the first pixel after the pattern, so the end is exclusive.
                  return new int[]{patternStart, x};
               }
               // Drop the two oldest runs so colours keep alternating: with counters
               // {8,1,1,1,1,1,1,3} the window starts 9 pixels later, slots 6 and 7 are cleared and
               // the new run starts in slot 6.
               patternStart += counters[0] + counters[1];
               System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
               counters[counterPosition - 1] = 0;
               counters[counterPosition] = 0;
               counterPosition--;
            } else {
               counterPosition++;
            }
            counters[counterPosition] = 1;
            isWhite = !isWhite;
         }
      }
      if (counterPosition == patternLength - 1
            && patternVariance(counters, pattern, 0.8f) < 0.42f) {
         // At the row's end the last column is reported, making the end inclusive here.
         return new int[]{patternStart, x - 1};
      }
      return null;
   }

   /**
    * Returns the top-left, top-right, bottom-left and bottom-right corners of one pattern's
    * vertical extent, or four nulls when it is absent or spans fewer than 10 rows.
    */
   public static ResultPoint[] findSidePatterns(BitMatrix image, int height, int width, int startRow,
         int startColumn, int[] pattern) {
      ResultPoint[] result = new ResultPoint[4];
      int[] counters = new int[pattern.length];
      boolean found = false;

      // Search downwards in steps of five rows for the first match
      for (; startRow < height; startRow += 5) {
         int[] firstPatternRange = findGuardPattern(image, startColumn, startRow, width,
               false, pattern, counters);
         if (firstPatternRange != null) {

            // Move up as long as the previous row still matches
            while (startRow > 0) {
               int[] nextRange = findGuardPattern(image, startColumn, startRow - 1, width,
                     false, pattern, counters);
               if (nextRange == null) {
                  break;
               }
               firstPatternRange = nextRange;
               startRow--;
            }

            // The five-row step may land inside the pattern, so the top row is the first of the
            // contiguous matching rows found above.
            result[0] = new ResultPoint(firstPatternRange[0], startRow);
            result[1] = new ResultPoint(firstPatternRange[1], startRow);
            found = true;
            break;
         }
      }

      int possibleMiddleRow = startRow + 1;
      if (found) {
         int skippedRowCount = 0;
         int[] middleRange = {(int) result[0].getX(), (int) result[1].getX()};
         // Follow the pattern downwards, tolerating up to 25 rows without a match
         for (; possibleMiddleRow < height; possibleMiddleRow++) {
            int[] r2 = findGuardPattern(image, middleRange[0], possibleMiddleRow, width,
                  false, pattern, counters);
            // A row continues the pattern only if both of its edges moved less than 5 columns.
            if (r2 != null && Math.abs(middleRange[0] - r2[0]) < 5
                  && Math.abs(middleRange[1] - r2[1]) < 5) {
               middleRange = r2;
               skippedRowCount = 0;
            } else {
               if (skippedRowCount > 25) {
                  break;
               }
               skippedRowCount++;
            }
         }
         // Back up to the last matched row: after a match at row m, misses at m+1 to m+26 raise
         // the count to 26 and the miss at m+27 breaks, so m+27 minus 27 gives m.
         possibleMiddleRow -= skippedRowCount + 1;

         result[2] = new ResultPoint(middleRange[0], possibleMiddleRow);
         result[3] = new ResultPoint(middleRange[1], possibleMiddleRow);
      }

      if (possibleMiddleRow - startRow < 10) {
         Arrays.fill(result, null);
      }
      return result;
   }

   /**
    * The end pattern is searched from the start pattern's top-right corner, or from the given row
    * and column when no start pattern was found.
    */
   public static ResultPoint[] findPatternsAt(BitMatrix image, int startRow, int startColumn) {
      int height = image.getHeight();
      int width = image.getWidth();
      ResultPoint[] result = new ResultPoint[8];

      ResultPoint[] corners = findSidePatterns(image, height, width, startRow, startColumn,
         START_RUN_WIDTHS);
      placePatterns(result, corners, CORNER_ORDER_A);

      if (result[4] != null) {
         startColumn = (int) result[4].getX();
         startRow = (int) result[4].getY();
      }
      corners = findSidePatterns(image, height, width, startRow, startColumn, END_RUN_WIDTHS);
      placePatterns(result, corners, CORNER_ORDER_B);

      return result;
   }

   /**
    * Mean absolute deviation of run widths from the pattern scaled to their total, or infinity if
    * any single run deviates by more than maxIndividualVariance units. For example, counters
    * {17,2,2,2,2,2,2,5} against START_RUN_WIDTHS give a total of 34, a unit of 2.0, a limit of 1.6
    * and deviations 1 and 1, so the score is 2/34 ≈ 0.059.
    */
   public static float patternVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
      int numCounters = counters.length;
      int total = 0;
      int patternLength = 0;
      for (int i = 0; i < numCounters; i++) {
         total += counters[i];
         patternLength += pattern[i];
      }
      if (total < patternLength) {
         // If we don't even have one pixel per unit of bar width, assume this
         // is too small to reliably match, so fail:
         return Float.POSITIVE_INFINITY;
      }

      float unitBarWidth = (float) total / patternLength;
      maxIndividualVariance *= unitBarWidth;

      float totalVariance = 0.0f;
      for (int x = 0; x < numCounters; x++) {
         int counter = counters[x];
         float scaledPattern = pattern[x] * unitBarWidth;
         float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
         if (variance > maxIndividualVariance) {
            return Float.POSITIVE_INFINITY;
         }
         totalVariance += variance;
      }
      return totalVariance / total;
   }

   /**
    * Searches in multi mode when planar is true; the returned matrix is the one searched, so the
    * points' coordinates match its bits.
    */
   public static DetectorResult detect(RelationRepository image, Map<AnalyticsIdHelper, ?> hints, boolean planar) throws FeedListener {
      BitMatrix matrix = image.getBitMatrix();

      List<ResultPoint[]> points = findFinderPatterns(planar, matrix);

      // Nothing found: retry on a flipped copy of the matrix
      if (points.isEmpty()) {
         matrix = matrix.clone();
         matrix.flip();
         points = findFinderPatterns(planar, matrix);
      }

      return new DetectorResult(matrix, points);
   }
}
