// Stand-in for the Zendesk Chat SDK (not served by any registry): chat menu actions.
package zendesk.chat;

/**
 * The actions of the chat menu.
 */
public enum ChatMenuAction {
    END_CHAT,
    CHAT_TRANSCRIPT
}
