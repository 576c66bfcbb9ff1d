package unnamed;

import java.util.concurrent.atomic.AtomicReferenceArray;

/**
 * A growable object array that provides atomic operations.
 */
public final class GrowableArray
{
  private volatile AtomicReferenceArray<Object> array;

  public GrowableArray(int size)
  {
    this.array = new AtomicReferenceArray<Object>(size);
  }

  public final int size()
  {
    return array.length();
  }

  /**
   * Return the <code>index</code> element of the growable array.
   * Return <code>null</code> if the <code>index</code> element wasn't created yet.
   */
  public final Object get(int index)
  {
    // Reads the volatile field once so the length check and the get use the same array.
    AtomicReferenceArray<Object> a = this.array;
    return index < a.length() ? a.get(index) : null;
  }

  /**
   * Set the <code>index</code> element of the growable array to <code>newSegment</code>,
   * growing the array to at least twice its size when the index is out of range.
   */
  public final void set(int index, Segment newSegment)
  {
    AtomicReferenceArray<Object> oldArray = this.array;
    int oldSize = oldArray.length();
    if (index < oldSize) {
      oldArray.set(index, newSegment);
      return;
    }

    // Growth at least doubles: size 4 with index 5 gives 8, and index 10 gives 11.
    int newSize = Math.max(index + 1, 2 * oldSize);
    AtomicReferenceArray<Object> newArray = new AtomicReferenceArray<Object>(newSize);
    for (int i = 0; i < oldSize; i++) newArray.set(i, oldArray.get(i));
    newArray.set(index, newSegment);
    // The new array is published only after it is filled, so readers see either the old array or
    // the complete new one.
    this.array = newArray;
  }
}
