/*
 * Opens the config screen through the mod-menu factory and checks that its pages match the config
 * file's sections. It pages forward by clicking at (400, 15) until a header repeats, and compares
 * each header with the TOML section names and their order. Then it edits the magnet fields, saves,
 * and checks both the live values and the rewritten file. The finally block puts the magnet range
 * back and saves, so the file and values left for later tests hold the default range.
 */
package torririo.quantumflux_reforged.compat;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import host.HostExample;
import net.minecraft.class_342;

import torririo.quantumflux_reforged.TestHost;
import torririo.quantumflux_reforged.config.QFConfig;
import torririo.quantumflux_reforged.config.QFConfigScreen;

class ModMenuTest {

    @Test
    void modMenu() throws Exception {
        HostExample host = TestHost.start();
        host.client.method_1507(host.modMenus.get(0).getModConfigScreenFactory().create(null));
        QFConfigScreen screen = (QFConfigScreen) host.client.field_1755;
        List<String> pages = new ArrayList<>();
        // The loop stops at the first header already seen, which happens once paging wraps back to
        // the first page.
        for (String page = header(host); !pages.contains(page); page = header(host)) {
            pages.add(page);
            host.click(400, 15, 0);
        }
        System.out.println("pages: " + pages);
        List<String> file = Files.readAllLines(TestHost.GAME_DIR.resolve("config/quantumflux_reforged.toml"));
        // Section headers such as [magnet] are stripped of their brackets, and repeats are dropped
        // so each section counts once.
        List<String> sections = file.stream().filter(l -> l.startsWith("[")).map(l -> l.substring(1, l.length() - 1))
                .distinct().toList();
        assertEquals(sections.size(), pages.size());
        for (int i = 0; i < pages.size(); i++) {
            assertTrue(pages.get(i).endsWith(" (" + (i + 1) + "/" + sections.size() + ")"), pages.get(i));
            // The section name is the header text before its first space, for example "magnet"
            // from "magnet (3/7)".
            assertTrue(sections.contains(pages.get(i).substring(0, pages.get(i).indexOf(' '))), pages.get(i));
        }
        // Clicking at (15, 15) goes back a page, and from the first page it wraps to the last.
        host.click(15, 15, 0);
        assertEquals(pages.get(pages.size() - 1), header(host));

        while (!header(host).startsWith("magnet ")) host.click(400, 15, 0);
        List<class_342> fields = screen.method_25396().stream()
                .filter(w -> w instanceof class_342).map(w -> (class_342) w).toList();
        // The magnet page holds two text fields, range 5 and cost 10, in that order.
        assertEquals("[5, 10]", fields.stream().map(class_342::method_1882).toList().toString());
        // " 9 " is saved as 9, so padding is trimmed, while "ten" is not a number and leaves cost
        // at 10.
        fields.get(0).method_1852(" 9 ");
        fields.get(1).method_1852("ten");
        try {
            // Clicking save closes the screen, so the current screen becomes null.
            host.click(213, 222, 0);
            assertNull(host.client.field_1755);
            assertEquals(9, QFConfig.MAGNET_RANGE.get());
            assertEquals(10, QFConfig.MAGNET_COST.get());
            String saved = Files.readString(TestHost.GAME_DIR.resolve("config/quantumflux_reforged.toml"));
            // Slices from [magnet] up to [storehouse], so it depends on storehouse being the next
            // section in the file.
            String magnet = saved.substring(saved.indexOf("[magnet]"), saved.indexOf("[storehouse]"));
            System.out.println(magnet.lines().filter(l -> !l.trim().startsWith("#")).toList());
            assertTrue(magnet.contains("\trange = 9\n") && magnet.contains("\tcost = 10\n"), magnet);
        } finally {
            QFConfig.MAGNET_RANGE.set(5);
            QFConfig.SPEC.save();
        }
    }

    /**
     * Returns the first rendered text shaped like "name (n/m)", and throws if the page shows none.
     */
    private static String header(HostExample host) {
        return host.renderScreen(0, 0).texts().stream().filter(t -> t.matches(".* \\(\\d+/\\d+\\)")).findFirst().orElseThrow();
    }
}
