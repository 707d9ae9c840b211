/*
 * Pairs a back-press callback with an owner and bases equality and hashing on both fields.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class CallbackOwnerPair {

    public final BackPressCallback callback;

    public final Provider owner;

    public CallbackOwnerPair(BackPressCallback callback, Provider owner) {
        // getClass() throws NullPointerException for a null callback, so a null callback is
        // rejected at construction; the owner has no such check, and a null owner would throw
        // later in equals or hashCode.
        callback.getClass();
        this.callback = callback;
        this.owner = owner;
    }

    @Override
    public boolean equals(java.lang.Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CallbackOwnerPair)) {
            return false;
        }
        CallbackOwnerPair pair = (CallbackOwnerPair) other;
        return Intrinsics.areEqual(this.callback, pair.callback) && this.owner.equals(pair.owner);
    }

    @Override
    public int hashCode() {
        // The callback's hash is multiplied by 31 and added to the owner's, so swapping
        // equal-hashing parts changes the result.
        return this.owner.hashCode() + (this.callback.hashCode() * 31);
    }

    @Override
    public java.lang.String toString() {
        return "OnBackPressedCallbackInfo(callback=" + this.callback + ", owner=" + this.owner + ")";
    }
}
