package de.ralrezo.clientbridge.libs.semver4j;

/**
 * Custom runtime exception for semver4j library.
 */
public class SemverException extends IllegalArgumentException {

    /**
     * Creates the exception with a message.
     *
     * @param s Accepts a string exception message.
     */
    public SemverException(String s) {
        // Extending IllegalArgumentException means existing catches of that type also catch this.
        super(s);
    }
}
