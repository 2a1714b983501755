/*
 * Declares an EnumLiteMap type for Container.Kind values, with no members of its own.
 */
package app.crypto;

import app.crypto.EnumLiteMap;

final class ReplyAdapter implements EnumLiteMap<Container.Kind> {
}
