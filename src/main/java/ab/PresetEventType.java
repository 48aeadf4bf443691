package ab;

/** The preset events whose properties can be set, or All of them. */
public enum PresetEventType {
    /**
     * All stands for every preset event at once, not a fourth event.
     */
    AppInstall, AppStart, AppEnd, All
}
