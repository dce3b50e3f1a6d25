/*
 * Runs fabrication on the server. Each tick it looks for a fabricating recipe that matches the two
 * input slots and draws energy into a reservation until the configured cost per craft is reached.
 * It then consumes both inputs and adds the result to the output slot. The matched recipe is
 * cached in currentRecipe and dropped as soon as the inputs stop matching, which also clears the
 * reserved energy. The ACTIVE block state mirrors whether work happened this tick, while the
 * inventory and reservation persist through writeData/readData and are exposed to
 * ItemFabricatorMenu.
 */
package torririo.quantumflux_reforged.machine.fabricator;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.inventory.QFInventory;
import torririo.quantumflux_reforged.machine.MachineBlockEntity;
import torririo.quantumflux_reforged.machine.MachineTier;
import torririo.quantumflux_reforged.recipe.FabricatingRecipe;
import torririo.quantumflux_reforged.recipe.QuantumRecipes;

import net.minecraft.class_1263;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2487;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3908;

public class ItemFabricatorBlockEntity extends MachineBlockEntity implements class_3908 {
    private static final int FIRST_INPUT = 0;
    private static final int SECOND_INPUT = 1;
    private static final int OUTPUT = 2;

    /**
     * Slots 0 and 1 are the inputs and slot 2 is the output. Slot 2 is refused here, so results
     * only arrive through tick.
     */
    private final QFInventory inventory = new QFInventory(3) {
        @Override
        public boolean isItemValid(int slot, @Nonnull class_1799 stack) {
            return slot != OUTPUT;
        }
    };
    /**
     * Energy already drawn toward the current craft; it returns to 0 after each craft or whenever
     * the recipe is dropped.
     */
    private int energyReserved;
    private FabricatingRecipe currentRecipe;

    public ItemFabricatorBlockEntity(class_2338 pos, class_2680 state) {
        super(QuantumBlocks.ITEM_FABRICATOR.getBlockEntityType(), pos, state, MachineTier.BASIC);
        // Any inventory change marks the entity dirty so it gets saved.
        inventory.method_5489(container -> method_5431());
    }

    @Override
    protected QFConfig.MachineConfigEntry getConfigEntry() {
        return QFConfig.ITEM_FABRICATOR;
    }

    public QFInventory getInventory() {
        return inventory;
    }

    public int getEnergyReserved() {
        return energyReserved;
    }

    public int getEnergyNeeded() {
        return QFConfig.ITEM_FABRICATOR_ENERGY_PER_CRAFT.get();
    }

    @Override
    protected void tick() {
        super.tick();
        // Client copies never craft, and the world is checked for null before it is used.
        if (field_11863 == null || field_11863.field_9236) return;

        boolean working = canDoWork() && canOutputResult();
        syncActiveToBlockState(working);
        if (!working) return;

        // The per-tick draw is the configured amount scaled by this machine's tier.
        int perTick = getTier().scale(QFConfig.ITEM_FABRICATOR_ENERGY_PER_TICK.get(), getTierMultiplier());
        int energyUsed = getEnergyStorageInternal().extractEnergyInternal(perTick, false);
        int needed = getEnergyNeeded();
        // Example: with 1000 needed and 30 drawn per tick, the reservation reaches 1020 after 34
        // ticks, and the extra 20 is lost at the reset. Energy drawn while the reservation is
        // already full is not added.
        if (energyReserved < needed) {
            energyReserved += energyUsed;
        }

        if (energyReserved >= needed && canOutputResult()) {
            // The ingredients may sit in either input slot; consume each by the count of the ingredient it holds
            boolean firstSlotHoldsFirstIngredient = currentRecipe.getFirst().test(inventory.getStackInSlot(FIRST_INPUT));
            if (firstSlotHoldsFirstIngredient) {
                inventory.extractItem(FIRST_INPUT, currentRecipe.getFirst().count(), false);
                inventory.extractItem(SECOND_INPUT, currentRecipe.getSecond().count(), false);
            } else {
                inventory.extractItem(FIRST_INPUT, currentRecipe.getSecond().count(), false);
                inventory.extractItem(SECOND_INPUT, currentRecipe.getFirst().count(), false);
            }
            class_1799 current = inventory.getStackInSlot(OUTPUT);
            // A copy is taken so the recipe's own result stack is never altered or placed in the
            // inventory.
            class_1799 result = currentRecipe.getResult().method_7972();
            if (current.method_7960()) {
                inventory.setStackInSlot(OUTPUT, result);
            } else {
                // canOutputResult has already confirmed that the same item fits below the stack
                // limit.
                current.method_7933(result.method_7947());
            }
            // Clearing the recipe makes the next tick match again against whatever inputs remain.
            currentRecipe = null;
            energyReserved = 0;
            method_5431();
        }
    }

