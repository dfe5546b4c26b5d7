// Stand-in for DataFixerUpper's com.mojang.datafixers.types.Type (host API), written from the mod's calls (only passed null).
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
