/*
 * Logging facade in which every method ignores its message and throwables and returns at once, so
 * log calls made through it produce no output.
 */
package com.jalvoria.changelogviewer;

public class Logger {
    public static void verbose(String message, Throwable... args) {
    }

    public static void warn(String message, Throwable... args) {
    }
    
    public static void info(String message, Throwable... args) {
    }
    
    public static void debug(String message, Throwable... args) {
    }

    public static void error(String message, Throwable... args) {
    }

}
