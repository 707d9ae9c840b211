/*
 * Plain mutable holder of counters and flags with no behavior; all fields start at zero or false.
 */
package unnamed;

public final class SweepCounters {
    public int countClass;
    public boolean flagBreak;
    public int countFor;
    public int countGoto;
    public int countNew;
    public int countThis;
    public boolean flagCatch;
    public int countTry;
    public int countElse;
    public int countCase;
}
