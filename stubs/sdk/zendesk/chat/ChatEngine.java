// Stand-in for the Zendesk Chat SDK (not served by any registry): the chat engine (connects to
// nothing).
package zendesk.chat;

/**
 * The chat engine handed to the messaging screen. The stand-in engine connects to nothing.
 */
public class ChatEngine {

    private static final ChatEngine ENGINE = new ChatEngine();

    private ChatEngine() {
    }

    public static ChatEngine engine() {
        return ENGINE;
    }
}
