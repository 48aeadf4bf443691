package model;

/** One remote config param; type 1 is a segment, 2 an experiment. */
public class RemoteConfigItem {
    public String key;
    public int type;
    public String groupId;
    /**
     * Any object; nothing here checks it against type.
     */
    public Object value;
}
