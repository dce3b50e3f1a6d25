/*
 * Defines a single-item staff that stores the selected module id in the stack's tag and acts
 * through it on each use. On use, active() checks that the selected module is still unlocked by
 * the player, then picks a path. Channel modules start a held use whose server ticks go to
 * StaffActions until release. The wrench acts on the targeted Quantum block, drawing flux from
 * FluxLinks unless the player is in creative. The class also supplies fixed main-hand melee stats,
 * a tier-based range multiplier, an upgrade progress bar and a tooltip.
 */
package torririo.quantumflux_reforged.item.staff;

import com.google.common.collect.ImmutableMultimap;
import com.google.common.collect.Multimap;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumEntityBlock;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.energy.flux.FluxLinks;
import torririo.quantumflux_reforged.energy.flux.GearTiers;
import torririo.quantumflux_reforged.energy.flux.upgrade.UpgradeableItem;

import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1271;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1320;
import net.minecraft.class_1322;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1838;
import net.minecraft.class_1839;
import net.minecraft.class_1887;
import net.minecraft.class_1893;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_239;
import net.minecraft.class_2487;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_5134;

/**
 * The module id lives in the stack's tag under MODULE_TAG; selected() reads it and select() writes
 * it.
 */
public class QuantumStaffItem extends class_1792 implements UpgradeableItem {

   private static final String MODULE_TAG = "Module";
   /**
    * Fixed UUIDs give the two melee modifiers a stable identity each time the attribute map is
    * rebuilt.
    */
   private static final UUID ATTACK_DAMAGE_ID = UUID.fromString("f5b7a4d6-3b3e-4a8a-9b4c-1f2e3d4c5b6a");
   private static final UUID ATTACK_SPEED_ID = UUID.fromString("a1b2c3d4-e5f6-4a5b-8c9d-0e1f2a3b4c5d");

   public QuantumStaffItem(class_1792.class_1793 properties) {
      // Forces a stack size of 1, so each staff carries its own module tag.
      super(properties.method_7889(1));
   }

   /** The staff's currently selected module, or {@code null} when none is set. */
   @Nullable
   public static StaffModule selected(class_1799 stack) {
      class_2487 tag = stack.method_7969();
      // A stack with no tag yields null without creating one; otherwise the stored string is
      // resolved through StaffModule.byId.
      return tag == null ? null : StaffModule.byId(tag.method_10558(MODULE_TAG));
   }

   /** Selects a module on the given staff stack; {@code null} clears it. */
   public static void select(class_1799 stack, @Nullable StaffModule module) {
      if (module == null) {
         // Clearing only touches an existing tag, so it never creates a new tag just to remove a
         // key.
         if (stack.method_7969() != null) stack.method_7969().method_10551(MODULE_TAG);
      } else {
         // Setting a module creates the tag if needed and overwrites any earlier id.
         stack.method_7948().method_10582(MODULE_TAG, module.id());
      }
   }

   /** The module currently usable by the player: the selected one, if they still unlocked it. */
   @Nullable
   public static StaffModule active(class_1657 player, class_1799 staff) {
      StaffModule module = selected(staff);
      // The unlock is re-checked on every call, so a staff whose module was selected earlier but
      // is no longer unlocked acts as if none were set.
      return module != null && StaffModules.has(player, module) ? module : null;
   }

   /** Range/effect multiplier granted by the staff's tier (+25% per tier above the first). */
   public static float tierScale(class_1799 stack) {
      // Linear in tier: tier 1 gives 1.0, tier 2 gives 1.25, tier 3 gives 1.5.
      return 1.0f + 0.25f * (GearTiers.get(stack) - 1);
   }

   @Override
   public Multimap<class_1320, class_1322> method_7844(class_1304 slot) {
      // Only the main hand gets the modifiers; every other slot falls back to the default.
      if (slot == class_1304.field_6173) {
         ImmutableMultimap.Builder<class_1320, class_1322> builder = ImmutableMultimap.builder();
         // Melee stats while held in the main hand: solid damage, low swing speed.
         builder.put(class_5134.field_23721, new class_1322(ATTACK_DAMAGE_ID, "Weapon modifier", 3.0D, class_1322.class_1323.field_6328));
         // Added to the player's base attack speed of 4.0, this leaves 1.6 attacks per second, and
         // the 3.0 damage adds to the base of 1.0 for 4 total.
         builder.put(class_5134.field_23723, new class_1322(ATTACK_SPEED_ID, "Weapon modifier", -2.4D, class_1322.class_1323.field_6328));
         return builder.build();
      }
      return super.method_7844(slot);
   }

