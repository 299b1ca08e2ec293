package app.logging

import com.facebook.FacebookSdk

import java.io.File
import java.util.concurrent.Callable

/**
 * Supplies the cache directory of the Facebook SDK's application context.
 */
class CacheDirProvider : Callable<File> {
    /**
     * Requires FacebookSdk to have been initialised before call runs, since the application
     * context comes from it.
     */
    override fun call(): File = FacebookSdk.getApplicationContext().cacheDir
}
