package unnamed;

/**
 * Groups edits into one batch (an input connection's begin/endBatchEdit).
 */
public interface EditBatch {
    boolean beginBatchEdit();

    boolean endBatchEdit();
}
