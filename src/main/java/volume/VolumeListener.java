/*
 * Callback interface whose single method receives a volume as a float.
 */
package volume;

public interface VolumeListener {
  void onVolumeChanged(float volume);
}
