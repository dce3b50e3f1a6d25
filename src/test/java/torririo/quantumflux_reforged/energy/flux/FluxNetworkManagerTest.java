/*
 * Drives the flux network manager directly, with no running world. Two cores on one shared red
 * network split deposits and withdrawals under a per-tick budget; twenty-tick in and out averages
 * are read back; and a personal network's core and item storage go through a tag into a new
 * manager. at(x) places each core in the overworld at height 64.
 */
package torririo.quantumflux_reforged.energy.flux;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.UUID;

import org.junit.jupiter.api.Test;

import net.minecraft.class_1767;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2338;
import net.minecraft.class_2487;
import net.minecraft.class_3218;
import net.minecraft.class_4208;

class FluxNetworkManagerTest {
    private static final NetworkKey RED = NetworkKey.shared(class_1767.RED);

    private static class_4208 at(int x) {
        return class_4208.method_19443(class_3218.OVERWORLD, new class_2338(x, 64, 0));
    }

    @Test
    void depositAndWithdrawSpreadOverCoresWithinTheTickRate() {
        FluxNetworkManager manager = new FluxNetworkManager();
        // Arguments as used here: position, network, capacity, rate, starting charge.
        manager.registerCore(at(0), RED, 1000, 600, 0);
        manager.registerCore(at(1), RED, 1000, 400, 0);

        // With core rates of 600 and 400, the network moves 600 in a tick, not their 1000 sum.
        assertEquals(600, manager.deposit(RED, 5000, false, 1));
        // Same tick 1: that tick's budget is already spent.
        assertEquals(0, manager.deposit(RED, 5000, false, 1));
        assertEquals(600, manager.deposit(RED, 5000, false, 2));
        assertEquals(600, manager.deposit(RED, 5000, false, 3));
        // Three ticks of 600 make 1800: the first core fills to its 1000 before the second takes
        // 800.
        assertEquals(1000, manager.getCore(at(0)).stored());
        assertEquals(800, manager.getCore(at(1)).stored());
        // Only 2000 - 1800 = 200 capacity is left.
        assertEquals(200, manager.deposit(RED, 5000, false, 4));
        assertEquals(2000, manager.stored(RED));

        // Withdrawal has the same 600 budget and draws from the first core, leaving it 1000 - 600
        // = 400.
        assertEquals(600, manager.withdraw(RED, 5000, false, 5));
        assertEquals(0, manager.withdraw(RED, 1, false, 5));
        assertEquals(400, manager.getCore(at(0)).stored());
        // A network with no registered core gives nothing.
        assertEquals(0, manager.withdraw(NetworkKey.shared(class_1767.BLUE), 10, false, 6));
    }

    @Test
    void averagesCoverTheLastTwentyTicks() {
        FluxNetworkManager manager = new FluxNetworkManager();
        // A rate of 1000 lets each deposit of 200 through whole.
        manager.registerCore(at(0), RED, 1_000_000, 1000, 0);

        for (long tick = 0; tick < 10; tick++) manager.deposit(RED, 200, false, tick);
        manager.withdraw(RED, 400, false, 10);

        // Ten deposits of 200 make 2000 over the last twenty ticks, 100 per tick; 400 out / 20 =
        // 20.
        assertEquals(100, manager.averageIn(RED, 10));
        assertEquals(20, manager.averageOut(RED, 10));
        // At tick 40 every sample from ticks 0 to 10 is outside the window, so the average drops
        // to 0.
        assertEquals(0, manager.averageIn(RED, 40));
    }

    @Test
    void coresAndStoragesSurviveTheNbtRoundTrip() {
        class_1792 gem = TestItems.GEM;
        UUID owner = UUID.randomUUID();
        NetworkKey personal = NetworkKey.personal(owner);
        FluxNetworkManager manager = new FluxNetworkManager();
        manager.registerCore(at(7), personal, 5000, 100, 1234);
        // A storage of 9 slots, with 12 gems in slot 4.
        manager.storage(personal, 9).setStackInSlot(4, new class_1799(gem, 12));

        // method_75 writes the manager into a fresh tag, and load builds a separate manager from
        // it.
        FluxNetworkManager loaded = FluxNetworkManager.load(manager.method_75(new class_2487()));

        FluxNetworkManager.CoreEntry core = loaded.getCore(at(7));
        assertNotNull(core);
        assertEquals(personal, core.key());
        assertEquals(1234, core.stored());
        assertEquals(100, loaded.rate(personal));
        // Asked for 1 slot, the loaded storage still has its saved 9.
        assertEquals(9, loaded.storage(personal, 1).getSlots());
        assertEquals(12, loaded.storage(personal, 1).getStackInSlot(4).method_7947());
        assertEquals(gem, loaded.storage(personal, 1).getStackInSlot(4).method_7909());
    }
}
