/*
 * A null path counts as missing, so isExist returns false without touching the file system.
 */
package com.selmero.reader.util;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtil {

    public static boolean isExist(String path) {
        return path != null && new File(path).exists();
    }
}
