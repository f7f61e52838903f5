/*
 * Checks BuzzPermission's notification request. When POST_NOTIFICATIONS is already held, it
 * answers GRANTED without starting anything. Otherwise it starts PermissionActivity, and the
 * answer that activity receives is passed back through the Single.
 */
package com.zenvitec.permission

import android.Manifest
import android.app.Application
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import com.zenvitec.permission.internal.PermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BuzzPermissionTest {
    private val application: Application = ApplicationProvider.getApplicationContext()

    @Test
    fun heldPermissionIsGrantedWithoutAsking() {
        shadowOf(application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)

        // blockingGet is safe to call here only because a held permission needs no activity
        // round-trip.
        val status = BuzzPermission().requestNotificationPermissionIfNeeded(application).blockingGet()

        assertEquals(GrantStatus.GRANTED, status)
        assertNull(shadowOf(application).nextStartedActivity)
    }

    @Test
    fun missingPermissionIsAskedForAndTheAnswerReturned() {
        // test() subscribes without blocking, since the answer arrives only after the activity
        // gets its result.
        val result = BuzzPermission().requestNotificationPermissionIfNeeded(application).test()

        val intent = shadowOf(application).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, intent.component?.className)
        val activity = Robolectric.buildActivity(PermissionActivity::class.java, intent).create().get()
        // Calling onRequestPermissionsResult directly replaces the system dialog, delivering
        // request code 1 with DENIED for the one permission.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.POST_NOTIFICATIONS), intArrayOf(PackageManager.PERMISSION_DENIED))

        result.assertValue(GrantStatus.DENIED)
    }
}
