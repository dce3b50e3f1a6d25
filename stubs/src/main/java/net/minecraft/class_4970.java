// Stand-in for Minecraft's net.minecraft.block.AbstractBlock (intermediary class_4970): settings and the overridable block behaviour.
package net.minecraft;

import com.google.common.collect.ImmutableMap;
import java.util.List;
import java.util.function.ToIntFunction;

public abstract class class_4970 {
    protected final class_2251 settings;
    protected final boolean collidable;

    public class_4970(class_2251 settings) {
        this.settings = settings;
        this.collidable = settings.collidable;
    }

    /** asItem */
    public abstract class_1792 method_8389();

    /** getOutlineShape */
    public class_265 method_9530(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) { return class_259.method_1077(); }

    /** getCollisionShape */
    public class_265 method_9549(class_2680 state, class_1922 world, class_2338 pos, class_3726 context) {
        // The caller's shape context is passed on to the outline shape here, whereas Minecraft
        // asks the outline shape with an absent shape context; a block whose outline depends on
        // that context can therefore collide differently in this stub than in the game.
        return collidable ? method_9530(state, world, pos, context) : class_259.method_1073();
    }

    /** getSidesShape */
    public class_265 method_25959(class_2680 state, class_1922 world, class_2338 pos) {
        return method_9549(state, world, pos, class_3726.method_16194());
    }

