/*
 * Swaps the damage amount, at the start of the player's damage application, for what the
 * battlesuit leaves after taking its share, so every later use of that argument in the method sees
 * the reduced amount.
 */
package torririo.quantumflux_reforged.fabric.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

import torririo.quantumflux_reforged.item.BattlesuitEvents;

import net.minecraft.class_1657;

/** The battlesuit soaks part of the damage a player takes ({@code PlayerEntity.applyDamage}). */
@Mixin(class_1657.class)
public abstract class PlayerDamageMixin {

	@ModifyVariable(method = "method_6074(Lnet/minecraft/class_1282;F)V", at = @At("HEAD"), argsOnly = true)
	private float quantumflux$absorbDamage(float amount) {
		return BattlesuitEvents.absorbDamage((class_1657) (Object) this, amount);
	}
}
