package unnamed;

public interface Visitor {
    /**
     * The argument type is Visitor itself, not a separate element type.
     */
    void visit(Visitor visitor);
}
