package app.log;

import android.util.Log;

public final class Logger {

    private static volatile boolean debugEnabled;

    private static volatile boolean loggingEnabled = true;

    /**
     * Log message with level 'debug'. Does nothing if debugEnabled is false.
     *
     * @param message     Log message
     * @param messageArgs Message arguments to format message
     */
    public static void debug(String message, Object... messageArgs) {
        // Debug output needs both debugEnabled and loggingEnabled to be true.
        if (debugEnabled) {
            log(Log.DEBUG, null, message, messageArgs);
        }
    }

    /**
     * Log message with level 'error'
     *
     * @param message     Log message
     * @param messageArgs Message arguments to format message
     */
    public static void error(String message, Object... messageArgs) {
        log(Log.ERROR, null, message, messageArgs);
    }

    /**
     * Log throwable with level 'error'
     *
     * @param throwable Throwable for logging
     */
    public static void errorThrowable(Throwable throwable) {
        log(Log.ERROR, throwable, null);
    }

    /**
     * Log message with level 'info'
     *
     * @param message     Log message
     * @param messageArgs Message arguments to format message
     */
    public static void info(String message, Object... messageArgs) {
        log(Log.INFO, null, message, messageArgs);
    }

    private static void log(int priority, Throwable throwable, String message, Object... messageArgs) {
        // Checked before formatting so that disabled logging costs no String.format work.
        if (!loggingEnabled) return;
        // Formatting runs only when arguments are given, so a message with a literal '%' and no
        // arguments is logged unchanged.
        if (messageArgs.length > 0) {
            message = String.format(message, messageArgs);
        }

        if (throwable != null) {
            // With no message, the throwable's own message is used, which may itself be null.
            if (message == null) {
                message = throwable.getMessage();
            }
            // Message and stack trace are joined with a newline into one log entry.
            message = String.format("%1$s\n%2$s", message, Log.getStackTraceString(throwable));
        }
        Log.println(priority, com.nostra13.universalimageloader.core.ImageLoader.TAG, message);
    }

    /**
     * Log message with level 'warn'
     *
     * @param message     Log message
     * @param messageArgs Message arguments to format message
     */
    public static void warn(String message, Object... messageArgs) {
        log(Log.WARN, null, message, messageArgs);
    }

    /**
     * Enables/disables its effectiveness of {@link #debug(String, Object...) debug(...)}
     * method.
     */
    public static void setDebugEnabled(boolean enable) {
        debugEnabled = enable;
    }

    /**
     * Enables/disables all logging. If logging is disabled then all logging calls are ineffective.
     */
    public static void setLoggingEnabled(boolean enable) {
        loggingEnabled = enable;
    }
}
