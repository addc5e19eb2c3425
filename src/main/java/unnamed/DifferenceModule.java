package unnamed;

/**
 * A module whose implementation differs between the app and the plug-in SDK build; DifferenceHandler
 * keeps one per module interface.
 */
public interface DifferenceModule {
}
