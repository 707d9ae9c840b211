package unnamed;

/**
 * A function of one argument.
 */
public interface Function1Like {
    Object invoke(Object arg);
}