    private boolean canDoWork() {
        class_1799 first = inventory.getStackInSlot(FIRST_INPUT);
        class_1799 second = inventory.getStackInSlot(SECOND_INPUT);
        // This runs before the emptiness check, so taking out an input also throws away the
        // progress.
        if (currentRecipe != null && !currentRecipe.matches(first, second)) {
            resetProgress();
        }
        if (first.method_7960() || second.method_7960()) return false;
        if (currentRecipe != null) return true;
        // The first matching fabricating recipe wins, in whatever order the recipe manager lists
        // them.
        currentRecipe = field_11863.method_8433().method_30027(QuantumRecipes.FABRICATING.get()).stream()
                .filter(recipe -> recipe.matches(first, second))
                .findFirst()
                .orElse(null);
        return currentRecipe != null;
    }

    private void resetProgress() {
        currentRecipe = null;
        // The entity is only marked dirty when the value actually changes.
        if (energyReserved != 0) {
            energyReserved = 0;
            method_5431();
        }
    }

    private boolean canOutputResult() {
        if (currentRecipe == null) return false;
        class_1799 result = currentRecipe.getResult();
        class_1799 current = inventory.getStackInSlot(OUTPUT);
        if (current.method_7960()) return true;
        // Example: an output of 60 with a result of 8 and a limit of 64 gives 68 > 64. Work then
        // stops and ACTIVE turns false.
        return class_1799.method_31577(current, result)
                && current.method_7947() + result.method_7947() <= current.method_7914();
    }

    private void syncActiveToBlockState(boolean active) {
        class_2680 state = method_11010();
        if (state.method_28498(ItemFabricatorBlock.ACTIVE)
                && state.method_11654(ItemFabricatorBlock.ACTIVE) != active) {
            // The state is only written when it differs, so a machine that stays idle or keeps
            // working does not rewrite it every tick.
            field_11863.method_8652(method_11016(),
                    state.method_11657(ItemFabricatorBlock.ACTIVE, active), 2);
        }
    }

    public static void serverTick(class_1937 level, class_2338 pos, class_2680 state, class_2586 blockEntity) {
        // The instanceof check lets the ticker skip entities of any other class.
        if (blockEntity instanceof ItemFabricatorBlockEntity fabricator) {
            fabricator.tick();
        }
    }

    @Override
    @Nullable
    public class_1263 getItemContainer(@Nullable class_2350 side) {
        // The same three-slot inventory is returned for every side, including a null side.
        return inventory;
    }

    @Override
    @Nullable
    public class_1703 createMenu(int windowId, class_1661 playerInventory, class_1657 player) {
        return new ItemFabricatorMenu(windowId, playerInventory, this);
    }

    @Override
    protected void writeData(class_2487 tag, boolean forSync) {
        super.writeData(tag, forSync);
        tag.method_10566("Inventory", inventory.serializeNBT());
        tag.method_10569("EnergyReserved", energyReserved);
    }

    @Override
    protected void readData(class_2487 tag, boolean forSync) {
        super.readData(tag, forSync);
        if (tag.method_10545("Inventory")) {
            inventory.deserializeNBT(tag.method_10562("Inventory"));
        }
        // A missing key reads as 0, so old saves start with no reserved energy.
        energyReserved = tag.method_10550("EnergyReserved");
    }
}
