/*
 * apply looks up the URL for its kind in the files object. Then, on the executor, it fetches the
 * file with Backend.fetch, stores it through the request and yields the content.
 */
package app.vpn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.anchorfree.sdk.RemoteConfigLoader;

import bolts.Task;

import java.io.IOException;
import java.util.concurrent.Executor;

/**
 * Downloads the file of its request's kind that the remote config names, on its executor, and stores it.
 */
public class FileTask {
    @NonNull public final FileRequest request;
    @NonNull public final Executor executor;

    public FileTask(@NonNull FileRequest request, @NonNull ProgressTracker tracker, @NonNull Executor executor, @NonNull LoadMetrics metrics) {
        this.request = request;
        this.executor = executor;
    }

    /** The task gives the stored content, or fails when no URL is named or the download fails. */
    @NonNull
    public Task<String> apply(@Nullable RemoteConfigLoader.FilesObject files) {
        // The lookup runs on the calling thread, before the task is queued; a null files object is
        // treated like a missing URL.
        String url = files == null ? null : files.get(request.kind);
        return Task.call(() -> {
            if (url == null) {
                // Thrown inside Task.call, so it becomes the task's error rather than reaching the
                // caller directly.
                throw new IOException("No " + request.kind + " file for " + request.carrierId);
            }
            String content = Backend.fetch(url);
            request.save(content);
            return content;
        }, executor);
    }
}
