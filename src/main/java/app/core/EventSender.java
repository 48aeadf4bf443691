package app.core;

import app.data.SdkSettings;
import app.helper.EventReporter;
import app.helper.NetworkUtils;
import app.helper.PrefsStore;
import app.model.LogEntry;
import http.HttpClient;
import http.HttpRequest;
import http.HttpResponse;
import sdk.SdkContext;
import ua.SdkConfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

/**
 * Sends the stored events to the receiver in batches of flushBulkSize: on a timer, when a full
 * batch is stored, and when asked. A batch is retried receiverRetryTimes times and leaves the store
 * once the receiver took it. SDK record logs go the same way to the SDK log receiver.
 */
public final class EventSender {
    private static EventSender instance;

    /**
     * One thread: timer, full-batch and on-demand flushes never overlap, so the same batch is
     * never in flight twice at once.
     */
    private final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
            return new Thread(r, "SE_SEND");
        }
    });
    private final Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            flush();
        }
    };
    private ScheduledFuture<?> timer;

    public static synchronized EventSender getInstance() {
        if (instance == null) {
            instance = new EventSender();
        }
        return instance;
    }

    /** (Re)starts the timer at the settings' eventPollingInterval. */
    public synchronized void start() {
        if (timer != null) {
            // cancel(false) lets a flush that is already running finish.
            timer.cancel(false);
        }
        // The interval is at least one second; for example, 0 becomes 1. The first timed flush
        // comes one interval after start.
        long interval = Math.max(1, SdkContext.getInstance().getSettings().eventPollingInterval);
        timer = executor.scheduleWithFixedDelay(flushTask, interval, interval, TimeUnit.SECONDS);
    }

    public void flushAsync() {
        executor.execute(flushTask);
    }

    /** Called once an event is stored: in debug mode, or with a full batch waiting, send now. */
    public void onStored() {
        SdkConfig config = SdkContext.getInstance().getConfig();
        boolean debug = config != null && config.isDebugModel();
        // count(false) counts events only, not SDK record logs.
        if (debug || EventStore.getInstance().count(false) >= SdkContext.getInstance().getSettings().flushBulkSize) {
            flushAsync();
        }
    }

    private void flush() {
        try {
            SdkSettings settings = SdkContext.getInstance().getSettings();

            // With reporting disabled or the network barred, events stay stored for a later flush.
            if (settings.disableReportEvent || !networkAllowed()) {
                return;
            }
            // Events drain before record logs. Each loop stops at a partial or failed batch.
            while (sendBatch(false, settings.receiverDomain + "receiver")) {
                // a full batch went out: more may wait
            }
            while (sendBatch(true, settings.receiverSdkLogDomain + "sdklog")) {
                // likewise for the record logs
            }
        } catch (Exception e) {
            SdkContext.getInstance().getLogger().logException(e);
        }
    }

    private boolean networkAllowed() {
        SdkContext sdk = SdkContext.getInstance();
        if (!NetworkUtils.isConnected(sdk.getContext())) {
            return false;
        }
        SdkConfig config = sdk.getConfig();
        // 2G is blocked only when a config exists and does not enable 2G reporting.
        return config == null || config.isEnable2GReporting() || !"2G".equals(NetworkUtils.getNetworkType(sdk.getContext()));
    }

    /** Sends the oldest batch; true when a full batch went out. */
    private boolean sendBatch(boolean records, String url) throws JSONException {
        SdkSettings settings = SdkContext.getInstance().getSettings();
        // At least one entry per batch, even when flushBulkSize is 0 or less.
        int size = Math.max(1, settings.flushBulkSize);
        List<LogEntry> batch = EventStore.getInstance().query(size, records);
        if (batch.isEmpty()) {
            return false;
        }
        JSONArray body = new JSONArray();
        boolean install = false;
        for (LogEntry entry : batch) {
            body.put(new JSONObject(entry.properties));
            // The flag is set if any entry in the batch is the install event.
            install |= "_appInstall".equals(entry.eventName);
        }
        // receiverTimeout is in seconds; for example, 10 becomes 10000 ms.
        HttpRequest request = HttpRequest.newBuilder().url(url).timeout(settings.receiverTimeout * 1000).body(body.toString());
        HttpResponse response = null;
        // receiverRetryTimes of 2 means up to three attempts.
        for (int attempt = 0; attempt <= settings.receiverRetryTimes; attempt++) {
            response = HttpClient.getInstance().execute(request);
            if (response.isSuccessful()) {
                // The batch leaves the store only after the receiver took it, so a failed batch
                // goes out again on the next flush.
                EventStore.getInstance().delete(batch);
                if (install) {
                    PrefsStore.putBoolean("install_send", true);
                    PrefsStore.putInt("install_state", 2);
                }
                // A full batch means more may be waiting. A shorter one means the store is
                // drained.
                return batch.size() == size;
            }
        }
        // Only failed event batches are recorded, with their oldest entry. A failed record-log
        // batch is not recorded.
        if (!records) {
            EventReporter.logRecord(20002, HttpResponse.describe(response), batch.get(0), "SeSdk.EventSender", "sendBatch()");
        }
        return false;
    }
}
