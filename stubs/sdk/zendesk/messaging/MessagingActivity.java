// Stand-in for the Zendesk messaging SDK (not served by any registry): a plain "support chat is not
// available" screen.
package zendesk.messaging;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import zendesk.chat.ChatConfiguration;
import zendesk.chat.ChatEngine;

/**
 * The support chat screen. There is no chat service here, so the screen only says that support
 * chat is not available. Its builder keeps the engines and configurations it is given. It must be
 * declared in the manifest.
 */
public class MessagingActivity extends Activity {

    public static Builder builder() {
        return new Builder();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView message = new TextView(this);
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        message.setPadding(padding, padding, padding, padding);
        message.setText("Support chat is not available here.");
        setContentView(message);
    }

    public static class Builder {
        private List<ChatEngine> engines;
        private List<ChatConfiguration> configurations;

        public Builder withEngines(ChatEngine... engines) {
            this.engines = Arrays.asList(engines);
            return this;
        }

        /**
         * Opens the stand-in screen.
         */
        public void show(Context context, ChatConfiguration... configurations) {
            this.configurations = Arrays.asList(configurations);
            Intent intent = new Intent(context, MessagingActivity.class);
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
