/*
 * Abstract base that passes 0 to ContextBase and leaves subclasses to supply the Random.
 */
package unnamed;

import java.util.Random;

public abstract class RandomBase extends ContextBase {
    public abstract Random getRandom();

    public RandomBase() {
        super(0);
    }
}
