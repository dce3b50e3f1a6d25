/*
 * Multiplies the finished block-breaking speed by the battlesuit's factor for this player. Because
 * the injection reads the value being returned, every modifier the method already applied is kept
 * and scaled.
 */
package torririo.quantumflux_reforged.fabric.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import torririo.quantumflux_reforged.item.BattlesuitEvents;

import net.minecraft.class_1657;
import net.minecraft.class_2680;

/** The battlesuit's Air Affinity scales the player's block-breaking speed ({@code PlayerEntity.getBlockBreakingSpeed}). */
@Mixin(class_1657.class)
public abstract class PlayerBreakSpeedMixin {

	@Inject(method = "method_7351(Lnet/minecraft/class_2680;)F", at = @At("RETURN"), cancellable = true)
	private void quantumflux$breakSpeed(class_2680 state, CallbackInfoReturnable<Float> cir) {
		// A factor of 1 leaves the speed unchanged; for example, a speed of 8 with a factor of 5
		// becomes 40.
		cir.setReturnValue(cir.getReturnValueF() * BattlesuitEvents.breakSpeedFactor((class_1657) (Object) this));
	}
}
