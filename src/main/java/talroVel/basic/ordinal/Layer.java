/*
 * Matches Enum.ordinal, so enums such as ElfType implement it with no extra code.
 */
package talroVel.basic.ordinal;

public interface Layer {
    int ordinal();
}
