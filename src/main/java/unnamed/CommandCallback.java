package unnamed;

import com.valrivex.hey.DebugActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Logs the output of an ADB command on the debug screen. Kind 0: "settings get system workmode";
 * kind 1: a raw shell command; kind 2: VolumeShellMain "set G V".
 */
public final class CommandCallback implements Function1Like {
    public final DebugActivity activity;
    public final int kind;

    public CommandCallback(DebugActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object output) {
        String text = ((String) output).trim();
        switch (kind) {
            case 0:
                // 1 and 2 are the modes WorkModeContinuation sets.
                String name = text.equals("1") ? " (NOISE_CLEAN)" : text.equals("2") ? " (ECHO_CANCEL)" : "";
                activity.appendLog("工作模式: " + (text.isEmpty() ? "无输出" : text + name));
                break;
            case 1:
                activity.appendLog(text.isEmpty() ? "(无输出)" : text);
                break;
            default:
                for (String line : text.split("\n")) {
                    Map<String, String> f = fields(line);
                    if (f.containsKey("SET")) {
                        activity.appendLog("✓ 音量组 " + f.get("SET") + " 已设置为 " + f.get("VOL") + " (实际 " + f.get("ACTUAL") + ")");
                    }
                }
                logErrors(activity, text);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    /** "GROUP=3|CUR=5|MIN=0|MAX=40" as a map; a line without '=' gives an empty map. */
    static Map<String, String> fields(String line) {
        Map<String, String> map = new HashMap<>();
        for (String part : line.trim().split("\\|")) {
            int eq = part.indexOf('=');
            if (eq > 0) {
                map.put(part.substring(0, eq), part.substring(eq + 1));
            }
        }
        return map;
    }

    /** Logs the ERROR= lines, or that nothing came back. */
    static void logErrors(DebugActivity activity, String text) {
        if (text.trim().isEmpty()) {
            activity.appendLog("✗ 无输出");
        }
        for (String line : text.split("\n")) {
            if (line.startsWith("ERROR=")) {
                activity.appendLog("✗ " + line.substring(6));
            }
        }
    }

    /** Remembers the group, fills its id and puts the volume slider on its range and volume. */
    static void selectGroup(DebugActivity activity, int group, Map<String, String> line) {
        activity.rememberGroupId(group);
        activity.bindingLeft.groupIdInput.setText(String.valueOf(group));
        if (line != null && line.containsKey("MAX") && line.containsKey("CUR")) {
            activity.bindingLeft.groupVolumeBar.setMax(Integer.parseInt(line.get("MAX")));
            activity.bindingLeft.groupVolumeBar.setProgress(Integer.parseInt(line.get("CUR")));
        }
    }
}
