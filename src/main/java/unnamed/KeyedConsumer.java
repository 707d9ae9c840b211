/*
 * Receives a font lookup result and passes it on. Kind 0 sends it straight to one sink; the
 * default kind sends it to every consumer waiting under a string key in the shared pending table.
 */
package unnamed;

import java.util.ArrayList;

public final class KeyedConsumer implements ObjectConsumer {
    public final int kind;
    public final java.lang.Object key;

    public KeyedConsumer(int kind, java.lang.Object key) {
        this.kind = kind;
        this.key = key;
    }

    @Override
    public final void accept(java.lang.Object obj) {
        ArrayList arrayList;
        switch (this.kind) {
            case 0:
                FontResult fontResult = (FontResult) obj;
                // A null result is replaced with FontResult(-3), so the sink always gets an
                // object.
                if (fontResult == null) {
                    fontResult = new FontResult(-3);
                }
                ((FontResultSink) this.key).deliver(fontResult);
                return;
            default:
                FontResult result = (FontResult) obj;
                // The waiting list is removed under the lock, so only the first result for a key
                // reaches its consumers; a later result finds no entry and is dropped. Consumers
                // run after the lock is released.
                synchronized (PendingFontRequests.lock) {
                    arrayList = PendingFontRequests.pending.get((java.lang.String) this.key);
                    if (arrayList == null) {
                        return;
                    }
                    PendingFontRequests.pending.remove((java.lang.String) this.key);
                }
                for (int i = 0; i < arrayList.size(); i++) {
                    ((ObjectConsumer) arrayList.get(i)).accept(result);
                }
                return;
        }
    }
}
