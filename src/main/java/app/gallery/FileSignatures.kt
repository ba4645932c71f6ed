/*
 * Reads an APK archive through the package manager and returns only its first signature; an
 * archive with no signatures also gives null.
 */
package app.gallery

import android.content.Context
import android.content.pm.PackageManager
import java.io.File

/** The signing certificate of an APK file, as hex; null when the file is no readable APK. */
object FileSignatures {
    @JvmStatic
    @Suppress("DEPRECATION")
    fun getSignature(context: Context, file: File): String? =
        context.packageManager.getPackageArchiveInfo(file.path, PackageManager.GET_SIGNATURES)
            ?.signatures?.firstOrNull()?.toCharsString()
}
