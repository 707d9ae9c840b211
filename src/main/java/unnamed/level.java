package unnamed;

import java.util.ArrayList;

/**
 * currentLevel is static, holding a separate value for each thread.
 */
public final class level{
    public static final ThreadLocal currentLevel = new ThreadLocal<>();
    public final draft owner;
    public final StateHolder state = new StateHolder(0);
    public final ArrayList children = new ArrayList<>();
    public final NodeProviderCompat helper = new NodeProviderCompat(4,this);
    public final first callback = new first(0,this);
    public draft listener;
    public boolean enabled = false;
    /**
     * Default scale of 1 leaves sizes unchanged.
     */
    public float scale = 1.f;
    public level(draft owner){
        this.owner = owner;
    }
}