   // Counts as the right tool for every block.
   @Override
   public boolean method_7856(class_2680 state) {
      return true;
   }

   @Override
   public boolean method_7870(class_1799 stack) {
      return true; // always glints
   }

   @Override
   public int method_7837() {
      return 10;
   }

   /** Whether the staff accepts the given enchantment. */
   public static boolean acceptsEnchantment(class_1887 enchantment) {
      // Only these nine enchantments are accepted; any other returns false.
      return enchantment == class_1893.field_9131
            || enchantment == class_1893.field_9130
            || enchantment == class_1893.field_9099
            || enchantment == class_1893.field_9118
            || enchantment == class_1893.field_9123
            || enchantment == class_1893.field_9112
            || enchantment == class_1893.field_9121
            || enchantment == class_1893.field_9124
            || enchantment == class_1893.field_9110;
   }

   public boolean canApplyAtEnchantingTable(class_1799 stack, class_1887 enchantment) {
      // Delegates to the same list, so enchanting-table checks and other callers of
      // acceptsEnchantment agree.
      return acceptsEnchantment(enchantment);
   }

   @Override
   public class_1271<class_1799> method_7836(class_1937 level, class_1657 player, class_1268 hand) {
      class_1799 stack = player.method_5998(hand);
      StaffModule module = active(player, stack);

      // These five modules return consume on both client and server before any side check, so
      // holding the button keeps the use running and usageTick does the work.
      if (module == StaffModule.INFUSER || module == StaffModule.LASER || module == StaffModule.EXCAVATE
            || module == StaffModule.BORE || module == StaffModule.TIME) {
         player.method_6019(hand); // every channel runs as long as the button is held
         return class_1271.method_22428(stack);
      }

      // Messages and the wrench run only on the server.
      if (!level.field_9236) {
         if (module == null) {
            // This separates two cases: no module chosen at all, versus one chosen but not
            // unlocked by this player. The message goes to the action bar.
            player.method_7353(class_2561.method_43471(selected(stack) == null
                        ? "message.quantumflux_reforged.staff.no_module"
                        : "message.quantumflux_reforged.staff.module_missing")
                  .method_27692(class_124.field_1054), true);
         }
         // Wrench: act on the block in the line of sight.
         if (module == StaffModule.WRENCH) {
            // Ray-casts up to the staff's range, ignoring fluids, to find the block being looked
            // at.
            class_239 hit = player.method_5745(StaffActions.range(stack), 1.0F, false);
            if (hit instanceof class_3965 blockHit && hit.method_17783() == class_239.class_240.field_1332
                  && wrenchAction(player, stack, blockHit.method_17777(), blockHit, player.method_5715())
                        != class_1269.field_5811) {
               // Success only when the ray hit a block and the wrench did something; a miss or a
               // PASS result falls through to pass.
               return class_1271.method_22427(stack);
            }
         }
      }
      return class_1271.method_22430(stack);
   }

   @Override
   public class_1269 method_7884(class_1838 context) {
      class_1657 player = context.method_8036();
      // Crouch-using the wrench on a block picks it up.
      if (player != null && player.method_5715()) {
         // Rebuilds a block hit from the click context so wrenchAction gets the same data as a
         // ray-cast hit.
         class_3965 hit = new class_3965(context.method_17698(), context.method_8038(), context.method_8037(), context.method_17699());
         return wrenchAction(player, context.method_8041(), context.method_8037(), hit, true);
      }
      return class_1269.field_5811;
   }

