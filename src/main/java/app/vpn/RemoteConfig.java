/*
 * Gson model of a remote configuration: application, then analytics, then primary and backup
 * domain lists, any of which may be absent. getDomains flattens the domain lists into one ordered
 * list and treats each missing level as empty, so callers never have to check for null.
 */
package app.vpn;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class RemoteConfig {

    public static class ApplicationConfig {
        @SerializedName("analytics")
        @Nullable
        public AnalyticsConfig analytics;
    }

    public static class AnalyticsConfig {

        @SerializedName("domains")
        @Nullable
        public DomainLists domains;

        @SerializedName("country")
        @Nullable
        public String country;

        @SerializedName("report_name")
        @Nullable
        public String reportName;

        @NonNull
        public List<String> getDomains(boolean useBackupDomains) {
            // A new list is built each call, primary entries first and backup after them only when
            // asked. Example: primary [a, b], backup [c] gives [a, b, c] with true and [a, b] with
            // false; with no domains object the result is empty.
            List<String> result = new ArrayList<>();
            DomainLists d = domains == null ? new DomainLists() : domains;
            result.addAll(d.primary == null ? new ArrayList<String>() : d.primary);
            if (useBackupDomains) {
                result.addAll(d.backup == null ? new ArrayList<String>() : d.backup);
            }
            return result;
        }
    }

    public static class DomainLists {

        @SerializedName("primary")
        @Nullable
        public List<String> primary;

        @SerializedName("backup")
        @Nullable
        public List<String> backup;
    }

    @SerializedName("application")
    @Nullable
    public ApplicationConfig application;
}
