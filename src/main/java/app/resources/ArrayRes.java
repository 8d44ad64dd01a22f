/*
 * A single named integer constant, held in a class that is never instantiated.
 */
package app.resources;

public final class ArrayRes {
    public static final int licenses = 0x7f100000;

    private ArrayRes() {
    }
}
