// Stand-in for the platform's Log: writes to standard error, filling each {} with the next argument.
package kd.bos.logging;

import java.util.regex.Matcher;

public class Log {

    private final String name;

    Log(String name) {
        this.name = name;
    }

    public void info(String msg, Object... args) {
        for (Object arg : args) {
            msg = msg.replaceFirst("\\{}", Matcher.quoteReplacement(String.valueOf(arg)));
        }
        System.err.println("INFO " + name + " " + msg);
    }

    public void error(String msg) {
        System.err.println("ERROR " + name + " " + msg);
    }
}
