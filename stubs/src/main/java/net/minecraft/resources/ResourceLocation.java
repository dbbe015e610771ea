// Stand-in for the game's ResourceLocation (1.21.1 name of Identifier); equal to the Identifier of the same id.
package net.minecraft.resources;

public class ResourceLocation extends Identifier {
    private ResourceLocation(String namespace, String path) {
        super(namespace, path);
    }

    public static ResourceLocation fromNamespaceAndPath(String namespace, String path) {
        return new ResourceLocation(namespace, path);
    }
}
