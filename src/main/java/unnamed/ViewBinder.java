/*
 * Wraps an OnBackPressedHelper in a Subscriber, subscribes itself to it at construction, and
 * ignores onAdded calls.
 */
package unnamed;

public final class ViewBinder extends DispatchableInput {
    public final Subscriber binder;

    @Override
    public final void onAdded(boolean z) {
        // Nothing to do.
    }

    public ViewBinder(OnBackPressedHelper onBackPressedHelper) {
        Subscriber subscriber = new Subscriber(new ValueHolder(onBackPressedHelper));
        subscriber.subscribe(this);
        this.binder = subscriber;
    }
}
