// Stand-in for Mod Menu's com.terraformersmc.modmenu.api.ModMenuApi (the "modmenu" entrypoint).
package com.terraformersmc.modmenu.api;

public interface ModMenuApi {
    /** Default: no config screen. */
    default ConfigScreenFactory<?> getModConfigScreenFactory() {
        return parent -> null;
    }
}
