/*
 * Exposes the app's no-backup directory, whose files are excluded from automatic backup.
 */
package sqlite

import android.content.Context
import java.io.File

object NoBackupFiles {
    @JvmStatic
    fun getNoBackupDir(context: Context): File {
        return context.getNoBackupFilesDir()
    }
}
