// Stand-in for the game's Prediction (26.1 drop argument).
package net.minecraft.util;

public enum Prediction { SERVER_ONLY }
