package unnamed;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Activity-result bookkeeping (TaskRunnable kinds 1 and 2): request code to key, key to callback,
 * the keys launched and the results kept for a callback not yet registered. Only the members
 * TaskRunnable reads; the library-fragment work may replace it with the full registry.
 */
public abstract class ResultRegistry {
    public final Map<Integer, String> requestCodeToKey = new HashMap<>();
    public final Map<String, CallbackEntry> keyToCallback = new HashMap<>();
    public final ArrayList<String> launchedKeys = new ArrayList<>();
    public final Map<String, Object> pendingResults = new HashMap<>();
    public final Map<String, Object> parsedPendingResults = new HashMap<>();

    /** Delivers a result for a request code; false when the code is unknown. */
    public boolean dispatchResult(int requestCode, int resultCode, Intent data) {
        String key = requestCodeToKey.get(requestCode);
        if (key == null) {
            return false;
        }
        CallbackEntry entry = keyToCallback.get(key);
        if (entry != null && entry.callback != null && launchedKeys.remove(key)) {
            entry.callback.onResult(new ResultHolder(data));
        } else {
            parsedPendingResults.remove(key);
            pendingResults.put(key, new ResultHolder(data));
        }
        return true;
    }
}
