// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.manager.FileSystemManager, written from the plug-in's callers.
// Media files live under <root>/media/<folder>/<file name>; the root is the system property
// "ezyplatform.files" (default "files" in the working directory) unless a subclass passes one.
package org.mideto.ezyplatform.manager;

import java.io.File;
import java.nio.file.Paths;

public class FileSystemManager {

    protected final File rootFolder;

    public FileSystemManager() {
        this(new File(System.getProperty("ezyplatform.files", "files")));
    }

    public FileSystemManager(File rootFolder) {
        this.rootFolder = rootFolder;
    }

    public File getMediaFilePath(String folder, String fileName) {
        return Paths.get(rootFolder.getPath(), "media", folder, fileName).toFile();
    }
}
