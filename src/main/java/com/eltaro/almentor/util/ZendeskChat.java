/*
 * Opens a Zendesk support chat screen from an Android activity: show builds a chat configuration,
 * then starts the messaging screen with the chat engine and that configuration.
 */
package com.eltaro.almentor.util;

import android.app.Activity;

import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;
import zendesk.chat.ChatMenuAction;
import zendesk.chat.PreChatFormFieldStatus;
import zendesk.messaging.MessagingActivity;

public class ZendeskChat {
    public void show(Activity activity) {
        // Before chatting, users must give name, email and phone; the department field is hidden.
        // The offline form, transcripts and agent availability are enabled.
        ChatConfiguration config = ChatConfiguration.builder()
                .withAgentAvailabilityEnabled(true)
                .withOfflineFormEnabled(true)
                .withTranscriptEnabled(true)
                .withPreChatFormEnabled(true)
                .withNameFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withEmailFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withPhoneFieldStatus(PreChatFormFieldStatus.REQUIRED)
                .withDepartmentFieldStatus(PreChatFormFieldStatus.HIDDEN)
                .withChatMenuActions(ChatMenuAction.END_CHAT, ChatMenuAction.CHAT_TRANSCRIPT)
                .build();
        // Only the chat engine is registered, and config applies to this launch.
        MessagingActivity.builder()
                .withEngines(ChatEngine.engine())
                .show(activity, config);
    }
}
