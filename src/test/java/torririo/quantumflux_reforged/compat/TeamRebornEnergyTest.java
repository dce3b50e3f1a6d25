/*
 * Checks the Team Reborn EnergyStorage lookup for the mod's machines. Each machine is placed on a
 * machine block and must expose storage on all six sides, with the machine's capacity. The quibit
 * cluster then runs through committed, aborted and nested transactions, wrench-set face modes and
 * a shared transfer budget across two faces. Each step reads the stored energy directly from the
 * block entity, so the counts carry over from one step to the next.
 */
package torririo.quantumflux_reforged.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostExample;
import net.fabricmc.fabric.api.transfer.v1.transaction.Transaction;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_3218;

import team.reborn.energy.api.EnergyStorage;
import torririo.quantumflux_reforged.FluxFixtures;
import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.block.QFBlockReg;
import torririo.quantumflux_reforged.block.QuantumBlocks;
import torririo.quantumflux_reforged.energy.QFEnergyStorage;
import torririo.quantumflux_reforged.item.QuantumItems;
import torririo.quantumflux_reforged.machine.MachineBlockEntity;
import torririo.quantumflux_reforged.machine.MachineTier;
import torririo.quantumflux_reforged.machine.cluster.QuibitClusterBlockEntity;

class TeamRebornEnergyTest {

    @Test
    void teamRebornEnergy() {
        HostExample host = TestHost.start();
        class_3218 world = host.server.method_30002();
        List<QFBlockReg<?, ?, ?>> machines = List.of(QuantumBlocks.QUIBIT_CLUSTER, QuantumBlocks.ZERO_POINT_EXTRACTOR,
                QuantumBlocks.ENTROPY_ACCELERATOR, QuantumBlocks.ITEM_FABRICATOR, QuantumBlocks.WIRELESS_TRANSMITTER,
                QuantumBlocks.WIRELESS_RECEIVER);
        class_2338 cluster = null;
        for (int i = 0; i < machines.size(); i++) {
            // Machines stand 3 blocks apart along x, each on a machine block at y 64.
            class_2338 ground = new class_2338(i * 3, 64, 0);
            world.method_8652(ground, QuantumBlocks.MACHINE_BLOCK.getBlock().method_9564(), 3);
            class_2338 pos = FluxFixtures.place(host, machines.get(i).getItem(), ground, class_2350.field_11036);
            MachineBlockEntity machine = (MachineBlockEntity) world.method_8321(pos);
            for (class_2350 side : class_2350.values()) {
                EnergyStorage storage = EnergyStorage.SIDED.find(world, pos, side);
                assertNotNull(storage, pos + " " + side);
                assertEquals(machine.getMaxEnergyStored(), storage.getCapacity());
            }
            System.out.println(machines.get(i).getItem() + " capacity " + machine.getMaxEnergyStored());
            if (i == 0) cluster = pos;
        }
        // The machine block at the first ground spot exposes no energy storage on its top face.
        assertNull(EnergyStorage.SIDED.find(world, new class_2338(0, 64, 0), class_2350.field_11036));

        MachineBlockEntity buffer = (MachineBlockEntity) world.method_8321(cluster);
        class_2350 side = class_2350.field_11034;
        EnergyStorage face = EnergyStorage.SIDED.find(world, cluster, side);
        try (Transaction tx = Transaction.openOuter()) {
            // In one transaction this face takes 1000 of 5000, and then nothing more.
            assertEquals(1000, face.insert(5000, tx));
            assertEquals(0, face.insert(5000, tx));
            assertEquals(1000, buffer.getEnergyStored());
            assertEquals(1000, face.getAmount());
            tx.commit();
        }
        assertEquals(1000, buffer.getEnergyStored());
        // The outer transaction is never committed, so closing it rolls back both extracts, even
        // the nested one that was committed. Energy stays at 1000.
        try (Transaction tx = Transaction.openOuter()) {
            assertEquals(300, face.extract(300, tx));
            try (Transaction nested = tx.openNested()) {
                assertEquals(200, face.extract(200, nested));
                nested.commit();
            }
        }
        try (Transaction tx = Transaction.openOuter()) {
            face.insert(400, tx);
            tx.abort();
        }
        assertEquals(1000, buffer.getEnergyStored());

        host.player.method_6122(class_1268.field_5808, new class_1799(QuantumItems.WRENCH.get()));
        long[] moved = new long[8];
        // Each wrench use on the east face moves it to the next mode: both, input, output,
        // disabled. Storage is looked up again in each round so the new mode applies.
        for (int mode = 0; mode < 4; mode++) {
            EnergyStorage each = EnergyStorage.SIDED.find(world, cluster, side);
            try (Transaction tx = Transaction.openOuter()) {
                moved[2 * mode] = each.insert(10, tx);
                moved[2 * mode + 1] = each.extract(30, tx);
                tx.commit();
            }
            host.use(class_1268.field_5808, cluster, side);
        }
        System.out.println("insert/extract per face mode (both, input, output, disabled): " + Arrays.toString(moved));
        assertEquals("[10, 30, 10, 0, 0, 30, 0, 0]", Arrays.toString(moved));
        // 1000 + 10 - 30 + 10 - 30 = 960, from both, input-only and output-only rounds.
        assertEquals(960, buffer.getEnergyStored());
        host.tick();
        // The tick reports lifetime totals: 1000 + 10 + 10 = 1020 in and 30 + 30 = 60 out.
        assertEquals(1020, ((QuibitClusterBlockEntity) buffer).getReportedIn());
        assertEquals(60, ((QuibitClusterBlockEntity) buffer).getReportedOut());

        buffer.setTier(MachineTier.ADVANCED); // 4,000 a transfer: two faces of one cluster share its 2,800
        for (boolean commit : new boolean[] {false, true}) {
            ((QFEnergyStorage) buffer.getEnergyStorage(null)).setEnergyStored(2800);
            EnergyStorage east = EnergyStorage.SIDED.find(world, cluster, side);
            EnergyStorage west = EnergyStorage.SIDED.find(world, cluster, side.method_10153());
            try (Transaction tx = Transaction.openOuter()) {
                // East takes 2500, and west gets only the 300 left of the cluster's 2800, not its
                // own 2500.
                assertEquals("[2500, 300]", Arrays.toString(new long[] {east.extract(2500, tx), west.extract(2500, tx)}));
                if (commit) tx.commit();
            }
            // Without a commit the extracts roll back to 2800; with one, the cluster is empty.
            assertEquals(commit ? 0 : 2800, buffer.getEnergyStored());
        }
    }
}
