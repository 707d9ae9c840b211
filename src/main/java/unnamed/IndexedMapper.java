/*
 * Converts one input according to a selector fixed at construction. Selectors 0 and 1 format an
 * audio device as id, type and address. Selector 2 narrows a scope to a TypedToken. Any other
 * selector passes an Integer to ResourceLookup.lookup.
 */
package unnamed;

import android.media.AudioDeviceInfo;

import com.valrivex.hey.DebugActivity;

public final class IndexedMapper implements Function1Like {
    public final int kind;

    public IndexedMapper(int kind) {
        this.kind = kind;
    }

    @Override // unnamed.Function1Like
    public final java.lang.Object invoke(java.lang.Object obj) {
        switch (this.kind) {
            case 0:
                AudioDeviceInfo p0 = (AudioDeviceInfo) obj;
                // getClass() throws NullPointerException for a null device before any formatting.
                p0.getClass();
                return "id=" + p0.getId() + ",type=" + p0.getType() + ",addr=" + p0.getAddress();
            case 1:
                AudioDeviceInfo p02 = (AudioDeviceInfo) obj;
                p02.getClass();
                return "id=" + p02.getId() + ",type=" + p02.getType() + ",addr=" + p02.getAddress();
            case 2:
                ContextScope outOfLine = (ContextScope) obj;
                // Scopes that are not TypedToken, including null, yield null instead of failing
                // the cast.
                TypedToken typedToken = outOfLine instanceof TypedToken ? (TypedToken) outOfLine : null;
                return typedToken;
            default:
                int m = (java.lang.Integer) obj;
                return ResourceLookup.lookup(m, "\u7ec4");
        }
    }
}