   /** Applies the wrench to a Quantum block, drawing flux unless the player is in creative. */
   public static class_1269 wrenchAction(class_1657 player, class_1799 staff, class_2338 pos, class_3965 hit, boolean pickup) {
      class_1937 level = player.method_37908();
      // Checks run from cheapest to costliest: the client side, a missing wrench, a non-Quantum
      // block and an unaffordable cost each return PASS before the block is touched.
      if (level.field_9236 || active(player, staff) != StaffModule.WRENCH) return class_1269.field_5811;
      class_2680 state = level.method_8320(pos);
      if (!(state.method_26204() instanceof QuantumEntityBlock block)) return class_1269.field_5811;
      // The configured cost is read as an int and widened to long for the flux API.
      long cost = QFConfig.STAFF_WRENCH_COST.get().intValue();
      if (!player.method_7337() && !FluxLinks.canDraw(player, cost)) return class_1269.field_5811;
      // Pickup breaks the block instantly; otherwise the block handles the wrench itself.
      class_1269 result = pickup ? block.wrenchInstantBreak(level, pos, state, player)
            : block.wrenchAction(level, pos, state, player, hit);
      // Flux is only drawn after the block reports that it acted, so a PASS from the block costs
      // nothing.
      if (result != class_1269.field_5811 && !player.method_7337()) {
         FluxLinks.draw(player, cost, false);
      }
      return result;
   }

   // --- use-item channels (infuse, laser, time, excavate, bore) ---------------

   @Override
   public int method_7881(class_1799 stack) {
      // 72000 ticks is an hour at 20 ticks per second, so a held channel ends only when the button
      // is released.
      return 72000; // long enough to never expire
   }

   @Override
   public class_1839 method_7853(class_1799 stack) {
      return class_1839.field_8952; // no use animation
   }

   @Override
   public void method_7840(class_1799 stack, class_1937 level, class_1309 user, int timeLeft) {
      // Released: end the hold-channel (excavate / bore).
      if (user instanceof class_1657 player && !level.field_9236) {
         // Called on every server-side release whatever the module, so any block-breaking state
         // for this player is ended.
         StaffActions.stopBreaking(player);
      }
   }

   @Override
   public void method_7852(class_1937 level, class_1309 user, class_1799 stack, int remainingUseDuration) {
      // Runs each tick of the held use on the server only, and re-checks the unlock every tick.
      // The wrench and unlisted modules do nothing here.
      if (level.field_9236 || !(user instanceof class_1657 player)) return;
      StaffModule module = active(player, stack);
      if (module == StaffModule.INFUSER) StaffActions.infuse(player, stack);
      else if (module == StaffModule.LASER) StaffActions.laser(player, stack);
      else if (module == StaffModule.TIME) StaffActions.time(player, stack);
      else if (module == StaffModule.EXCAVATE || module == StaffModule.BORE) StaffActions.breakBlocks(player, stack, module);
   }

   // --- upgrade bar -----------------------------------------------------------

   @Override
   public boolean method_31567(class_1799 stack) {
      return UpgradeableItem.hasProgress(stack);
   }

   @Override
   public int method_31569(class_1799 stack) {
      return UpgradeableItem.barWidth(stack);
   }

   @Override
   public int method_31571(class_1799 stack) {
      // Fixed packed RGB colour for the upgrade bar.
      return 0x3FBFFF;
   }

   @Override
   public void method_7851(class_1799 stack, @Nullable class_1937 level, List<class_2561> tooltip, class_1836 flag) {
      // The tier, module, reach and hint lines come first, then the upgrade lines.
      tooltip.add(class_2561.method_43469("tooltip.quantumflux_reforged.staff.tier",
            GearTiers.name(GearTiers.get(stack))).method_27692(class_124.field_1080));
      StaffModule module = selected(stack);
      tooltip.add(class_2561.method_43469("tooltip.quantumflux_reforged.staff.module",
            module == null ? class_2561.method_43471("staff_module.quantumflux_reforged.none") : module.displayName())
            .method_27692(class_124.field_1075));
      tooltip.add(class_2561.method_43469("tooltip.quantumflux_reforged.staff.reach",
            (int) StaffActions.range(stack)).method_27692(class_124.field_1080));
      tooltip.add(class_2561.method_43471("tooltip.quantumflux_reforged.staff.hint").method_27692(class_124.field_1063));
      // Upgrade details are appended last by the shared UpgradeableItem helper.
      UpgradeableItem.appendTooltip(stack, tooltip);
   }

}
