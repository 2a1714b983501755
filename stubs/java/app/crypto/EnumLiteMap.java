package app.crypto;

/**
 * Stand-in for protobuf-lite's enum value map (Internal.EnumLiteMap), under its name. The
 * library's interface asks for enums that these message enums are not.
 */
interface EnumLiteMap<T> {
}
