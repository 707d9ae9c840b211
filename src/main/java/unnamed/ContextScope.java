package unnamed;

/**
 * A coroutine scope over a context (type use only: IndexedMapper kind 2 tells it by its
 * TypedToken base).
 */
public abstract class ContextScope extends TypedToken {
}
