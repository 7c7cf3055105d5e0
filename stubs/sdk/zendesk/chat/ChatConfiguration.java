// Stand-in for the Zendesk Chat SDK (not served by any registry): chat settings and their builder.
package zendesk.chat;

import java.util.Arrays;
import java.util.List;

/**
 * The settings of one chat session, made by its builder. It keeps them; the stand-in chat screen
 * has no chat to apply them to.
 */
public class ChatConfiguration {

    private final boolean agentAvailabilityEnabled;
    private final boolean offlineFormEnabled;
    private final boolean transcriptEnabled;
    private final boolean preChatFormEnabled;
    private final PreChatFormFieldStatus nameFieldStatus;
    private final PreChatFormFieldStatus emailFieldStatus;
    private final PreChatFormFieldStatus phoneFieldStatus;
    private final PreChatFormFieldStatus departmentFieldStatus;
    private final List<ChatMenuAction> chatMenuActions;

    private ChatConfiguration(Builder builder) {
        agentAvailabilityEnabled = builder.agentAvailabilityEnabled;
        offlineFormEnabled = builder.offlineFormEnabled;
        transcriptEnabled = builder.transcriptEnabled;
        preChatFormEnabled = builder.preChatFormEnabled;
        nameFieldStatus = builder.nameFieldStatus;
        emailFieldStatus = builder.emailFieldStatus;
        phoneFieldStatus = builder.phoneFieldStatus;
        departmentFieldStatus = builder.departmentFieldStatus;
        chatMenuActions = builder.chatMenuActions;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public String toString() {
        return "ChatConfiguration{agentAvailability=" + agentAvailabilityEnabled
                + ", offlineForm=" + offlineFormEnabled
                + ", transcript=" + transcriptEnabled
                + ", preChatForm=" + preChatFormEnabled
                + ", name=" + nameFieldStatus
                + ", email=" + emailFieldStatus
                + ", phone=" + phoneFieldStatus
                + ", department=" + departmentFieldStatus
                + ", menu=" + chatMenuActions + "}";
    }

    public static class Builder {
        /**
         * Unset flags stay false, and unset field statuses and menu actions stay null, in this
         * stub; the Zendesk builder starts with these flags on and gives the fields and the menu
         * its own defaults.
         */
        private boolean agentAvailabilityEnabled;
        private boolean offlineFormEnabled;
        private boolean transcriptEnabled;
        private boolean preChatFormEnabled;
        private PreChatFormFieldStatus nameFieldStatus;
        private PreChatFormFieldStatus emailFieldStatus;
        private PreChatFormFieldStatus phoneFieldStatus;
        private PreChatFormFieldStatus departmentFieldStatus;
        private List<ChatMenuAction> chatMenuActions;

        public Builder withAgentAvailabilityEnabled(boolean enabled) {
            agentAvailabilityEnabled = enabled;
            return this;
        }

        public Builder withOfflineFormEnabled(boolean enabled) {
            offlineFormEnabled = enabled;
            return this;
        }

        public Builder withTranscriptEnabled(boolean enabled) {
            transcriptEnabled = enabled;
            return this;
        }

        public Builder withPreChatFormEnabled(boolean enabled) {
            preChatFormEnabled = enabled;
            return this;
        }

        public Builder withNameFieldStatus(PreChatFormFieldStatus status) {
            nameFieldStatus = status;
            return this;
        }

        public Builder withEmailFieldStatus(PreChatFormFieldStatus status) {
            emailFieldStatus = status;
            return this;
        }

        public Builder withPhoneFieldStatus(PreChatFormFieldStatus status) {
            phoneFieldStatus = status;
            return this;
        }

        public Builder withDepartmentFieldStatus(PreChatFormFieldStatus status) {
            departmentFieldStatus = status;
            return this;
        }

        public Builder withChatMenuActions(ChatMenuAction... actions) {
            chatMenuActions = Arrays.asList(actions);
            return this;
        }

        public ChatConfiguration build() {
            return new ChatConfiguration(this);
        }
    }
}
