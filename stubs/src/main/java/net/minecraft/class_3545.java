// Stand-in for Minecraft's net.minecraft.util.Pair (intermediary class_3545).
package net.minecraft;

import java.util.Objects;

public class class_3545<A, B> {
    private A left;
    private B right;

    public class_3545(A left, B right) {
        this.left = left;
        this.right = right;
    }

    /** getLeft */
    public A method_15442() { return left; }

    /** getRight */
    public B method_15441() { return right; }

    @Override
    public boolean equals(Object o) {
        return o instanceof class_3545<?, ?> p && Objects.equals(p.left, left) && Objects.equals(p.right, right);
    }

    @Override
    public int hashCode() { return Objects.hash(left, right); }

    @Override
    public String toString() { return "(" + left + ", " + right + ")"; }
}
