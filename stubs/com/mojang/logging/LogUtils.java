// Stand-in for Minecraft: not the real host. Only what Galmenex calls is declared here.
package com.mojang.logging;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Loggers named after the calling class, over slf4j. */
public class LogUtils {
    /** getLogger(): a logger for the class that calls it */
    public static Logger getLogger() {
        Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        return LoggerFactory.getLogger(caller);
    }
}
