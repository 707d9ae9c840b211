package unnamed;

import android.media.AudioAttributes;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds a lookup table on first use. Kind 1: AudioAttributes usage code to the names of its
 * USAGE_ constants (hidden and vendor ones included, as the platform declares them).
 */
public final class LookupSupplier implements java.util.function.Supplier<Object> {
    public final int kind;

    public LookupSupplier(int kind) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        Map<Integer, List<String>> names = new TreeMap<>();
        for (Field field : AudioAttributes.class.getDeclaredFields()) {
            if (field.getName().startsWith("USAGE_") && field.getType() == int.class && Modifier.isStatic(field.getModifiers())) {
                try {
                    field.setAccessible(true);
                    names.computeIfAbsent(field.getInt(null), k -> new ArrayList<>()).add(field.getName().substring(6));
                } catch (Exception ignored) {
                    // not readable: left out
                }
            }
        }
        return names;
    }
}
