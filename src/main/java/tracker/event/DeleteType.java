package tracker.event;

/**
 * Which id a user delete is for.
 */
public enum DeleteType {
    /**
     * The delete is keyed by the account id.
     */
    DELETE_BY_ACCOUNTID,
    /**
     * The delete is keyed by the visitor id.
     */
    DELETE_BY_VISITORID
}
