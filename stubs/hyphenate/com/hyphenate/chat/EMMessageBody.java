// Stand-in for the Hyphenate chat SDK: the content of a message (text or command).
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
