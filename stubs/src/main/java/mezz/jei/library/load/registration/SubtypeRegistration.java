// Stand-in for JEI's mezz.jei.library.load.registration.SubtypeRegistration: keeps one interpreter per item.
package mezz.jei.library.load.registration;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import mezz.jei.api.ingredients.subtypes.IIngredientSubtypeInterpreter;
import mezz.jei.api.registration.ISubtypeRegistration;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public final class SubtypeRegistration implements ISubtypeRegistration {
    private final Map<class_1792, IIngredientSubtypeInterpreter<class_1799>> interpreters = new LinkedHashMap<>();

    @Override
    public void registerSubtypeInterpreter(class_1792 item, IIngredientSubtypeInterpreter<class_1799> interpreter) {
        if (interpreters.putIfAbsent(item, interpreter) != null) {
            throw new IllegalArgumentException("An interpreter is already registered for this item: " + item);
        }
    }

    public Map<class_1792, IIngredientSubtypeInterpreter<class_1799>> getInterpreters() {
        return Collections.unmodifiableMap(interpreters);
    }
}
