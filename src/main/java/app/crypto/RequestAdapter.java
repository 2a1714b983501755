/*
 * Declares an EnumLiteMap type for Category values, with no members of its own.
 */
package app.crypto;

import app.crypto.EnumLiteMap;

final class RequestAdapter implements EnumLiteMap<Category> {
}
