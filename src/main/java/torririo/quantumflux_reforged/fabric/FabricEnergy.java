package torririo.quantumflux_reforged.fabric;

import com.google.common.collect.MapMaker;

import java.util.Map;

import torririo.quantumflux_reforged.energy.ChargeableItem;
import torririo.quantumflux_reforged.energy.IQFEnergyStorage;
import torririo.quantumflux_reforged.energy.QFEnergyStorage;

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

	/** Each machine storage's participant, kept while a view or an open transaction holds it. */
	private static final Map<QFEnergyStorage, Machine> MACHINES = new MapMaker().weakKeys().weakValues().makeMap();

	/** A Team Reborn view of a machine's storage through one face; its moves change the storage at once. */
	public static EnergyStorage toTeamReborn(IQFEnergyStorage face, QFEnergyStorage storage) {
		return new TeamRebornView(face, MACHINES.computeIfAbsent(storage, Machine::new));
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

	/** Team Reborn view of a machine's storage through one face, which decides what may move. */
	private static final class TeamRebornView implements EnergyStorage {
		private final IQFEnergyStorage face;
		private final Machine machine;

		TeamRebornView(IQFEnergyStorage face, Machine machine) {
			this.face = face;
			this.machine = machine;
		}

		@Override
		public long insert(long maxAmount, TransactionContext transaction) {
			int accepted = Math.min(face.receiveEnergy(clamp(maxAmount), true), machine.storage.getMaxReceive() - machine.received);
			if (accepted <= 0) return 0;
			machine.updateSnapshots(transaction);
			machine.received += accepted;
			machine.storage.setEnergyStored(machine.storage.getEnergyStored() + accepted);
			return accepted;
		}

		@Override
		public long extract(long maxAmount, TransactionContext transaction) {
			int available = Math.min(face.extractEnergy(clamp(maxAmount), true), machine.storage.getMaxExtract() - machine.extracted);
			if (available <= 0) return 0;
			machine.updateSnapshots(transaction);
			machine.extracted += available;
			machine.storage.setEnergyStored(machine.storage.getEnergyStored() - available);
			return available;
		}

		@Override
		public long getAmount() {
			return face.getEnergyStored();
		}

		@Override
		public long getCapacity() {
			return face.getMaxEnergyStored();
		}

		@Override
		public boolean supportsInsertion() {
			return face.canReceive();
		}

		@Override
		public boolean supportsExtraction() {
			return face.canExtract();
		}
	}

	/**
	 * The one transaction participant of a machine storage, shared by its views: an abort restores the
	 * stored amount, the outer commit counts what moved. The storage's receive and extract limits bound
	 * what moves in one outer transaction.
	 */
	private static final class Machine extends SnapshotParticipant<int[]> {
		private final QFEnergyStorage storage;
		private int received;
		private int extracted;

		Machine(QFEnergyStorage storage) {
			this.storage = storage;
		}

		@Override
		protected int[] createSnapshot() {
			return new int[] {storage.getEnergyStored(), received, extracted};
		}

		@Override
		protected void readSnapshot(int[] snapshot) {
			storage.setEnergyStored(snapshot[0]);
			received = snapshot[1];
			extracted = snapshot[2];
		}

		@Override
		protected void onFinalCommit() {
			storage.countMoved(received, extracted);
			received = 0;
			extracted = 0;
		}
	}
}
