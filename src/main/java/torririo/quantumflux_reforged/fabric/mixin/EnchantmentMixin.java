/*
 * At the head of the enchantment's item test, a staff stack gets the staff's static verdict on
 * this enchantment and the method returns at once. Every other stack falls through to the normal
 * test.
 */
package torririo.quantumflux_reforged.fabric.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import torririo.quantumflux_reforged.item.staff.QuantumStaffItem;

import net.minecraft.class_1799;
import net.minecraft.class_1887;

/** The staff decides which enchantments fit it ({@code Enchantment.isAcceptableItem}). */
@Mixin(class_1887.class)
public abstract class EnchantmentMixin {

	@Inject(method = "method_8192(Lnet/minecraft/class_1799;)Z", at = @At("HEAD"), cancellable = true)
	private void quantumflux$staffEnchantments(class_1799 stack, CallbackInfoReturnable<Boolean> cir) {
		if (stack.method_7909() instanceof QuantumStaffItem) {
			// The double cast turns the mixin's this into the target enchantment type.
			cir.setReturnValue(QuantumStaffItem.acceptsEnchantment((class_1887) (Object) this));
		}
	}
}
