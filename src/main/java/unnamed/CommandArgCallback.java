package unnamed;

import com.valrivex.hey.DebugActivity;

import java.util.Map;

/**
 * Kind 0: the reply to VolumeShellMain "device_group ADDR" (DEVICE_GROUP=ADDR|GROUPS=i,j or none);
 * the first group becomes the selected one. Kind 1: the reply to "get N" or "dump" (GROUP_COUNT=n
 * and GROUP=i|CUR|MIN|MAX lines); with an id, the slider takes that group's range and volume.
 */
public final class CommandArgCallback implements Function1Like {
    public final DebugActivity activity;
    public final Object arg;
    public final int kind;

    public CommandArgCallback(DebugActivity activity, Object arg, int kind) {
        this.activity = activity;
        this.arg = arg;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object output) {
        String text = (String) output;
        for (String line : text.split("\n")) {
            Map<String, String> f = CommandCallback.fields(line);
            if (kind == 0 && f.containsKey("DEVICE_GROUP")) {
                String groups = f.get("GROUPS");
                activity.appendLog("地址 " + arg + " → 音量组 " + groups);
                Integer first = BaseUtils.parseIntOrNull(groups.split(",")[0]);
                if (first != null) {
                    CommandCallback.selectGroup(activity, first, null);
                }
            } else if (kind != 0 && f.containsKey("GROUP_COUNT")) {
                activity.appendLog("共 " + f.get("GROUP_COUNT") + " 个音量组");
            } else if (kind != 0 && f.containsKey("GROUP")) {
                activity.appendLog("  组 " + f.get("GROUP") + ": 当前 " + f.get("CUR") + "  范围 " + f.get("MIN") + "~" + f.get("MAX"));
                if (arg != null && arg.toString().equals(f.get("GROUP"))) {
                    CommandCallback.selectGroup(activity, (Integer) arg, f);
                }
            }
        }
        CommandCallback.logErrors(activity, text);
        return kotlin.Unit.INSTANCE;
    }
}
