// Stand-in for the Zendesk Chat SDK (not served by any registry): pre-chat form field states.
package zendesk.chat;

/**
 * Whether a pre-chat form field is asked for.
 */
public enum PreChatFormFieldStatus {
    REQUIRED,
    HIDDEN
}
