// Stand-in for Forge's net.minecraftforge.common.capabilities.Capability (host API): a named capability token.
package net.minecraftforge.common.capabilities;

public final class Capability<T> {
}
