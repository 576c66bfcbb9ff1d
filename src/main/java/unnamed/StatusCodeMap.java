/*
 * Builds one int table sized from StatusCodes.forCount(9) and fills its first nine positions with
 * the values 1 through 9 in a fixed, non-sequential order.
 */
package unnamed;

public abstract class StatusCodeMap {
    public static final int[] indexMap;
    static {
        // The table needs at least nine slots, because the catches below handle only
        // NoSuchFieldError and not an out-of-range index. Any slots past position 8 stay 0.
        int[] map = new int[StatusCodes.forCount(9).length];
        try {
            map[0] = 1;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            map[1] = 2;
        } catch (NoSuchFieldError localNoSuchFieldError1) {
        }
        try {
            // Position 6 takes 3, which shifts positions 2 to 5 up by one: map[2] is 4 and map[5]
            // is 7.
            map[6] = 3;
        } catch (NoSuchFieldError localNoSuchFieldError2) {
        }
        try {
            map[2] = 4;
        } catch (NoSuchFieldError localNoSuchFieldError3) {
        }
        try {
            map[3] = 5;
        } catch (NoSuchFieldError localNoSuchFieldError4) {
        }
        try {
            map[4] = 6;
        } catch (NoSuchFieldError localNoSuchFieldError5) {
        }
        try {
            map[5] = 7;
        } catch (NoSuchFieldError localNoSuchFieldError6) {
        }
        try {
            map[7] = 8;
        } catch (NoSuchFieldError localNoSuchFieldError7) {
        }
        try {
            map[8] = 9;
        } catch (NoSuchFieldError localNoSuchFieldError8) {
        }
        indexMap = map;
    }
}
