/*
 * Wraps an org.semver4j.Semver, parsed once in the constructor, and forwards every query to it.
 */
package de.ralrezo.clientbridge.libs.semver4j;

import java.util.List;

/**
 * A semantic version; hands on to the semver4j library that the mod jar carries.
 */
public class Semver {
    private final org.semver4j.Semver version;

    public Semver(String version) {
        this.version = new org.semver4j.Semver(version);
    }

    /**
     * The other version is parsed on each call; by semantic-version precedence 1.0.0-beta.3 is
     * lower than 1.0.0-beta.4, which is lower than 1.0.0.
     */
    public boolean isLowerThan(String other) {
        return version.isLowerThan(other);
    }

    public int getMajor() {
        return version.getMajor();
    }

    public int getMinor() {
        return version.getMinor();
    }

    public int getPatch() {
        return version.getPatch();
    }

    public List<String> getPreRelease() {
        return version.getPreRelease();
    }

    public List<String> getBuild() {
        return version.getBuild();
    }

    @Override
    public String toString() {
        return version.toString();
    }

    public enum VersionDiff {
        NONE, MAJOR, MINOR, PATCH, PRE_RELEASE, BUILD
    }
}
