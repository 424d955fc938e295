/*
 * Declares an empty final class with no members or behavior.
 */
package ua.pb.cardd;

public final class Manifest {
}
