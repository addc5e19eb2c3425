/*
 * Callbacks for RequestMerger: canMerge decides batching, onFlush receives each batch.
 */
package unnamed;

import java.util.ArrayList;

public abstract interface MergeCallback<T>
{
  public abstract boolean canMerge(T previous, T next);
  
  public abstract void onFlush(RequestMerger<T> merger, ArrayList<T> items);
}
