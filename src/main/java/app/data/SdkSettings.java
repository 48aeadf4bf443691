package app.data;

/**
 * The SDK's live settings: these defaults until SettingsApplier copies the settings server's
 * answer over them. Times are in seconds. The domains are base URLs ending in "/"; by default they
 * point at the stubs/ server on this machine.
 */
public final class SdkSettings {
    /**
     * Every domain starts at this address, so until the server's settings are copied in, all
     * requests go here.
     */
    public static final String LOCAL_SERVER = "http://localhost:8765/";

    public String receiverDomain = LOCAL_SERVER;
    public String ruleDomain = LOCAL_SERVER;
    public String receiverSdkLogDomain = LOCAL_SERVER;
    public String settingDomain = LOCAL_SERVER;
    /**
     * 3600 seconds is one hour.
     */
    public long settingInterval = 3600;
    /**
     * HttpRequest.timeout takes milliseconds, so 10 here is 10000 there.
     */
    public int receiverTimeout = 10;
    public int ruleTimeout = 10;
    public int settingTimeout = 10;
    public long ruleInterval = 3600;
    public int receiverRetryTimes = 2;
    public int ruleRetryTimes = 2;
    public int settingRetryTimes = 2;
    public int gaidTimeout = 5;
    public int gaidRetryTimes = 1;
    public int metaTimeout = 5;
    /**
     * Each min and max pair bounds a range in seconds: 60 to 120 here.
     */
    public long settingPollingMinRange = 60;
    public long settingPollingMaxRange = 120;
    public long rulePollingMinRange = 60;
    public long rulePollingMaxRange = 120;
    public int attDataInterval = 0;
    public int attRetryLimit = 2;
    public int attTimeout = 10;
    public int attValidity = 0;
    public int attRequestInterval = 2;
    public int eventPollingInterval = 10;
    public int eventPollingMaxCount = 100;
    public boolean disableReportEvent = false;
    public int allowLogEventStorage = 1;
    public int flushBulkSize = 50;
    public int oaidTimeout = 5;
    public int oaidRetryTimes = 1;
    public int sessionIntervalTime = 30;
    public int disableRecordLog = 0;
}
