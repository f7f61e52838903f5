package volume;

public class VolumeCalculator {

  /*
   * Returns volume / max, capped at 1; 0 when either value is not positive.
   * */
  public float computeRatio(int volume, int max) {
    // Both checks guard division: a zero max would otherwise yield Infinity or NaN, and negative
    // volume a negative ratio.
    if (max <= 0 || volume <= 0) {
      return 0;
    }

    // The cast must come before dividing; integer division would make 7 / 15 equal 0 instead of
    // about 0.467.
    final float ratio = (float) volume / max;
    return ratio > 1 ? 1 : ratio;
  }
}
