/*
 * Finds the most significant part in which two Semver values differ. It checks major, minor,
 * patch, pre-release and then build, returning at the first mismatch. For example, 1.2.3 versus
 * 1.4.0 gives MINOR, even though patch differs too.
 */
package de.ralrezo.clientbridge.libs.semver4j.internal;

import de.ralrezo.clientbridge.libs.semver4j.Semver;

public class Differ {

    private Differ() {
    }

    public static Semver.VersionDiff diff(final Semver version, final Semver other) {

        if (version.getMajor() != other.getMajor()) {
            return Semver.VersionDiff.MAJOR;
        }
        if (version.getMinor() != other.getMinor()) {
            return Semver.VersionDiff.MINOR;
        }
        if (version.getPatch() != other.getPatch()) {
            return Semver.VersionDiff.PATCH;
        }

        // Pre-release and build are compared with equals, which needs non-null values, as the
        // package's null-marking implies.
        if (!version.getPreRelease().equals(other.getPreRelease())) {
            return Semver.VersionDiff.PRE_RELEASE;
        }

        if (!version.getBuild().equals(other.getBuild())) {
            return Semver.VersionDiff.BUILD;
        }

        return Semver.VersionDiff.NONE;

    }

}
