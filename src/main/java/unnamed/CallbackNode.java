package unnamed;

/**
 * A no-argument callback; the kind selects the body. Kind 0 (target MusicPlayerManager) is the
 * software decoder's end-of-stream callback, called on the decode thread: the completion is
 * handled on the main thread, where a following stopPlayback may join the decode thread.
 */
public final class CallbackNode {
    public final int kind;
    public final java.lang.Object target;

    public CallbackNode(int kind, java.lang.Object target) {
        this.kind = kind;
        this.target = target;
    }

    public final java.lang.Object run() {
        switch (this.kind) {
            case 0: {
                final MusicPlayerManager manager = (MusicPlayerManager) this.target;
                manager.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        manager.onTrackCompleted();
                    }
                });
                return ScopeMarker.KIND_8;
            }
            case 1:
                return new ViewBinder((OnBackPressedHelper) this.target);
            default:
                return ScopeMarker.KIND_8;
        }
    }
}
