package unnamed;

public class ValueSubscriber extends Element2 implements Subscriber {
    public final StartTalkingContinuation source;

    public ValueSubscriber(CoroutineContextLike coroutineContextLike, StartTalkingContinuation startTalkingContinuation) {
        super(coroutineContextLike, true);
        this.source = startTalkingContinuation;
    }

    @Override
    public void onNext(Object obj) {
        // onNext emits into the resolved source, while accept resumes the source directly. Both
        // pass the value through ArraySetIndex.cast.
        ArraySetIndex.emit(ArraySetIndex.resolve(this.source), ArraySetIndex.cast(obj));
    }

    @Override
    public void accept(Object obj) {
        this.source.resume(ArraySetIndex.cast(obj));
    }

    @Override
    public final boolean isSticky() {
        // Always sticky, for every instance.
        return true;
    }

    @Override
    public final Subscriber getSource() {
        StartTalkingContinuation startTalkingContinuation = this.source;
        if (startTalkingContinuation != null) {
            return startTalkingContinuation;
        }
        return null;
    }
}
