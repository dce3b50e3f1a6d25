package torririo.quantumflux_reforged.fabric;

import torririo.quantumflux_reforged.energy.ChargeableItem;
import torririo.quantumflux_reforged.energy.IQFEnergyStorage;

import net.fabricmc.fabric.api.transfer.v1.context.ContainerItemContext;
import net.fabricmc.fabric.api.transfer.v1.item.ItemVariant;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.fabricmc.fabric.api.transfer.v1.transaction.TransactionContext;
import net.fabricmc.fabric.api.transfer.v1.transaction.base.SnapshotParticipant;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

import team.reborn.energy.api.EnergyStorage;

/** Bridges between the mod's {@link IQFEnergyStorage} and Team Reborn Energy's {@link EnergyStorage}. */
public final class FabricEnergy {
    private FabricEnergy() {}

    /** A Team Reborn view of a machine's storage; what a transaction moves is applied when it commits. */
    public static EnergyStorage toTeamReborn(IQFEnergyStorage storage) {
        return new TeamRebornView(storage);
    }

    /**
     * The Team Reborn storage of a chargeable item in {@code context}: the int {@code "Energy"} of
     * the stack, written back by exchanging the context's item for the charged or drained one.
     */
    public static EnergyStorage chargeableItem(class_1792 item, ChargeableItem chargeable, ContainerItemContext context) {
        return new EnergyStorage() {
            @Override
            public long insert(long maxAmount, TransactionContext transaction) {
                if (!context.getItemVariant().isOf(item)) return 0;
                class_1799 stack = context.getItemVariant().toStack();
                int moved = chargeable.createEnergyStorage(stack).receiveEnergy(clamp(maxAmount), false);
                return moved > 0 && context.exchange(ItemVariant.of(stack), 1, transaction) == 1 ? moved : 0;
            }

            @Override
            public long extract(long maxAmount, TransactionContext transaction) {
                if (!context.getItemVariant().isOf(item)) return 0;
                class_1799 stack = context.getItemVariant().toStack();
                int moved = chargeable.createEnergyStorage(stack).extractEnergy(clamp(maxAmount), false);
                return moved > 0 && context.exchange(ItemVariant.of(stack), 1, transaction) == 1 ? moved : 0;
            }

            @Override
            public long getAmount() {
                if (!context.getItemVariant().isOf(item)) return 0;
                return chargeable.createEnergyStorage(context.getItemVariant().toStack()).getEnergyStored();
            }

            @Override
            public long getCapacity() {
                return chargeable.getEnergyCapacity();
            }
        };
    }

    /** The mod's view of a Team Reborn storage: each transfer runs in its own transaction, kept unless simulated. */
    public static IQFEnergyStorage fromTeamReborn(EnergyStorage storage) {
        return new IQFEnergyStorage() {
            @Override
            public int receiveEnergy(int maxReceive, boolean simulate) {
                try (Transaction transaction = Transaction.openOuter()) {
                    long moved = storage.insert(Math.max(0, maxReceive), transaction);
                    if (!simulate) transaction.commit();
                    return (int) moved;
                }
            }

            @Override
            public int extractEnergy(int maxExtract, boolean simulate) {
                try (Transaction transaction = Transaction.openOuter()) {
                    long moved = storage.extract(Math.max(0, maxExtract), transaction);
                    if (!simulate) transaction.commit();
                    return (int) moved;
                }
            }

            @Override
            public int getEnergyStored() {
                return clamp(storage.getAmount());
            }

            @Override
            public int getMaxEnergyStored() {
                return clamp(storage.getCapacity());
            }

            @Override
            public boolean canExtract() {
                return storage.supportsExtraction();
            }

            @Override
            public boolean canReceive() {
                return storage.supportsInsertion();
            }
        };
    }

    private static int clamp(long amount) {
        return (int) Math.max(0, Math.min(Integer.MAX_VALUE, amount));
    }

    /**
     * Team Reborn view of an {@link IQFEnergyStorage}. Inside a transaction the amounts moved are only
     * pending, so that an abort undoes them; the outer commit applies them to the storage.
     */
    private static final class TeamRebornView extends SnapshotParticipant<int[]> implements EnergyStorage {
        private final IQFEnergyStorage storage;
        private int received;
        private int extracted;

        TeamRebornView(IQFEnergyStorage storage) {
            this.storage = storage;
        }

        @Override
        public long insert(long maxAmount, TransactionContext transaction) {
            int accepted = storage.receiveEnergy(clamp(maxAmount + received), true) - received;
            if (accepted <= 0) return 0;
            updateSnapshots(transaction);
            received += accepted;
            return accepted;
        }

        @Override
        public long extract(long maxAmount, TransactionContext transaction) {
            int available = storage.extractEnergy(clamp(maxAmount + extracted), true) - extracted;
            if (available <= 0) return 0;
            updateSnapshots(transaction);
            extracted += available;
            return available;
        }

        @Override
        public long getAmount() {
            return (long) storage.getEnergyStored() + received - extracted;
        }

        @Override
        public long getCapacity() {
            return storage.getMaxEnergyStored();
        }

        @Override
        public boolean supportsInsertion() {
            return storage.canReceive();
        }

        @Override
        public boolean supportsExtraction() {
            return storage.canExtract();
        }

        @Override
        protected int[] createSnapshot() {
            return new int[] {received, extracted};
        }

        @Override
        protected void readSnapshot(int[] snapshot) {
            received = snapshot[0];
            extracted = snapshot[1];
        }

        @Override
        protected void onFinalCommit() {
            if (received > 0) storage.receiveEnergy(received, false);
            if (extracted > 0) storage.extractEnergy(extracted, false);
            received = 0;
            extracted = 0;
        }
    }
}
