package unnamed;

/**
 * Pairs an index with its owner.
 */
public final class IndexedRef
{
  public final int index;
  public final Owner owner;

  /**
   * Takes owner then index, the opposite of the field order.
   */
  public IndexedRef(Owner owner, int index) {
    this.index = index;
    this.owner = owner;
  }

  private final void reset() {
  }
}
