/*
 * Checks three energy stores against their limits: the plain store's capacity, its per-call
 * receive and extract caps and its running totals; the face wrapper, which passes or blocks
 * transfers by I/O mode; and the item store, which keeps its charge in a compound tag. Each test
 * builds its own objects, so the tests share no state.
 */
package torririo.quantumflux_reforged.energy;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import torririo.quantumflux_reforged.machine.FaceIOMode;

import net.minecraft.class_2487;

class EnergyStorageTest {

    @Test
    void receiveAndExtractStayWithinCapacityAndLimits() {
        // Capacity 1000, at most 300 received and 200 extracted per call.
        QFEnergyStorage storage = new QFEnergyStorage(1000, 300, 200);

        assertEquals(300, storage.receiveEnergy(500, false));
        // The simulated receive reports the same 300 but, as the next assertion shows, stores
        // nothing more.
        assertEquals(300, storage.receiveEnergy(500, true));
        assertEquals(300, storage.getEnergyStored());
        storage.receiveEnergy(300, false);
        storage.receiveEnergy(300, false);
        // Three real receives of 300 leave 900 stored, so only 100 of this 300 fit under the 1000
        // capacity.
        assertEquals(100, storage.receiveEnergy(300, false));
        assertEquals(1000, storage.getEnergyStored());
        assertEquals(200, storage.extractEnergy(1000, false));
        assertEquals(800, storage.getEnergyStored());
        // Only real transfers count: 300 + 300 + 300 + 100 = 1000 received, and the simulated 300
        // is left out.
        assertEquals(1000, storage.consumeReceivedSinceReset());
        assertEquals(200, storage.consumeExtractedSinceReset());
    }

    @Test
    void facesLetThroughOnlyWhatTheirModeAllows() {
        QFEnergyStorage storage = new QFEnergyStorage(1000);
        storage.setEnergyStored(500);

        assertEquals(0, new FaceFilteredEnergyStorage(storage, FaceIOMode.OUTPUT).receiveEnergy(100, false));
        assertEquals(100, new FaceFilteredEnergyStorage(storage, FaceIOMode.OUTPUT).extractEnergy(100, false));
        assertEquals(0, new FaceFilteredEnergyStorage(storage, FaceIOMode.INPUT).extractEnergy(100, false));
        assertEquals(100, new FaceFilteredEnergyStorage(storage, FaceIOMode.INPUT_OUTPUT).receiveEnergy(100, false));
        assertFalse(new FaceFilteredEnergyStorage(storage, FaceIOMode.DISABLED).canReceive());
        // 500, less 100 extracted through the OUTPUT face, plus 100 received through the
        // INPUT_OUTPUT face, nets back to 500.
        assertEquals(500, storage.getEnergyStored());
        // The mode cycle wraps from DISABLED back to INPUT_OUTPUT.
        assertEquals(FaceIOMode.INPUT_OUTPUT, FaceIOMode.DISABLED.next());
    }

    @Test
    void itemEnergyLivesInTheStackTagAndSimulationWritesNothing() {
        class_2487 tag = new class_2487();
        ItemEnergyStorage storage = new ItemEnergyStorage(tag, 1000, 400);

        // The 400 transfer limit caps the simulated receive, and the tag still has no Energy key
        // afterwards.
        assertEquals(400, storage.receiveEnergy(1000, true));
        assertFalse(tag.method_10545("Energy"));
        assertEquals(400, storage.receiveEnergy(1000, false));
        assertEquals(400, tag.method_10550("Energy"));
        assertEquals(150, storage.extractEnergy(150, false));
        // A new wrapper over the same tag reads 400 - 150 = 250, so the charge is held in the tag
        // and not in the wrapper.
        assertEquals(250, new ItemEnergyStorage(tag, 1000, 400).getEnergyStored());
    }
}
