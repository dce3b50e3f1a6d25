/*
 * Lets the staff choose its own enchanting-table offers in two steps inside the same method.
 * First, a redirect makes every target's item test pass for the staff, so entries are gathered
 * from all candidate enchantments at the given power. Then an injection at return strips the
 * entries the staff rejects. The order matters: the wide first pass feeds the narrowing filter.
 * Other items keep their normal results, since the redirect falls back to the target's own test
 * and the filter runs only for a staff stack.
 */
package torririo.quantumflux_reforged.fabric.mixin;

import java.util.List;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.Redirect;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import torririo.quantumflux_reforged.item.staff.QuantumStaffItem;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1886;
import net.minecraft.class_1889;
import net.minecraft.class_1890;

/**
 * The enchanting table offers the staff what {@link QuantumStaffItem#canApplyAtEnchantingTable}
 * accepts ({@code EnchantmentHelper.getPossibleEntries}): every target lets the staff through,
 * then the entries it does not accept are dropped.
 */
@Mixin(class_1890.class)
public abstract class EnchantmentHelperMixin {

	@Redirect(method = "method_8229(ILnet/minecraft/class_1799;Z)Ljava/util/List;",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1886;method_8177(Lnet/minecraft/class_1792;)Z"))
	private static boolean quantumflux$staffTarget(class_1886 target, class_1792 item) {
		// The staff check short-circuits, so the target's own test is skipped for the staff; any
		// other item gets the original answer.
		return item instanceof QuantumStaffItem || target.method_8177(item);
	}

	@Inject(method = "method_8229(ILnet/minecraft/class_1799;Z)Ljava/util/List;", at = @At("RETURN"))
	private static void quantumflux$staffEntries(int power, class_1799 stack, boolean treasureAllowed, CallbackInfoReturnable<List<class_1889>> cir) {
		if (stack.method_7909() instanceof QuantumStaffItem staff) {
			// Trims the returned list in place, so the caller receives it already filtered; each
			// entry is judged by the stack together with the entry's enchantment.
			cir.getReturnValue().removeIf(entry -> !staff.canApplyAtEnchantingTable(stack, entry.field_9093));
		}
	}
}
