package com.myapp.utils.download;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Where one download lands: a file name inside a folder. The bytes are written to a ".part"
 * file first and renamed when complete, so exists() is true only for finished downloads.
 */
public class FileStorage {

    private final File file;

    public FileStorage(File dir, String fileName) {
        this.file = new File(dir, fileName);
    }

    public boolean exists() {
        return file.isFile();
    }

    public String getPath() {
        return file.getPath();
    }

    private File partFile() {
        // Bytes go to this sibling until commit() renames it, so a half-written download never
        // makes exists() true.
        return new File(file.getPath() + ".part");
    }

    OutputStream openOutput() throws IOException {
        File dir = file.getParentFile();
        // the layers download in parallel, so another thread may create the folder first
        if (dir != null && !dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("Cannot create " + dir);
        }
        // A FileOutputStream that is not appending truncates, so a part file left by an earlier
        // failed attempt starts over.
        return new FileOutputStream(partFile());
    }

    void commit() throws IOException {
        // File.renameTo reports failure by returning false, not by throwing, so it is turned into
        // an IOException here.
        if (!partFile().renameTo(file)) throw new IOException("Cannot write " + file);
    }

    void discard() {
        // The result is ignored, so a part file that was never created is not an error.
        partFile().delete();
    }
}
