/*
 * Returns a new, independent VolumeCalculator on every call.
 */
package volume;

public class VolumeCalculatorFactory {
  public VolumeCalculator createCalculator() {
    return new VolumeCalculator();
  }
}
