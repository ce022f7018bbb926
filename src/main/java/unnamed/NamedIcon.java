/*
 * Pairs a display name with a drawable resource id. It has no setters, so neither value changes
 * after construction.
 */
package unnamed;

/**
 * POJO pairing a name with a drawable resource id
 */
public class NamedIcon {
    private String name;
    private int iconResId;

    /**
     * Leaves name null and iconResId 0.
     */
    public NamedIcon(){}

    public NamedIcon(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getName() {
        return name;
    }
}
