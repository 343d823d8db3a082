package architectury_inject_clientbridge_common_5a62a9d47e3b487085e2d5534cdca3d4_b250bf96d1dd187fe60718da992e7c79cf6197aa47deae7c82566c464c62138eclientbridgecommon100beta4devjar;

/**
 * The {@code PlatformMethods} class tells common code which platform this build targets.
 */
public final class PlatformMethods {

    /**
     * Retrieves the current platform target specific code naming as a String.
     *
     * @return the platform name currently in use.
     */
    public static String getCurrentTarget() {
        return "fabric";
    }
}
