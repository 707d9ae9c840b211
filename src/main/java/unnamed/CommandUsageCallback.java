/*
 * Parses each reply line into a map with CommandCallback.fields, takes the usage's group from the
 * USAGE line and the slider values from a GROUP line that carries CUR, then logs and selects that
 * group. ERROR= lines are logged afterwards in every case.
 */
package unnamed;

import com.valrivex.hey.DebugActivity;

import java.util.Map;

/**
 * The reply to VolumeShellMain "usage U": the volume group of the usage (USAGE=U|GROUP=g, then the
 * group's GROUP=g|CUR|MIN|MAX line when g &gt;= 0), which becomes the selected group.
 */
public final class CommandUsageCallback implements Function1Like {
    public final DebugActivity activity;
    public final int usage;
    public final int kind;

    public CommandUsageCallback(DebugActivity activity, int usage, int kind) {
        this.activity = activity;
        this.usage = usage;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object output) {
        String text = (String) output;
        Integer group = null;
        Map<String, String> groupLine = null;
        // Line order does not matter; a later matching line replaces an earlier one.
        for (String line : text.split("\n")) {
            Map<String, String> f = CommandCallback.fields(line);
            if (f.containsKey("USAGE")) {
                group = BaseUtils.parseIntOrNull(f.get("GROUP"));
            } else if (f.containsKey("GROUP") && f.containsKey("CUR")) {
                groupLine = f;
            }
        }
        // For example, "USAGE=4|GROUP=-1" logs that usage 4 has no group, while a reply with no
        // USAGE line logs only its errors.
        if (group != null && group >= 0) {
            activity.appendLog("usage " + usage + " → 音量组 " + group
                    + (groupLine != null ? "  当前 " + groupLine.get("CUR") + " (" + groupLine.get("MIN") + "~" + groupLine.get("MAX") + ")" : ""));
            // The slider is moved only when groupLine exists and carries both MAX and CUR.
            CommandCallback.selectGroup(activity, group, groupLine);
        } else if (group != null) {
            activity.appendLog("usage " + usage + " 没有对应的音量组");
        }
        CommandCallback.logErrors(activity, text);
        return kotlin.Unit.INSTANCE;
    }
}
