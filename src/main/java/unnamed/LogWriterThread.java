/*
 * Background thread that owns a looper and a LogWriteHandler, to which callers on any thread pass
 * formatted log lines as messages. log filters by config and queues the line. run creates the
 * handler, writes the lines Logger2 buffered in pendingLogs before the thread was ready, asks for
 * old logs to be removed, starts a 30-second flush timer and then enters the message loop. Until
 * run has created the handler, log discards messages.
 */
package unnamed;

import android.os.Bundle;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

class LogWriterThread extends Thread
{

    private LogConfig config;

    /**
     * Becomes true once run has created the handler; isReady tells callers whether log calls will
     * be queued.
     */
    private boolean ready = false;

    public LogWriterThread(String name, LogConfig config)
    {
        super(name);
        this.config = config;
    }

    public boolean isReady()
    {
        return this.ready;
    }

    /**
     * 核心处理handler
     */
    LogWriteHandler handler;

    /**
     * Runs on the caller's thread, not the writer thread, so the pid and thread id show who
     * logged: the main thread gives [1234:Main][Net][level] text, and thread 17 gives [1234:17].
     */
    static String formatLogLine(String tag, LogLevel level, String msg)
    {
        String at = "";

        // 获取线程id，及名称
        if (Looper.getMainLooper() == Looper.myLooper())
        {
            at = "[" + android.os.Process.myPid() + ":Main]";
        }
        else
        {
            Thread currThread = Thread.currentThread();
            at = "[" + android.os.Process.myPid() + ":" + currThread.getId() + "]";
        }

        String l = "[" + Logger2.levelName(level) + "]";
        // 格式：[进程ID:线程ID或Main][日志标签][日志级别] 描述文本
        return at + "[" + tag + "]" + l + " " + msg;
    }

    public void log(String tag, LogLevel level, String msg, Throwable tr)
    {
        if (config.rotation == LogFileMode.NoLogFile)
            return;

        // 检查文件日志级别
        if (level.compareTo(config.fileLevel) < 0)
            return;

        if (this.handler == null)
            return;

        String line = formatLogLine(tag, level, msg);
        Message message = null;

        if (tr == null)
        {
            // 普通日志行
            message = this.handler.obtainMessage(0);
            message.obj = line;
        }
        else
        {
            // 带异常的日志行，异常信息一并记录
            message = this.handler.obtainMessage(2);
            message.obj = line;
            Bundle bundle = new Bundle();
            bundle.putSerializable("throwable", tr);
            message.setData(bundle);
        }

        if (message != null)
        {
            this.handler.sendMessage(message);
        }
    }

    /**
     * Calls the handler synchronously on the caller's thread instead of posting a message; any
     * exception, including the one from a handler that run has not yet created, is printed and
     * swallowed.
     */
    public void flush()
    {
        try
        {
            this.handler.flush(true);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    @Override
    public void run()
    {
        Looper.prepare();
        this.handler = new LogWriteHandler(this, config);
        this.ready = true;
        // 首先写入前 该线程还没有创建以前的日志信息
        List<String> list = new ArrayList<String>(Logger2.pendingLogs);
        try
        {
            if (list.size() > 0)
            {
                Logger2.info("Log", "write logs before Log thread ready to file: " + list.size());
                for (String line : list)
                {
                    LogWriteHandler.writeLine(this.handler, line);
                }
                this.handler.flush(true);
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        // Cleared even after an IOException, so buffered lines are not written again.
        Logger2.pendingLogs.clear();
        list.clear();

        // 发送删除旧日志消息指令
        this.handler.sendEmptyMessage(5);

        // 定时器，30秒,flush 日志
        new Timer().schedule(new FlushTimerTask(this), 30000, 30000);
        // 开始消息循环，这里会阻塞
        Looper.loop();
    }
}
