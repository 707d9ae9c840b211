/*
 * A coroutine subclass that passes results to the Continuation given at construction. accept
 * resumes it directly with the cast value, while onNext goes through ArraySetIndex.resolve and
 * emit.
 */
package unnamed;

public class ValueSubscriber extends AbstractCoroutine {
    public final kotlin.coroutines.Continuation source;

    public ValueSubscriber(CoroutineContextLike coroutineContextLike, kotlin.coroutines.Continuation startTalkingContinuation) {
        // Every instance passes true as the second argument to the superclass.
        super(coroutineContextLike, true);
        this.source = startTalkingContinuation;
    }

    @Override
    public void onNext(Object obj) {
        ArraySetIndex.emit(ArraySetIndex.resolve(this.source), ArraySetIndex.cast(obj));
    }

    @Override
    public void accept(Object obj) {
        this.source.resumeWith(ArraySetIndex.cast(obj));
    }

    @Override
    public final boolean isSticky() {
        return true;
    }

    @Override
    public final kotlin.coroutines.jvm.internal.CoroutineStackFrame getSource() {
        kotlin.coroutines.Continuation startTalkingContinuation = this.source;
        // The continuation is exposed as a stack frame only when it is one; otherwise the result
        // is null.
        if (startTalkingContinuation instanceof kotlin.coroutines.jvm.internal.CoroutineStackFrame) {
            return (kotlin.coroutines.jvm.internal.CoroutineStackFrame) startTalkingContinuation;
        }
        return null;
    }
}
