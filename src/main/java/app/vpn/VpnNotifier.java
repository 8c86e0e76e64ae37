/*
 * Listens on the EventBus from construction on. On a matching event it asks the snapshots callable
 * for a SessionState task. When that task completes, it either logs the error or redraws the one
 * ongoing notification. Every other event type is ignored.
 */
package app.vpn;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.anchorfree.sdk.NotificationUpdateEvent;
import com.anchorfree.sdk.VpnStateEvent;

import app.core.logging.TagLogger;
import bolts.Task;

import java.util.concurrent.Callable;

/**
 * Keeps a status notification showing the session's state, refreshed from a new snapshot on every
 * NotificationUpdateEvent or VpnStateEvent.
 */
public class VpnNotifier {
    /**
     * A fixed id, so every show replaces the same notification instead of adding another.
     */
    public static final int NOTIFICATION_ID = 1;
    public static final String CHANNEL_ID = "vpn_status";
    public static final TagLogger LOG = new TagLogger("VpnNotifier");

    public final Context context;
    public final Callable<Task<SessionState>> snapshots;
    public final NotificationManager manager;

    public VpnNotifier(Context context, TransportRepository repository, EventBus eventBus, Callable<Task<SessionState>> snapshots) {
        this.context = context;
        this.snapshots = snapshots;
        manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; older versions post without one and ignore CHANNEL_ID.
        if (Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "VPN", NotificationManager.IMPORTANCE_LOW));
        }
        eventBus.register(this::onEvent);
    }

    public void onEvent(Object event) {
        if (event instanceof NotificationUpdateEvent || event instanceof VpnStateEvent) {
            try {
                // call() may throw before any task exists, which the catch below logs; a task that
                // faults later is logged in the continuation instead.
                snapshots.call().continueWith(task -> {
                    if (task.isFaulted()) {
                        LOG.error(task.getError());
                    } else {
                        show(task.getResult());
                    }
                    return null;
                });
            } catch (Exception e) {
                LOG.error(e);
            }
        }
    }

    public void show(SessionState state) {
        // With carrierId "c1" and transport "hydra" the text is "c1 hydra"; a null carrierId gives
        // empty text.
        String text = state.carrierId == null ? "" : state.carrierId + " " + state.transport;
        // Ongoing keeps the user from swiping the notification away. String.valueOf shows a null
        // vpnState as "null".
        manager.notify(NOTIFICATION_ID, new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(android.R.drawable.ic_lock_lock)
                .setContentTitle(String.valueOf(state.vpnState))
                .setContentText(text)
                .setOngoing(true)
                .build());
    }
}
