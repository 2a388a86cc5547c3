// Stand-in for the Hyphenate chat SDK: hears the client's connection state. EMClient.disconnect(error)
// stands for the service dropping the connection (206 = logged in on another device, 207 = account
// removed).
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
