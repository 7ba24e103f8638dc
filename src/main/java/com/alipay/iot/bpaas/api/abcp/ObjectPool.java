/*
 * Abstract pool that reuses objects held in an ArrayDeque. obtain takes a pooled object, or calls
 * the subclass's create when the pool is empty. recycle and recycleAll hand objects back and reset
 * any that are Poolable. The deque never grows past maxSize: extra objects are dropped but still
 * reset. peakSize records the largest pool size seen after returns.
 */
package com.alipay.iot.bpaas.api.abcp;

import java.util.ArrayDeque;
import java.util.List;

/**
 * Temporary object pool.
 */
public abstract class ObjectPool<T> {
  public interface Poolable {
    /**
     * Called when the object is handed back to the pool.
     */
    void reset();
  }

  public final ArrayDeque<T> pool;
  public final int maxSize;
  public int peakSize;

  public ObjectPool() {
    // Defaults to an initial deque capacity of 16 and no practical cap.
    this(16, Integer.MAX_VALUE);
  }

  public ObjectPool(int initialSize) {
    this(initialSize, Integer.MAX_VALUE);
  }

  public ObjectPool(int initialSize, int maxSize) {
    this.pool = new ArrayDeque<>(initialSize);
    this.maxSize = maxSize;
  }

  /**
   * Creates a new object when the pool is empty.
   */
  public abstract T create();

  public void recycle(T o) {
    if (o == null) {
      throw new IllegalArgumentException("object cannot be null.");
    }
    // With maxSize 2 and two objects already pooled, a third recycle is not stored, yet reset
    // still runs on it.
    if (pool.size() < maxSize) {
      pool.add(o);
      peakSize = Math.max(peakSize, pool.size());
    }
    if (o instanceof Poolable) {
      ((Poolable) o).reset();
    }
  }

  public void recycleAll(List<T> list) {
    if (list == null) {
      throw new IllegalArgumentException("object cannot be null.");
    }
    ArrayDeque<T> p = pool;
    int max = maxSize;
    for (int i = 0; i < list.size(); i++) {
      T o = list.get(i);
      // Unlike recycle, this skips null elements instead of rejecting them.
      if (o == null) {
        continue;
      }
      if (p.size() < max) {
        p.add(o);
      }
      if (o instanceof Poolable) {
        ((Poolable) o).reset();
      }
    }
    // The peak is taken once, after the loop. The size only grows during the loop, so this equals
    // its maximum.
    peakSize = Math.max(peakSize, p.size());
  }

  public void clear() {
    pool.clear();
  }

  public int size() {
    return pool.size();
  }

  /**
   * add appends at the tail and pop removes from the head, so the object handed back earliest is
   * reused first.
   */
  public T obtain() {
    if (pool.size() == 0) { // automatically creates new object
      return create();
    }
    // reuse a pooled object
    return pool.pop();
  }
}
