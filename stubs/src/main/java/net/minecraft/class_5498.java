// Stand-in for Minecraft's net.minecraft.client.option.Perspective (intermediary class_5498).
package net.minecraft;

public enum class_5498 {
    /** FIRST_PERSON */ field_26664(true, false);

    private final boolean firstPerson;

    class_5498(boolean firstPerson, boolean frontView) {
        this.firstPerson = firstPerson;
    }

    /** isFirstPerson */
    public boolean method_31034() { return firstPerson; }
}
