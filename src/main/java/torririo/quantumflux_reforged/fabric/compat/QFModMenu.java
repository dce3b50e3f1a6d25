package torririo.quantumflux_reforged.fabric.compat;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

import torririo.quantumflux_reforged.config.QFConfigScreen;

/** Fabric: hands Mod Menu the mod's config screen. */
public class QFModMenu implements ModMenuApi {
	@Override
	public ConfigScreenFactory<?> getModConfigScreenFactory() {
		// Mod Menu passes the parent screen to this factory, so QFConfigScreen needs a constructor
		// that takes it.
		return QFConfigScreen::new;
	}
}
