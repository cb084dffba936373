// Stand-in for EzyPlatform SDK class org.mideto.ezyplatform.io.FolderProxy, written from the plug-in's callers.
package org.mideto.ezyplatform.io;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

public final class FolderProxy {

    private FolderProxy() {}

    // creates the parent folders and the (empty) file if it does not exist yet
    public static void createNewFile(File file) {
        File parent = file.getAbsoluteFile().getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs() && !parent.exists()) {
            throw new UncheckedIOException(new IOException("can not create folder: " + parent));
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static String getFileExtension(String fileName) {
        String name = new File(fileName).getName();
        int dotIndex = name.lastIndexOf('.');
        return dotIndex < 0 ? "" : name.substring(dotIndex + 1);
    }
}
