/*
 * Declares an empty final class in the storage package with no members.
 */
package app.reader.storage;

public final class StorageConstants {
}
