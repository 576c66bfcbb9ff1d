package unnamed;

/** The table of status codes. */
public final class StatusCodes {
    public static int[] forCount(int count) {
        return new int[count];
    }
}
