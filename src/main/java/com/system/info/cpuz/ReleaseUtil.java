/*
 * Closes a reader and swallows any exception, including the NullPointerException from a null
 * argument, so finally blocks can call it unconditionally.
 */
package com.system.info.cpuz;

import java.io.BufferedReader;
import java.io.FileReader;

public class ReleaseUtil {
    public static void release(BufferedReader br) {
        try {
            br.close();
        } catch (Exception ignore) {
        }
    }

    public static void release(FileReader fr) {
        try {
            fr.close();
        } catch (Exception ignore) {
        }
    }
}
