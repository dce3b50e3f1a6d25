// Stand-in for Trinkets' dev.emi.trinkets.api.SlotType: a slot group and name (e.g. "hand" / "ring").
package dev.emi.trinkets.api;

public class SlotType {
    private final String group;
    private final String name;

    public SlotType(String group, String name) {
        this.group = group;
        this.name = name;
    }

    public String getName() { return name; }

    @Override
    public String toString() { return group + "/" + name; }
}
