/**
 * Makes non-null the default for type uses in the public semver4j package unless they are marked
 * nullable.
 */
@NullMarked
package de.ralrezo.clientbridge.libs.semver4j;

import org.jspecify.annotations.NullMarked;
