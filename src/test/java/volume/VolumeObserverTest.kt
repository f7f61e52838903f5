/*
 * Checks the observer from VolumeObserverFactory, which passes the music stream's volume as a
 * share of its maximum to its callback, and VolumeCalculator.computeRatio's limits.
 */
package volume

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class VolumeObserverTest {
    @Test
    fun reportsTheMusicVolumeRatioOnRegisterAndOnlyWhenItChanges() {
        val context = RuntimeEnvironment.getApplication()
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        val max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, max, 0)
        val reported = mutableListOf<Float>()
        val observer = VolumeObserverFactory().createObserver(
            Handler(Looper.getMainLooper()), context, VolumeCalculatorFactory().createCalculator()
        ) { reported += it }

        observer.register()
        // Volume is still at its maximum, so this ratio of 1 equals the one reported on register
        // and adds nothing. After the volume drops to 0, the next onChange reports 0, giving [1,
        // 0].
        observer.onChange(false)
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
        observer.onChange(false)

        assertEquals(listOf(1f, 0f), reported)
    }

    @Test
    fun ratioIsCappedAtOneAndZeroWithoutAPositiveMaximum() {
        val calculator = VolumeCalculator()
        // 7/14 is 0.5; 20/15 is held at 1; a maximum of 0 and a level of -1 both give 0.
        assertEquals(0.5f, calculator.computeRatio(7, 14))
        assertEquals(1f, calculator.computeRatio(20, 15))
        assertEquals(0f, calculator.computeRatio(5, 0))
        assertEquals(0f, calculator.computeRatio(-1, 15))
    }
}
