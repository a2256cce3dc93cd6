// Stand-in for Minecraft's resource location.
package net.minecraft.resources;

public record ResourceLocation(String id) {
    @Override
    public String toString() { return id; }
}
