// Stand-in for Minecraft's net.minecraft.client.render.model.json.ModelTransformationMode (intermediary class_811).
package net.minecraft;

public enum class_811 {
    /** NONE */ field_4315,
    /** GROUND */ field_4318
}
