package unnamed;

/**
 * POJO pairing a name with a timestamp
 */
public class NamedTimestamp {
    private String name;
    private long timestamp;

    /**
     * Leaves name null and timestamp 0.
     */
    public NamedTimestamp(){}

    public NamedTimestamp(String name, long timestamp) {
        this.name = name;
        this.timestamp = timestamp;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getName() {
        return name;
    }
}
