/*
 * Immutable entry of the update log. The version name, content and time are kept as the strings
 * passed in, and there are getters but no setters.
 */
package bom.game.tools.item;

/**
 * One entry of the update log.
 */
public class UpdateLogItem {

    private final String versionName;
    private final String content;
    private final String time;

    public UpdateLogItem(String versionName, String content, String time) {
        this.versionName = versionName;
        this.content = content;
        this.time = time;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getContent() {
        return content;
    }

    public String getTime() {
        return time;
    }
}
