package unnamed;

public interface Visitor {
    /**
     * Gets the state that changed.
     */
    void visit(BaseState state);
}
