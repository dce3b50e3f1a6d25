// Stand-in for Minecraft's net.minecraft.world.EntityView (intermediary class_1924).
package net.minecraft;

import java.util.List;
import java.util.function.Predicate;

public interface class_1924 {
    /** getEntitiesByClass */
    <T extends class_1297> List<T> method_8390(Class<T> entityClass, class_238 box, Predicate<? super T> predicate);

    /** getPlayers */
    List<? extends class_1657> method_18456();

    /** getNonSpectatingEntities */
    default <T extends class_1297> List<T> method_18467(Class<T> entityClass, class_238 box) {
        return method_8390(entityClass, box, e -> !e.method_7325());
    }
}
