/**
 * Makes non-null the default for type uses in this internal package unless they are marked
 * nullable.
 */
@NullMarked
package de.ralrezo.clientbridge.libs.semver4j.internal;

import org.jspecify.annotations.NullMarked;
