/*
 * Holds the matrix that was searched together with the eight-slot corner-point arrays found in it,
 * exposed both as public final fields and as getters.
 */
package barcode.finder;

import java.util.List;

import common.BitMatrix;

import com.google.zxing.ResultPoint;

public final class DetectorResult {

   public final BitMatrix bits;
   public final List<ResultPoint[]> points;

   public DetectorResult(BitMatrix bits, List<ResultPoint[]> points) {
      this.bits = bits;
      this.points = points;
   }

   public BitMatrix getBits() {
      return bits;
   }

   public List<ResultPoint[]> getPoints() {
      return points;
   }
}
