/*
 * Stand-in for picam's native library installer: the stand-in Camera needs no native library, so
 * there is nothing to install. Used by the README's run and test commands only, never on a Pi.
 */
package uk.co.caprica.picam;

import java.nio.file.Path;
import java.nio.file.Paths;

public final class PicamNativeLibrary {

    private PicamNativeLibrary() {
    }

    /**
     * Installs nothing; returns the temp directory.
     */
    public static Path installTempLibrary() {
        return Paths.get(System.getProperty("java.io.tmpdir"));
    }
}
