// Stand-in for Tencent's self-update SDK PatchFileUtil: takes the named entry out of a downloaded
// patch archive into a folder.
package com.tencent.tmselfupdatesdk.util;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class PatchFileUtil {

    private PatchFileUtil() {
    }

    public static boolean extractPatch(String zipPath, String destDir, String entryName) throws IOException {
        try (ZipFile zip = new ZipFile(zipPath)) {
            ZipEntry entry = zip.getEntry(entryName);
            if (entry == null) {
                return false;
            }
            File dest = new File(destDir, entryName);
            dest.getParentFile().mkdirs();
            try (InputStream in = zip.getInputStream(entry)) {
                Files.copy(in, dest.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
            return true;
        }
    }
}
