package graphics;

/**
 * Stand-in for a renamed graphics type of the recovered app; only the abstract
 * ParcelUtils.applyTo(Pivot, float, float) names it, so it has no members.
 */
public class Pivot {
}
