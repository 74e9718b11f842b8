/*
 * A value that holds three ints, with equality and hashing over all three, so instances can serve
 * as keys in hash-based collections.
 */
package app.model;

public class IntTriple {
    private int primary;
    private int secondary;
    private int tertiary;

    public IntTriple(int primary, int secondary, int tertiary) {
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        IntTriple intTriple = (IntTriple) o;

        if (primary != intTriple.primary) return false;
        if (secondary != intTriple.secondary) return false;
        return tertiary == intTriple.tertiary;
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31; for example, (1, 2, 3) gives 1, then 31*1+2=33,
        // then 31*33+3=1026.
        int result = primary;
        result = 31 * result + secondary;
        result = 31 * result + tertiary;
        return result;
    }
}
