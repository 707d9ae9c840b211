package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Thrown where a switch over all known values gets an unknown one.
 */
public final class a extends NoWhenBranchMatchedException {
}
