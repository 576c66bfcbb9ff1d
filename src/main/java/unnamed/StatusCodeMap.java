package unnamed;

public abstract class StatusCodeMap {
    public static final int[] indexMap;
    static {
        int[] localByte = new int[StatusCodes.forCount(9).length];
        try {
            localByte[0] = 1;
        } catch (NoSuchFieldError localNoSuchFieldError) {
        }
        try {
            localByte[1] = 2;
        } catch (NoSuchFieldError localNoSuchFieldError1) {
        }
        try {
            localByte[6] = 3;
        } catch (NoSuchFieldError localNoSuchFieldError2) {
        }
        try {
            localByte[2] = 4;
        } catch (NoSuchFieldError localNoSuchFieldError3) {
        }
        try {
            localByte[3] = 5;
        } catch (NoSuchFieldError localNoSuchFieldError4) {
        }
        try {
            localByte[4] = 6;
        } catch (NoSuchFieldError localNoSuchFieldError5) {
        }
        try {
            localByte[5] = 7;
        } catch (NoSuchFieldError localNoSuchFieldError6) {
        }
        try {
            localByte[7] = 8;
        } catch (NoSuchFieldError localNoSuchFieldError7) {
        }
        try {
            localByte[8] = 9;
        } catch (NoSuchFieldError localNoSuchFieldError8) {
        }
        indexMap = localByte;
    }
}
