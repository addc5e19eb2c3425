/*
 * Runnable that moves a RequestMerger's pending requests into its reused flushing list and passes
 * that list to the callback.
 */
package unnamed;

class MergeFlushTask implements Runnable
{
  final RequestMerger merger;

  /**
   * 构造函数
   *
   * @param requestMerger 合并组件
   */
  MergeFlushTask(RequestMerger requestMerger)
  {
    merger = requestMerger;
  }

  @Override
  public void run()
  {
    // Nothing pending means no callback.
    if (merger.pendingItems.size() > 0)
    {
      merger.flushingItems.clear();
      merger.flushingItems.addAll(merger.pendingItems);
      merger.pendingItems.clear();
      merger.callback.onFlush(merger, merger.flushingItems);
    }
  }
}
