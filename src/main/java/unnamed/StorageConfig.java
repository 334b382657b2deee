/*
 * Holds one constant, computed once when the class loads, that names a subfolder of the public
 * Movies directory for downloaded videos.
 */
package unnamed;

import android.os.Environment;

import java.io.File;

/**
 * Where downloaded videos go.
 */
public final class StorageConfig {

    /**
     * An absolute folder for the app's videos. The download manager writes under the app's external
     * files dir with this as sub-folder, and the finished file is then moved into this folder.
     */
    public static final String FOLDER_NAME = new File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "HDVideoSaver").getAbsolutePath();

    private StorageConfig() {
    }
}
