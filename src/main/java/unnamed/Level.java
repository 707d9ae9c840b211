/*
 * Per-owner state bundle: holds children, a helper and callback built around this instance, and a
 * scale starting at 1 with enabled false; currentLevel is one ThreadLocal slot shared by all
 * instances.
 */
package unnamed;

import java.util.ArrayList;

public final class Level{
    public static final ThreadLocal currentLevel = new ThreadLocal<>();
    public final ProgressBarHelper owner;
    public final StateHolder state = new StateHolder(0);
    public final ArrayList children = new ArrayList<>();
    public final NodeProviderCompat helper = new NodeProviderCompat(4,this);
    public final LevelCallback callback = new LevelCallback(0,this);
    public ProgressBarHelper listener;
    public boolean enabled = false;
    public float scale = 1.f;
    public Level(ProgressBarHelper owner){
        this.owner = owner;
    }
}
