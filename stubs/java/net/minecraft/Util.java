// Stand-in for Minecraft's net.minecraft.Util (host API): the millisecond clock.
package net.minecraft;

import java.util.function.LongSupplier;

public final class Util {
    private static LongSupplier millis = () -> System.nanoTime() / 1_000_000L;

    private Util() {
    }

    public static long m_137550_() {
        return millis.getAsLong();
    }

    /**
     * Lets a run drive the clock, as the overlay's age is measured with it.
     */
    public static void setMillisSource(LongSupplier source) {
        millis = source;
    }
}
