/*
 * Batches requests on the main thread's Handler: a new request joins the pending list when the
 * callback says it can merge with the last pending one, and otherwise first forces a flush of that
 * list. MergeFlushTask flushes by copying pending items into flushingItems, clearing pending and
 * calling onFlush, either after delayMillis without new requests or at once when the batch fills.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;

/**
 * 请求合并，队列中连续可合并的请求一起交给回调处理
 *
 */

public class RequestMerger<T>
{
  final MergeCallback<T> callback;
  final ArrayList<T> flushingItems;
  private final Runnable flushTask;
  private final Handler handler;
  private final int maxSize;
  private final long delayMillis;
  final ArrayList<T> pendingItems;

  /**
   * 构造方法
   *
   * @param capacity 合并组件最大可容纳的请求大小
   * @param delay 定时器时长
   * @param mergeCallback 合并的回调
   */
  public RequestMerger(int capacity, long delay, MergeCallback<T> mergeCallback)
  {
    flushTask = new MergeFlushTask(this);
    // A capacity below 1 is raised to 1.
    maxSize = (capacity < 1 ? 1 : capacity);
    delayMillis = delay;
    callback = mergeCallback;
    handler = new Handler(Looper.getMainLooper());
    pendingItems = new ArrayList<>(maxSize);
    flushingItems = new ArrayList<>(maxSize);
  }

  public boolean performRequest(T request)
  {
    Logger.log("RequestMergeOperator", "performAttackRequest,request = " + StringUtils.toSafeString(request));
    if (request == null)
    {
      return false;
    }

    int i = pendingItems.size();
    Object mergingObj = null;
    if (i > 0)
    {
      mergingObj = pendingItems.get(i - 1);
    }

    if (mergingObj == null)
    {
      pendingItems.add(request);

      handler.postDelayed(flushTask, delayMillis);
    }
    // 将最新的请求放到待处理事件中
    else
    {
      // Each accepted request cancels the scheduled flush, so the delay restarts from the newest
      // request.
      handler.removeCallbacks(flushTask);

      // 最新的请求和末尾的请求可以合并，那么执行定时逻辑
      if (callback.canMerge((T) mergingObj, request))
      {
        // With maxSize 5 and 4 pending, the fifth merged request is added and flushed immediately
        // instead of waiting.
        if (i == (maxSize - 1))
        {
          pendingItems.add(request);
          flushTask.run();
        }
        else
        {
          pendingItems.add(request);
          handler.postDelayed(flushTask, delayMillis);
        }

      }
      // 无法合并，立即执行队列中的合并逻辑
      else
      {
        flushTask.run();
        pendingItems.add(request);
        handler.postDelayed(flushTask, delayMillis);
      }
    }
    return true;
  }
}
