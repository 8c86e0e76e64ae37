/*
 * Subclass of app.core.logging.TagLogger that only forwards the tag.
 */
package app.vpn.core.util;

public class TagLogger extends app.core.logging.TagLogger {
    public TagLogger(String tag) {
        super(tag);
    }
}