    /** getRenderType */
    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }

    /** rotate */
    public class_2680 method_9598(class_2680 state, class_2470 rotation) { return state; }

    /** mirror */
    public class_2680 method_9569(class_2680 state, class_2415 mirror) { return state; }

    /** neighborUpdate */
    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 sourceBlock, class_2338 sourcePos, boolean notify) {}

    /** onStateReplaced: drops the block entity when the block changes. */
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        if (state.method_31709() && !state.method_27852(newState.method_26204())) world.method_8544(pos);
    }

    /** onUse */
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        return class_1269.field_5811;
    }

    /** canReplace: a replaceable block, unless the stack is this block's own item. */
    public boolean method_9616(class_2680 state, class_1750 context) {
        return settings.replaceable && (context.method_8041().method_7960() || context.method_8041().method_7909() != method_8389());
    }

    /** canPlaceAt */
    public boolean method_9558(class_2680 state, class_4538 world, class_2338 pos) { return true; }

    /** getFluidState */
    public class_3610 method_9545(class_2680 state) { return class_3610.EMPTY; }

    /** hasRandomTicks */
    public boolean method_9542(class_2680 state) { return settings.randomTicks; }

    /** randomTick */
    public void method_9514(class_2680 state, class_3218 world, class_2338 pos, class_5819 random) {}

    /** getSoundGroup */
    public class_2498 method_9573(class_2680 state) { return settings.soundGroup; }

    /** Settings */
    public static class class_2251 {
        boolean collidable = true;
        class_2498 soundGroup = class_2498.field_11544;
        ToIntFunction<class_2680> luminance = state -> 0;
        float resistance;
        float hardness;
        boolean toolRequired;
        boolean randomTicks;
        boolean opaque = true;
        boolean isAir;
        boolean replaceable;
        class_3620 mapColor = class_3620.field_16008;
        class_3619 pistonBehavior = class_3619.field_15974;
        class_4972<?> allowsSpawningPredicate;

        private class_2251() {}

        /** create */
        public static class_2251 method_9637() { return new class_2251(); }

        /** copy */
        public static class_2251 method_9630(class_4970 block) {
            class_2251 s = new class_2251(), o = block.settings;
            s.collidable = o.collidable;
            s.soundGroup = o.soundGroup;
            s.luminance = o.luminance;
            s.resistance = o.resistance;
            s.hardness = o.hardness;
            s.toolRequired = o.toolRequired;
            s.randomTicks = o.randomTicks;
            s.opaque = o.opaque;
            s.isAir = o.isAir;
            s.replaceable = o.replaceable;
            s.mapColor = o.mapColor;
            s.pistonBehavior = o.pistonBehavior;
            s.allowsSpawningPredicate = o.allowsSpawningPredicate;
            return s;
        }

        /** mapColor */
        public class_2251 method_31710(class_3620 color) { this.mapColor = color; return this; }

        /** noCollision */
        public class_2251 method_9634() { this.collidable = false; this.opaque = false; return this; }

        /** nonOpaque */
        public class_2251 method_22488() { this.opaque = false; return this; }

        /** sounds */
        public class_2251 method_9626(class_2498 soundGroup) { this.soundGroup = soundGroup; return this; }

        /** luminance */
        public class_2251 method_9631(ToIntFunction<class_2680> luminance) { this.luminance = luminance; return this; }

        /** strength */
        public class_2251 method_9629(float hardness, float resistance) {
            this.hardness = hardness;
            this.resistance = Math.max(0.0F, resistance);
            return this;
        }

        /** strength */
        public class_2251 method_9632(float strength) { return method_9629(strength, strength); }

        /** requiresTool */
        public class_2251 method_29292() { this.toolRequired = true; return this; }

        /** pistonBehavior */
        public class_2251 method_50012(class_3619 behavior) { this.pistonBehavior = behavior; return this; }

        /** allowsSpawning */
        public class_2251 method_26235(class_4972<?> predicate) { this.allowsSpawningPredicate = predicate; return this; }

        /** replaceable */
        public class_2251 method_51371() { this.replaceable = true; return this; }

        /** air */
        public class_2251 method_26250() { this.isAir = true; return this; }
    }

    /** AbstractBlockState */
    public abstract static class class_4971 extends class_2688<class_2248, class_2680> {
        protected class_4971(class_2248 block, ImmutableMap<class_2769<?>, Comparable<?>> entries) {
            super(block, entries);
        }

        /** asBlockState */
        protected abstract class_2680 method_26233();

        /** getBlock */
        public class_2248 method_26204() { return field_24739; }

        /** isOf */
        public boolean method_27852(class_2248 block) { return field_24739 == block; }

        /** isAir */
        public boolean method_26215() { return field_24739.settings.isAir; }

        /** canReplace */
        public boolean method_26166(class_1750 context) { return field_24739.method_9616(method_26233(), context); }

        /** canPlaceAt */
        public boolean method_26184(class_4538 world, class_2338 pos) { return field_24739.method_9558(method_26233(), world, pos); }

        /** isToolRequired */
        public boolean method_29291() { return field_24739.settings.toolRequired; }

        /** getHardness */
        public float method_26214(class_1922 world, class_2338 pos) { return field_24739.settings.hardness; }

        /** getSoundGroup */
        public class_2498 method_26231() { return field_24739.method_9573(method_26233()); }

        /** getFluidState */
        public class_3610 method_26227() { return field_24739.method_9545(method_26233()); }

        /** hasBlockEntity */
        public boolean method_31709() { return field_24739 instanceof class_2343; }

        /** hasRandomTicks */
        public boolean method_26229() { return field_24739.method_9542(method_26233()); }

        /** randomTick */
        public void method_26199(class_3218 world, class_2338 pos, class_5819 random) { field_24739.method_9514(method_26233(), world, pos, random); }

        /** rotate */
        public class_2680 method_26186(class_2470 rotation) { return field_24739.method_9598(method_26233(), rotation); }

        /** getOutlineShape */
        public class_265 method_26172(class_1922 world, class_2338 pos, class_3726 context) { return field_24739.method_9530(method_26233(), world, pos, context); }

        /** getCollisionShape */
        public class_265 method_26194(class_1922 world, class_2338 pos, class_3726 context) { return field_24739.method_9549(method_26233(), world, pos, context); }

        /** getBlockEntityTicker */
        public <T extends class_2586> class_5558<T> method_31708(class_1937 world, class_2591<T> type) {
            return field_24739 instanceof class_2343 provider ? provider.method_31645(world, method_26233(), type) : null;
        }
    }

    /** TypedContextPredicate */
    @FunctionalInterface
    public interface class_4972<A> {
        boolean test(class_2680 state, class_1922 world, class_2338 pos, A type);
    }
}
