/*
 * Wraps one shared ThreadPoolExecutor built from the thread.* configuration values. startTPool
 * must run before any other method, since they all use the executor it creates. ExecuteSingle
 * returns at once, SubmitSingle blocks until the task ends, and stopTPool refuses new work while
 * queued tasks still run.
 */
package com.cyvirex.mc.tec_customer71.pool;

import com.cyvirex.mc.tec_customer71.method.Ttool;
import com.cyvirex.mc.tec_customer71.var.Oconfig;
import com.cyvirex.mc.tec_customer71.var.Olang;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class Athread {

    private static ThreadPoolExecutor executor;

    public static void startTPool() {
        // The three int settings throw NumberFormatException when they are not integers, while
        // keep-alive goes through validateLong and falls back to 0 seconds. Once all maxPoolSize
        // threads are busy and the queue is full, CallerRunsPolicy runs a new task on the
        // submitting thread.
        long start = Ttool.getTime();
        // 设置核心线程数
        int corePoolSize = Integer.parseInt(Oconfig.getConfig("thread.CORE_POOL_SIZE"));
        // 设置最大线程数
        int maxPoolSize = Integer.parseInt(Oconfig.getConfig("thread.MAX_POOL_SIZE"));
        // 设置线程空闲时间（秒）
        long keepAliveTime = Ttool.validateLong(Oconfig.getConfig("thread.KEEP_ALIVE_TIME"));
        // 设置队列容量
        int queueCapacity = Integer.parseInt(Oconfig.getConfig("thread.QUEUE_CAPACITY"));

        // 创建线程池
        executor = new ThreadPoolExecutor(
                corePoolSize,
                maxPoolSize,
                keepAliveTime,
                TimeUnit.SECONDS,
                new ArrayBlockingQueue<>(queueCapacity),
                new ThreadPoolExecutor.CallerRunsPolicy()
        );

        Ttool.getTime(Olang.getLang("thread.load"),start);
    }

    /**
     * 提交任务并等待其执行完毕
     * 返回true说明执行成功
     */
    public static boolean SubmitSingle(Runnable worker) {
        Ttool.PrintDebugConsole("SubmitSingle",worker+"被分配线程执行，且阻断当前线程进行等待");
        try {
            // submit with result 0 wraps the Runnable so that get() blocks; an exception thrown by
            // the task arrives as ExecutionException and, like an interrupt, yields false.
            Future<?> future=executor.submit(worker,0);
            future.get();
            return true;
        } catch (InterruptedException|ExecutionException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 提交任务，不等待执行结果
     */
    public static void ExecuteSingle(Runnable worker) {
        Ttool.PrintDebugConsole("ExecuteSingle",worker+"被分配线程执行");
        executor.execute(worker);
    }

    /**
     * 打印线程池负载情况
     */
    public static void infoTPool() {
        // Prints completed, active and total task counts separated by |, only when debug output is
        // on.
        Ttool.PrintDebugConsole(executor.getCompletedTaskCount()+ "|" + executor.getActiveCount()+ "|" + executor.getTaskCount());
    }

    /**
     * 关闭线程池
     */
    public static void stopTPool() {
        executor.shutdown();
        Olang.printLang("thread.shutdown");
    }
}
