// Stand-in for Minecraft's net.minecraft.client.option.Perspective (intermediary class_5498).
package net.minecraft;

public enum class_5498 {
    /** FIRST_PERSON */ field_26664(true, false),
    /** THIRD_PERSON_BACK */ field_26665(false, false),
    /** THIRD_PERSON_FRONT */ field_26666(false, true);

    private final boolean firstPerson;
    private final boolean frontView;

    class_5498(boolean firstPerson, boolean frontView) {
        this.firstPerson = firstPerson;
        this.frontView = frontView;
    }

    /** isFirstPerson */
    public boolean method_31034() { return firstPerson; }

    /** isFrontView */
    public boolean method_31035() { return frontView; }
}
