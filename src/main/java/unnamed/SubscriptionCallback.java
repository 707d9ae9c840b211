package unnamed;

/**
 * Told when the emoji metadata loader delivers its data, or fails.
 */
public abstract class SubscriptionCallback {
    public abstract void onSubscribe(Subscriber subscriber);

    public abstract void onError(Throwable throwable);
}
