// Stand-in for the game's ClientLevel: the client's copy of the block states, with its own block entities.
package net.minecraft.client.multiplayer;

import net.minecraft.world.level.Level;

public class ClientLevel extends Level {
    public ClientLevel() {
        super(true);
    }
}
