/*
 * Holds three fixed int tables and nothing else. Two values in colorAttrs also occur in themeAttrs
 * and one occurs in layoutAttrs. Each array is a single public instance that every caller shares
 * and can modify.
 */
package unnamed;

public abstract class AttrIds {
  public static final int[] themeAttrs =
      new int[] {
        2130903198,
        2130903199,
        2130903200,
        2130903201,
        2130903202,
        2130903203,
        2130903204,
        2130903205,
      };

  public static final int[] layoutAttrs =
      new int[] {
        16844082,
        16844083,
        16844095,
        16844143,
        16844144,
        2130903196,
        2130903206,
        2130903207,
        2130903208,
        2130903405,
      };

  public static final int[] colorAttrs =
      new int[] {
        2130903204,
        2130903205,
        2130903207,
      };
}
