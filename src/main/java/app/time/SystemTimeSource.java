package app.time;

/**
 * Class that provides system time as a default time source
 */
public class SystemTimeSource implements TimeSource {

    private static SystemTimeSource instance;

    /**
     * Built on first call, then reused; the private constructor makes this the only source.
     */
    public static SystemTimeSource getInstance() {
        if (instance == null) {
            instance = new SystemTimeSource();
        }

        return instance;
    }

    private SystemTimeSource() {}

    @Override
    public long currentTimeMillis() {
        return System.currentTimeMillis();
    }
}
