package unnamed;

/**
 * An editor connection that groups edits into one batch.
 */
public interface EditBatch {
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
