/*
 * Watches system settings and reports the music stream volume to a listener as a ratio from 0 to
 * 1. register sends the current ratio at once and then subscribes to every change under the system
 * settings URI, descendants included. onChange recomputes the ratio and notifies only when it
 * differs from the last value sent. onChange is delivered through the handler given to the
 * constructor, and unregister stops the notifications.
 */
package volume;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {

  private final AudioManager audioManager;
  private final Context context;
  private final VolumeListener listener;
  private final VolumeCalculator calculator;

  private float lastVolume;

  public VolumeObserver(Handler handler,
                        Context context,
                        VolumeCalculator calculator,
                        VolumeListener listener) {
    super(handler);
    this.context = context;
    this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    this.calculator = calculator;
    this.listener = listener;
  }

  private float readVolumeRatio() {
    final int volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    final int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    return calculator.computeRatio(volume, max);
  }

  private boolean hasChanged(float volume) {
    return volume != lastVolume;
  }

  private void notifyListener() {
    listener.onVolumeChanged(lastVolume);
  }

  public void register() {
    lastVolume = readVolumeRatio();
    notifyListener();
    context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
  }

  public void unregister() {
    context.getContentResolver().unregisterContentObserver(this);
  }

  @Override
  public void onChange(boolean selfChange) {
    super.onChange(selfChange);

    final float volume = readVolumeRatio();
    // Settings changes that do not touch volume give the same ratio and are filtered out; for
    // example 7 of 15 gives about 0.467 both times, so no callback fires.
    if (hasChanged(volume)) {
      lastVolume = volume;
      notifyListener();
    }
  }
}
