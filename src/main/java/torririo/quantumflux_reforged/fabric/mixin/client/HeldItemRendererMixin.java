/*
 * Calls StaffHand with each first-person item render, right after the method's first matrix push
 * and ahead of the rest of its transforms. The added pose therefore stacks under the method's own
 * placement and is undone by the matching pop. Of the full argument list, only the player, hand,
 * stack and matrices are passed on.
 */
package torririo.quantumflux_reforged.fabric.mixin.client;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import torririo.quantumflux_reforged.client.StaffHand;

import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_742;

/**
 * Poses the first-person staff ({@code HeldItemRenderer.renderFirstPersonItem}), right after the
 * method pushes its matrix, so that the tilt ends with that hand's own pop.
 */
@Mixin(targets = "net.minecraft.class_759")
public abstract class HeldItemRendererMixin {

	/**
	 * Ordinal 0 picks the first push; shifting AFTER puts the hook past it, so the pose lands
	 * inside the pushed entry and not on the caller's matrix.
	 */
	@Inject(method = "method_3228(Lnet/minecraft/class_742;FFLnet/minecraft/class_1268;FLnet/minecraft/class_1799;FLnet/minecraft/class_4587;Lnet/minecraft/class_4597;I)V",
			at = @At(value = "INVOKE", target = "Lnet/minecraft/class_4587;method_22903()V", ordinal = 0, shift = At.Shift.AFTER))
	private void quantumflux$staffPose(class_742 player, float tickDelta, float pitch, class_1268 hand, float swingProgress,
			class_1799 stack, float equipProgress, class_4587 matrices, class_4597 vertexConsumers, int light, CallbackInfo ci) {
		StaffHand.pose(player, hand, stack, matrices);
	}
}
