package unnamed;

import android.content.Context;
import android.content.Intent;

import com.valrivex.hey.LogcatTriggerService;

import java.util.Objects;

import kotlin.UninitializedPropertyAccessException;

public final class RuntimeChecks {

    /**
     * Throws for a lateinit property read before it was set.
     */
    public static void throwUninitialized(String name) {
        throw new UninitializedPropertyAccessException("lateinit property " + name + " has not been initialized");
    }

    /**
     * Reached where a lateinit property is null: throws like {@link #throwUninitialized}.
     */
    public static void checkInitialized(String name) {
        throwUninitialized(name);
    }

    /**
     * Null-safe equality.
     */
    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /**
     * Checks a sublist range [fromIndex, toIndex) against size.
     */
    public static void checkRange(int fromIndex, int toIndex, int size) {
        if (fromIndex < 0 || toIndex > size) {
            throw new IndexOutOfBoundsException("fromIndex: " + fromIndex + ", toIndex: " + toIndex + ", size: " + size);
        }
        if (fromIndex > toIndex) {
            throw new IllegalArgumentException("fromIndex: " + fromIndex + " > toIndex: " + toIndex);
        }
    }

    /**
     * Applies the stored logcat trigger settings: LogcatTriggerService reads enable_logcat_trigger
     * and the keyword, watches the log when both are set and stops itself otherwise.
     */
    public static void applyPermissionState(Context context) {
        context.startForegroundService(new Intent(context, LogcatTriggerService.class));
    }
}
