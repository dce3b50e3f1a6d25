package torririo.quantumflux_reforged.client;

/** Wireframe box item renderer for the iron casing. */
public class IronCasingRenderer extends WireframeBoxItemRenderer {

    /**
     * One shared instance; the private constructor allows no other.
     */
    public static final IronCasingRenderer INSTANCE = new IronCasingRenderer();

    private IronCasingRenderer() {}
}
