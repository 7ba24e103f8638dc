/*
 * Routes log messages through a pluggable LogFun callback and appends collected records to a
 * size-capped file. The level methods split content on newlines and prefix each line with the
 * caller's stack frame from getFileLineMethod. They then hand the line to MLog, which forwards it
 * to the LogFun stored by register. register must run before any level method, because MLog
 * dereferences mLogFun directly. The collect family writes to the directory, file name and tag
 * stored by init, and shares the Logger class lock with init and register; its errors, and those
 * of the JSON helpers, are logged through the level methods rather than thrown.
 */
package com.alipay.deviceid.tool.logger;

import android.util.Log;

import com.alipay.deviceid.tool.other.StringTool;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Log工具类
 */
@MpaasClassInfo(BundleName = "iotsdk-main-secure",ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
public class Logger {
    /**
     * Default tag for every overload without an explicit tag, including e(Throwable) and the
     * errors reported from collect.
     */
    private static final String TAG = "SEC-SDKJ";

    /**
     * Set by init and read by collect; while the file name or tag stays blank, collect writes
     * nothing.
     */
    private static String mLoggerDir = "";
    private static String mLoggerFile = "";
    private static String mLoggerTag = "";

    // 全局Log函数
    private static LogFun mLogFun;

    // 100MB
    private static final int MAX_LOG_SIZE = 100 * 1024 * 1024;

    /**
     * Stores the file destination for collect without checking it; until this runs with non-blank
     * file and tag, collected records are dropped.
     */
    public static synchronized void init(String dir, String file, String tag) {
        mLoggerDir = dir;
        mLoggerFile = file;
        mLoggerTag = tag;
    }

    /**
     * A null argument installs a default that forwards each level to android.util.Log with the
     * same tag and text.
     */
    public static synchronized void register(LogFun logFun) {
        if (logFun == null) {
            Log.i(TAG, "register LogFun failed");

            logFun = new LogFun() {
                @Override
                public final void vv(String t, String s) {
                    Log.v(t, s);
                }

                @Override
                public final void dd(String t, String s) {
                    Log.d(t, s);
                }

                @Override
                public final void ii(String t, String s) {
                    Log.i(t, s);
                }

                @Override
                public final void ww(String t, String s) {
                    Log.w(t, s);
                }

                @Override
                public final void ee(String t, String s) {
                    Log.e(t, s);
                }
            };
        }

        mLogFun = logFun;
    }

    /**
     * Each line of a multi-line message becomes its own call, so every line carries the caller
     * location; the location is left-justified and padded to 100 characters so the message text
     * lines up.
     */
    public static void v(String t, String content) {
        if (content == null) {
            return;
        }

        String[] sa = content.split("\n");

        for (String s : sa) {
            MLog.v(t, String.format("%-100s %s", getFileLineMethod(), s));
        }
    }

    /**
     * A call with exactly two String arguments binds to v(String, String) instead, so
     * Logger.v("n=%s", "x") logs "x" under tag "n=%s"; the same holds for d, i and w.
     */
    public static void v(String format, Object... args) {
        String log = String.format(format, args);
        v(log);
    }

    public static void v(String log) {
        v(TAG, log);
    }

    public static void d(String t, String content) {
        if (content == null) {
            return;
        }

        String[] sa = content.split("\n");
        for (String s : sa) {
            MLog.d(t, String.format("%-100s %s", getFileLineMethod(), s));
        }
    }

    public static void d(String format, Object... args) {
        String log = String
                .format(format, args);
        d(log);
    }

    public static void d(String log) {
        d(TAG, log);
    }

    public static void i(String t, String content) {
        if (content == null) {
            return;
        }

        String[] sa = content.split("\n");
        for (String s : sa) {
            MLog.i(t, String.format("%-100s %s", getFileLineMethod(), s));
        }
    }

    public static void i(String log) {
        i(TAG, log);
    }

    public static void i(String format, Object... args) {
        String log = String
                .format(format, args);
        i(log);
    }

    public static void w(String t, String content) {
        if (content == null) {
            return;
        }

        String[] sa = content.split("\n");
        for (String s : sa) {
            MLog.w(t, String.format("%-100s %s", getFileLineMethod(), s));
        }
    }

    public static void w(String log) {
        w(TAG, log);
    }

    public static void w(String format, Object... args) {
        String log = String
                .format(format, args);
        w(log);
    }

    public static void e(String t, String content) {
        if (content == null) {
            return;
        }

        String[] sa = content.split("\n");
        for (String s : sa) {
            MLog.e(t, String.format("%-100s %s", getFileLineMethod(), s));
        }
    }

    public static void e(String log) {
        e(TAG, log);
    }

    /**
     * Logs only this throwable's own frames, one call per frame with a tab prefix, all under TAG;
     * causes are not walked.
     */
    public static void e(Throwable t) {
        e(t.toString());

        // 记录栈信息
        StackTraceElement[] s = t.getStackTrace();
        for (StackTraceElement ele : s) {
            e("\t" + ele.toString());
        }
    }

    public static void e(String log, Throwable t) {
        e(log);
        e(t);
    }

    /**
     * Rewrites the integer "code" field as hex before logging, e.g. {"code":255} logs as
     * {"code":"ff"} with t prepended; a missing or non-integer code or invalid JSON is logged as
     * an error instead.
     */
    public static void printJson(String t, String js) {
        try {
            JSONObject json = new JSONObject(js);

            String code = Integer.toHexString(json.getInt("code"));

            json.put("code", code);

            i(t + json.toString());
        } catch (Exception e) {
            e(e);
        }
    }


    public static void collect(String t, String log) {
        // Formats as "[t]log", so collect("net", "ok") records "[net]ok" after the date prefix.
        collect("[" + t + "]" + log);
    }

    public static synchronized void collect(String log) {
        String content = new Date().toString() + ":" + log;

        List<String> result = new ArrayList<String>();
        result.add(content);

        collect(result);
    }

    public static synchronized void collect(Throwable t) {
        List<String> result = new ArrayList<String>();
        result.add(getStackString(t));
        collect(result);
    }

    /**
     * Writes one line: the tag, then each entry after ", ", then a newline; tag "T" with entries a
     * and b gives "T, a, b". Only file and tag are checked for blankness, not the directory.
     */
    public static synchronized void collect(List<String> logs) {
        if (StringTool.isBlank(mLoggerFile) || StringTool.isBlank(mLoggerTag)) {
            return;
        }

        StringBuffer logString = new StringBuffer();
        logString.append(mLoggerTag);

        for (String log : logs) {
            logString.append(", " + log);
        }

        logString.append("\n");

        try {
            // 检查文件夹
            File dir = new File(mLoggerDir);
            if (dir.exists() == false) {
                dir.mkdirs();
            }

            // 检查文件
            File out = new File(mLoggerDir, mLoggerFile);
            if (out.exists() == false) {
                out.createNewFile();
            }

            FileWriter writer;

            // The added size is the character count, used as an estimate of the bytes written.
            long oldLogSize = out.length();
            long increaseLogSize = logString.length();
            long afterLogSize = oldLogSize + increaseLogSize;

            // Up to 104857600 the entry is appended; beyond it the file is opened without append,
            // which truncates it so it restarts with just this entry.
            if (afterLogSize <= MAX_LOG_SIZE) {
                writer = new FileWriter(out, true);
            } else {
                writer = new FileWriter(out);
            }

            try {
                writer.write(logString.toString());
                writer.flush();
            } finally {
                writer.close();
            }
        } catch (Exception e) {
            // Failures go to the level methods, not the file, so a bad path never throws to the
            // caller.
            e(e);
        }
    }

    //
    // 流间的转换
    //

    public static String getStackString(Throwable t) {
        // Gives the full printStackTrace text including causes, unlike e(Throwable); null gives an
        // empty string.
        if (t != null) {
            StringWriter sw = new StringWriter();
            t.printStackTrace(new PrintWriter(sw));
            return sw.toString();
        }

        return "";
    }

    /**
     * Builds {"type":"id","e":logKey}; if a put fails the error is logged and an empty string
     * returned.
     */
    public static String pkgLogString(String logKey) {
        JSONObject root = new JSONObject();

        try {
            root.put("type", "id");
            root.put("e", logKey);
        } catch (Exception e) {
            e(e);
            return "";
        }

        return root.toString();
    }

    //
    // 内部函数
    //

    @MpaasClassInfo(BundleName = "iotsdk-main-secure",ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    private static class MLog {
        /**
         * Every MLog call dereferences mLogFun, so it throws NullPointerException until register
         * has run.
         */
        public static void v(String tag, String msg) {
            mLogFun.vv(tag, msg);
        }

        public static void i(String tag, String msg) {
            mLogFun.ii(tag, msg);
        }

        public static void d(String tag, String msg) {
            mLogFun.dd(tag, msg);
        }

        public static void w(String tag, String msg) {
            mLogFun.ww(tag, msg);
        }

        public static void e(String tag, String msg) {
            mLogFun.ee(tag, msg);
        }
    }

    /**
     * Scans from the outermost frame inward and returns the first frame whose inner neighbour
     * belongs to Logger or a nested class. For app -> v(format) -> v(log) -> v(t, content) ->
     * here, frames 0 to 3 are Logger, so frame 4, the app caller, is returned.
     */
    public static String getFileLineMethod() {
        StackTraceElement[] traceElement = ((new Exception()).getStackTrace());
        int stackLength = traceElement.length;
        for (int i = stackLength - 1; i > 0; i--) {
            if (traceElement[i - 1].getClassName().contains(Logger.class.getName())) {
                return traceElement[i].toString();
            }
        }
        return "";
    }

    /**
     * 日志函数
     */
    @MpaasClassInfo(BundleName = "iotsdk-main-secure",ExportJarName = "api", Level = "framework", Product = "IoTSDK-Core")
    public interface LogFun {
        /**
         * Each method receives the tag and one already formatted line.
         */
        void vv(String t, String s);

        void ii(String t, String s);

        void dd(String t, String s);

        void ww(String t, String s);

        void ee(String t, String s);
    }
}
