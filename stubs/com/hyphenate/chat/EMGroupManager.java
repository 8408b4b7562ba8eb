// Stand-in for the chat SDK's EMGroupManager: the device keeps no groups, so there is nothing to load.
package com.hyphenate.chat;

public class EMGroupManager {
    EMGroupManager() {
    }

    /**
     * This is empty here, unlike the SDK, which loads the saved groups into memory.
     */
    public void loadAllGroups() {
    }
}
