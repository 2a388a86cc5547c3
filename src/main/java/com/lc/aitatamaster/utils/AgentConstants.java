package com.lc.aitatamaster.utils;

/**
 * Shared flags between screens.
 */
public class AgentConstants {

    /**
     * Order page (0 to 3) that OrderFragment shows when it is created or shown again.
     */
    public static int TYPE_TO_ORDER = 0;
}
